/*
 * Vertical group of type 2 ZCheckLabel children with single-choice behaviour, where checking one
 * label unchecks the previously checked one. checkedLabel is the shared state. setFirstChecked
 * seeds it while setValues builds labels, and onLabelChecked replaces it and then reports the item
 * to itemSelectionListener. The class is not final, so subclasses may extend it.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

/**
 * meant for functioning as a container for a collection of {@link ZCheckLabel}
 * which can then locally handle the check-uncheck state for itself.
 * Can be added in an XML or dynamically.
 */

public class ZRadioGroup<T extends ZCheckLabel.CheckableItem> extends CheckLabelGroup<T> {

    public ItemSelectionListener<T> itemSelectionListener;

    public ZRadioGroup(Context context) {
        super(context);
    }

    public ZRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Set by setFirstChecked or onLabelChecked; it stays null if no item has been checked.
     */
    public ZCheckLabel<T> checkedLabel;

    @Override
    public void setFirstChecked(ZCheckLabel<T> label) {
        checkedLabel = label;
    }

    @Override
    public final void validateChild(View child) {
        // Only type 2 labels, the type createLabel builds, may be children.
        if (child instanceof ZCheckLabel && ((ZCheckLabel) child).getType() == 2) {
            // nothing to do, its all good
        } else {
            throw new IllegalStateException(getIllegalChildMessage());
        }
    }

    @Override
    public String getIllegalChildMessage() {
        return "Can only have RadioButton typed checklabel as children.";
    }

    @Override
    public ZCheckLabel.CheckChangeListener<T> getOnCheckChangeListener() {
        return checkChangeListener;
    }

    public ZCheckLabel.CheckChangeListener checkChangeListener = new ZCheckLabel.CheckChangeListener<T>() {
        @Override
        public boolean canToggle(ZCheckLabel<T> label) {
            // Refuses to toggle a checked label, so a click on the selected option cannot deselect
            // it.
            return !label.flagChecked;
        }

        @Override
        public void onLabelChecked(ZCheckLabel<T> label) {
            // Unchecks the prior selection before recording the new one; with no prior selection
            // only the new label is stored.
            if (checkedLabel != null) {
                checkedLabel.setChecked(false);
            }
            checkedLabel = label;
            if (itemSelectionListener != null) {
                itemSelectionListener.onItemChecked(label.getT());
            }
        }

        @Override
        public void onLabelUnchecked(ZCheckLabel<T> label) {
            if (itemSelectionListener != null) {
                itemSelectionListener.onItemUnchecked(label.getT());
            }
        }
    };

    @Override
    public final ZCheckLabel<T> createLabel(T t) {
        return new ZCheckLabel<>(context, 2, t);
    }

    public T getSelectedItem() {
        // Requires a checked label; otherwise checkedLabel is null and this throws
        // NullPointerException.
        return checkedLabel.getT();
    }

    public void setItemSelectionListener(ItemSelectionListener<T> itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }

}
