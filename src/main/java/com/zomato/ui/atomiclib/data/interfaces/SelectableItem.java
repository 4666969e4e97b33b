package com.zomato.ui.atomiclib.data.interfaces;

/**
 * An item that can be selected; Kotlin reads it as the property isSelected.
 */
public interface SelectableItem {
    Boolean isSelected();

    void setSelected(Boolean selected);
}
