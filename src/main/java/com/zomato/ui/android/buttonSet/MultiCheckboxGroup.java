/*
 * Vertical group of type 3 ZCheckLabel children in which any number may be checked, with an
 * optional listener that can refuse each new check. CheckLabelGroup builds labels through
 * createLabel, validates children and attaches checkChangeListener to each one. That listener asks
 * listener before a check and passes check and uncheck events on to it. getSelectedItems reads
 * checked state from the child views rather than from the items list.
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

public final class MultiCheckboxGroup<T extends ZCheckLabel.CheckableItem> extends CheckLabelGroup<T> {

    /**
     * Optional; while it is null every toggle is allowed and check events are not reported
     * anywhere.
     */
    public ValidatingCheckboxListener<T> listener;

    public MultiCheckboxGroup(Context context) {
        super(context);
    }

    public MultiCheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void validateChild(View child) {
        // Accepts only type 3 labels, the type createLabel builds; the casts in attachListeners
        // and getSelectedItems rely on this check.
        if (child instanceof ZCheckLabel && ((ZCheckLabel) child).getType() == 3) {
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
            // Unchecking is always allowed, while checking needs either no listener or allowCheck
            // returning true, so under a refusal a checked label can still be cleared but an
            // unchecked one stays unchecked.
            return label.flagChecked || (listener == null || listener.allowCheck(label.getT()));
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
        return new ZCheckLabel<>(context, 3, t);
    }

    public ArrayList<T> getSelectedItems() {
        ArrayList<T> items = new ArrayList<>();
        // Walks the children in layout order, so the new list keeps view order and is empty when
        // nothing is checked.
        for (int i = 0; i < getChildCount(); i++) {
            ZCheckLabel<T> item = (ZCheckLabel<T>) getChildAt(i);
            if (item.flagChecked) {
                items.add(item.getT());
            }
        }
        return items;
    }

    public void setCheckboxListener(ValidatingCheckboxListener<T> listener) {
        this.listener = listener;
    }

    public interface ValidatingCheckboxListener<T> {
        void onItemChecked(ZCheckLabel.CheckableItem item);
        void onItemUnchecked(ZCheckLabel.CheckableItem item);
        boolean allowCheck(ZCheckLabel.CheckableItem item);
    }
}
