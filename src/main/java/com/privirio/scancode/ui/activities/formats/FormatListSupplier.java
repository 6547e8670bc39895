package com.privirio.scancode.ui.activities.formats;

import com.privirio.scancode.dataclass.SupportedBarcodeFormats;

import f.a0.b.a;
import f.a0.c.g;

import java.util.List;

/**
 * Stateless, so one shared instance serves every lazy format list. Each call reads
 * SupportedBarcodeFormats.INSTANCE.
 */
final class FormatListSupplier extends g implements a<List<? extends d.b.e.a>> {
  public static final FormatListSupplier instance = new FormatListSupplier();

  FormatListSupplier() {
    super(0);
  }

  @Override
  public final List<d.b.e.a> a() {
    return SupportedBarcodeFormats.INSTANCE.getFORMATS();
  }
}
