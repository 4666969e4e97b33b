package com.zomato.ui.android.buttonSet;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.viewInterface.TitledImage;

/**
 * Told when an item of a single-choice set is selected, or when the selected item is cleared.
 */
public interface RadioButtonSetListener<T extends TitledImage> extends ItemSelectionListener<T> {
    void onItemSelected(T item);

    void onItemUnselected(T item);

    /** A check-label group's checked item is the selected one. */
    @Override
    @SuppressWarnings("unchecked")
    default void onItemChecked(ZCheckLabel.CheckableItem item) {
        onItemSelected((T) item);
    }

    @Override
    @SuppressWarnings("unchecked")
    default void onItemUnchecked(ZCheckLabel.CheckableItem item) {
        onItemUnselected((T) item);
    }
}
