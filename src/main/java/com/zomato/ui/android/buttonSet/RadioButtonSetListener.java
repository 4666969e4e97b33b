package com.zomato.ui.android.buttonSet;

/**
 * Told when an item of a single-choice set is selected, or when the selected item is cleared.
 */
public interface RadioButtonSetListener<T> {
    void onItemSelected(T item);

    void onItemUnselected(T item);
}
