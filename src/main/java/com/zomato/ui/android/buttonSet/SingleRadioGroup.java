/*
 * Vertical group of type 4 ZCheckLabel children with single-choice behaviour, where checking one
 * label unchecks the previously checked one. checkedLabel holds the current choice. setValues
 * seeds it through setFirstChecked, and each later check replaces it and notifies
 * itemSelectionListener.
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

public final class SingleRadioGroup<T extends ZCheckLabel.CheckableItem> extends CheckLabelGroup<T> {

    public ItemSelectionListener<T> itemSelectionListener;

    public SingleRadioGroup(Context context) {
        super(context);
    }

    public SingleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Null until a checked item is loaded or a label is checked by click; getSelectedItem
     * dereferences it.
     */
    public ZCheckLabel<T> checkedLabel;

    @Override
    public void setFirstChecked(ZCheckLabel<T> label) {
        // Called for each checked item in setValues, so when several items arrive checked the last
        // one wins; for example, A and B both checked leaves B's label recorded.
        checkedLabel = label;
    }

    @Override
    public final void validateChild(View child) {
        if (child instanceof ZCheckLabel && ((ZCheckLabel) child).getType() == 4) {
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
            // Only an unchecked label may toggle, so clicking the selected option cannot deselect
            // it.
            return !label.flagChecked;
        }

        @Override
        public void onLabelChecked(ZCheckLabel<T> label) {
            // Clearing the old label first keeps a single visible selection; this is skipped when
            // nothing was selected yet.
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
        return new ZCheckLabel<>(context, 4, t);
    }

    public T getSelectedItem() {
        // Throws NullPointerException if no label has been checked yet.
        return checkedLabel.getT();
    }

    public void setItemSelectionListener(ItemSelectionListener<T> itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }

}
