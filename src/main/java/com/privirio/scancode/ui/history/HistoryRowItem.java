/*
 * Copies three display strings out of a HistoryItem when it is built, so a later change to the
 * item does not reach the row. No observers are ever notified, because the values never change.
 */
package com.privirio.scancode.ui.history;

import androidx.databinding.BaseObservable;

import com.privirio.scancode.dataclass.HistoryItem;

import java.text.DateFormat;
import java.util.Date;

/**
 * The observable model of one history row, as ItemHistoryClickableBinding shows it: the scanned
 * text, its format and the time of the scan.
 */
public class HistoryRowItem extends BaseObservable {

    private final String name;

    private final String secondaryText;

    private final String type;

    public HistoryRowItem(HistoryItem item) {
        this.name = item.getText();
        // A scan without a format shows an empty type instead of failing on name().
        this.type = item.getFormat() == null ? "" : item.getFormat().name();
        // The timestamp is taken as milliseconds since the epoch. It is formatted in medium date
        // and time style for the default locale and time zone.
        this.secondaryText = DateFormat.getDateTimeInstance().format(new Date(item.getTimestamp()));
    }

    public String getName() {
        return name;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getType() {
        return type;
    }
}
