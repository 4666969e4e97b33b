/*
 * Describes a list section's texts, item index range and count, and grid layout, with orientation
 * pushed in by the caller.
 */
package com.zomato.ui.android.viewInterface;

public interface ItemDataSource {
    String getHeader();
    String getFooter();
    String getActionText();
    int getStartIndex();
    int getEndIndex();
    Integer getCount();
    int getColumnCount();
    int getSpacing();
    void setOrientation(int orientation);

}
