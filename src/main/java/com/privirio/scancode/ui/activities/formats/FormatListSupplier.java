/*
 * Wraps the shared supported-format list from SupportedBarcodeFormats in a zero-argument Kotlin
 * function, so it can be passed to LazyUtils.lazy. The single static instance is reused, and
 * super(0) declares the arity.
 */
package com.privirio.scancode.ui.activities.formats;

import com.privirio.scancode.dataclass.SupportedBarcodeFormats;

import com.google.zxing.BarcodeFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class FormatListSupplier extends Lambda<List<? extends BarcodeFormat>> implements Function0<List<? extends BarcodeFormat>> {
  public static final FormatListSupplier instance = new FormatListSupplier();

  FormatListSupplier() {
    super(0);
  }

  @Override
  public final List<BarcodeFormat> invoke() {
    return SupportedBarcodeFormats.INSTANCE.getFORMATS();
  }
}
