/*
 * Vertical group of type 1 ZCheckLabel children that toggle freely, so any number may be checked.
 * CheckLabelGroup creates labels with createLabel, checks every child with validateChild and
 * attaches checkChangeListener. That listener passes each check and uncheck on to the optional
 * CheckboxListener. No check can be refused here, and the class is not final, so subclasses may
 * extend it.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

/**
 * meant for functioning as a container for a collection of {@link ZCheckLabel}
 * which change the state to checked or unchecked onClick.
 * Can be added in an XML or dynamically.
 */

public class ZCheckboxGroup<T extends ZCheckLabel.CheckableItem> extends CheckLabelGroup<T> {

    /**
     * May be null, in which case toggles still happen but nothing is notified.
     */
    public CheckboxListener<T> listener;

    public ZCheckboxGroup(Context context) {
        super(context);
    }

    public ZCheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void validateChild(View child) {
        // Type 1 matches what createLabel builds, and getSelectedItems casts every child on the
        // strength of this check.
        if (child instanceof ZCheckLabel && ((ZCheckLabel) child).getType() == 1) {
            // nothing to do, its all good
        } else {
            throw new IllegalStateException(getIllegalChildMessage());
        }
    }

    @Override
    public String getIllegalChildMessage() {
        return "Can only have Checkbox typed checklabel as children.";
    }

    @Override
    public void setFirstChecked(ZCheckLabel<T> label) {
        // not required for this use.
    }

    @Override
    public ZCheckLabel.CheckChangeListener<T> getOnCheckChangeListener() {
        return checkChangeListener;
    }

    public ZCheckLabel.CheckChangeListener checkChangeListener = new ZCheckLabel.CheckChangeListener<T>() {
        @Override
        public boolean canToggle(ZCheckLabel<T> label) {
            // Nothing can refuse a toggle here: both checking and unchecking are always permitted.
            return true;
        }

        @Override
        public void onLabelChecked(ZCheckLabel<T> label) {
            if (listener != null) {
                listener.onItemChecked(label.getT());
            }
        }

        @Override
        public void onLabelUnchecked(ZCheckLabel<T> label) {
            if (listener != null) {
                listener.onItemUnchecked(label.getT());
            }
        }
    };

    @Override
    public final ZCheckLabel<T> createLabel(T t) {
        return new ZCheckLabel<>(context, 1, t);
    }

    public ArrayList<T> getSelectedItems() {
        ArrayList<T> items = new ArrayList<>();
        // Reads flagChecked from the child views in layout order; the result is a new list, empty
        // when nothing is checked.
        for (int i = 0; i < getChildCount(); i++) {
            ZCheckLabel<T> item = (ZCheckLabel<T>) getChildAt(i);
            if (item.flagChecked) {
                items.add(item.getT());
            }
        }
        return items;
    }


    public void setCheckboxListener(CheckboxListener<T> listener) {
        this.listener = listener;
    }

    public interface CheckboxListener<T> {
        void onItemChecked(ZCheckLabel.CheckableItem item);
        void onItemUnchecked(ZCheckLabel.CheckableItem item);
    }
}
