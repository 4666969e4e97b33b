package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical set of checkboxes, one per item. Checking an item asks the listener whether more may
 * be checked; if not, the check is undone. Changes are reported through the listener.
 */
public class CheckBoxButtonSet<T> extends LinearLayout {

    /**
     * Receives check changes of a CheckBoxButtonSet and limits how many items can be checked.
     */
    public interface Listener<T> extends MultiCheckboxGroup.ValidatingCheckboxListener<T> {
        void onItemChecked(T item);

        void onItemUnchecked(T item);

        /** Whether item may be checked now, given the items already checked. */
        boolean canCheckMore(T item);

        /** A check-label group's items are the set's items: its callbacks go to the ones above. */
        @Override
        @SuppressWarnings("unchecked")
        default void onItemChecked(ZCheckLabel.CheckableItem item) {
            onItemChecked((T) item);
        }

        @Override
        @SuppressWarnings("unchecked")
        default void onItemUnchecked(ZCheckLabel.CheckableItem item) {
            onItemUnchecked((T) item);
        }

        @Override
        @SuppressWarnings("unchecked")
        default boolean allowCheck(ZCheckLabel.CheckableItem item) {
            return canCheckMore((T) item);
        }
    }

    /**
     * Supplies each item's label and initial state.
     */
    public interface ItemAdapter<T> {
        CharSequence getTitle(T item);

        boolean isChecked(T item);
    }

    @Nullable
    private Listener<T> listener;
    private final List<T> items = new ArrayList<>();

    public CheckBoxButtonSet(Context context) {
        this(context, null);
    }

    public CheckBoxButtonSet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(@Nullable Listener<T> listener) {
        this.listener = listener;
    }

    /** Replaces the shown items. */
    public void setItems(List<T> newItems, ItemAdapter<T> adapter) {
        removeAllViews();
        items.clear();
        if (newItems == null) {
            return;
        }
        items.addAll(newItems);
        for (final T item : items) {
            final CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(adapter.getTitle(item));
            checkBox.setChecked(adapter.isChecked(item));
            checkBox.setOnClickListener(v -> onItemClicked(checkBox, item));
            addView(checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onItemClicked(CheckBox checkBox, T item) {
        if (checkBox.isChecked()) {
            if (listener != null && !listener.canCheckMore(item)) {
                checkBox.setChecked(false);
                return;
            }
            if (listener != null) {
                listener.onItemChecked(item);
            }
        } else if (listener != null) {
            listener.onItemUnchecked(item);
        }
    }
}
