package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

/**
 * base class to incorporate desired behavior onto a collection of ZCheckLabel
 *
 * @param <T> type of value held in the each ZCheckLabel of the collection.
 */

public abstract class CheckLabelGroup<T extends ZCheckLabel.CheckableItem> extends LinearLayout {
    public CheckLabelGroup(Context context) {
        super(context);
        initialize(context);
    }

    public CheckLabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public Context context;
    public ArrayList<T> items;

    /**
     * Runs from the constructors, before inflation has added any children, so for XML layouts the
     * loop usually sees none.
     */
    public final void initialize(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        // create a list of values so that its size is equal to the number of children.
        items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            validateChild(child);
            ZCheckLabel<T> label = (ZCheckLabel<T>) child;
            items.add(label.getT());
        }

    }

    /**
     * method to use when developer wants to create child views
     * rather than use the default addView method.
     * ensures, that no illegal child may be added.
     */
    public void setupChildViewsWithCustomSidePadding(final int padding) {

        // Existing children are cleared even when items is null, leaving the group empty.
        removeAllViews();

        // on setting a new set of values, immediately refresh the set of ZCheckLabel children
        if (items == null) {
            // nothing to do here
            return;
        }

        for (T t : items) {

            // The method returns here rather than breaking, so items after a null are dropped.
            // Listeners are still attached afterwards by setItemsWithPadding.
            if (t == null) {
                // stop at the first missing item
                return;
            }

            // create the corresponding label
            ZCheckLabel<T> label = createLabel(t);

            // the label created has the style/type as desired
            label.setPaddingRelative(padding, label.getPaddingTop(), padding,
                    label.getPaddingBottom());

            // setFirstChecked runs for every checked item, so in the radio groups the last checked
            // item wins as checkedLabel.
            if (label.getT().isChecked()) {
                // ensures that only the checked items are visibly checked.
                setFirstChecked(label);
                label.setChecked(label.getT().isChecked());
            }
            // inserting the ZCheckLabel into the ViewCollection.
            addView(label);
        }

    }

    @Override
    public final void addView(View child) {
        // The child is attached before validation, so an invalid view is already added when the
        // exception is thrown.
        super.addView(child);
        validateChild(child);
    }

    @Override
    public final void addView(View child, int index) {
        super.addView(child, index);
        validateChild(child);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        attachListeners();
    }

    public abstract void validateChild(View child);

    public abstract void setFirstChecked(ZCheckLabel<T> label);

    public abstract String getIllegalChildMessage();

    public abstract ZCheckLabel<T> createLabel(T t);

    public abstract ZCheckLabel.CheckChangeListener<T> getOnCheckChangeListener();

    /**
     * method locates all the children and sets the {@link ZCheckLabel.CheckChangeListener}
     * on each {@link ZCheckLabel}
     */
    public final void attachListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            validateChild(child);
            ZCheckLabel<T> label = (ZCheckLabel<T>) child;
            label.setOnCheckChangeListener(getOnCheckChangeListener());
        }
    }

    /**
     * method to use when developer wants to create child views
     * rather than use the default addView method.
     * ensures, that no illegal child may be added.
     */
    public void setValues(ArrayList<T> values) {
        // on setting a new set of values, immediately refresh the set of ZCheckLabel children
        items = values;
        removeAllViews();

        // A null or empty list leaves the group with no children.
        if (!ListUtils.isNullOrEmpty(items)) {
            for (T t : items) {

                if (t == null) {
                    // stop at the first missing item
                    break;
                }

                // create the corresponding label
                ZCheckLabel<T> label = createLabel(t);

                if (label.getT().isChecked()) {
                    // ensures that only the checked items are visibly checked.
                    setFirstChecked(label);
                    label.setChecked(label.getT().isChecked());
                }
                // inserting the ZCheckLabel into the ViewCollection.
                addView(label);
            }
        }

        // attach listeners to the current children
        attachListeners();
    }

    public void setValuesWithNitroSidePadding(ArrayList<T> values) {
        setItemsWithPadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding), values);
    }

    /**
     * Replaces items, then rebuilds the children with equal start and end padding, then attaches
     * the listeners.
     */
    public final void setItemsWithPadding(int restaurantSidePadding, ArrayList<T> values) {
        items = values;
        setupChildViewsWithCustomSidePadding(restaurantSidePadding);
        attachListeners();
    }
}
