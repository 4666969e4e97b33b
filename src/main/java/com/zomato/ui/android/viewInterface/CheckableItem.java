/*
 * Holds a checked flag that callers can both set and read back.
 */
package com.zomato.ui.android.viewInterface;

public interface CheckableItem {
    void setChecked(boolean isChecked);
    boolean isChecked();
}
