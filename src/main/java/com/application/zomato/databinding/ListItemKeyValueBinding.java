/*
 * Binds a key/value row to a KeyValueVM. The row's margins become four guideline offsets, a
 * percentage places a centre guideline, a background colour is set on the container, and two text
 * views show the key and the value. Each setting falls back to a default when the item data or the
 * part of it being read is missing. One dirty check (mask 3) recomputes and reapplies everything
 * together, whether the view model was replaced or invalidateAll was called.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.ViewUtils;

public final class ListItemKeyValueBinding extends KeyValueBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZTextView valueText;
    public long dirtyFlags;

    public ListItemKeyValueBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 8 slots with no id map. Slot 0 is the container, slots 1 to 5 are the
        // guidelines, slot 6 is the title, and slot 7 is the value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ListItemKeyValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes the guidelines in the order 4, 5, 2, 1, 3. The matching
        // field for each slot is set in the parent class.
        super(bindingComponent, root, (Guideline) bindings[4], (Guideline) bindings[5], (Guideline) bindings[2], (Guideline) bindings[1], (Guideline) bindings[3]);
        this.dirtyFlags = -1;
        this.guidelineTop.setTag(null);
        this.guidelineBottom.setTag(null);
        this.guidelineStart.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineCenter.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (ZTextView) bindings[6];
        this.titleText.setTag(null);
        this.valueText = (ZTextView) bindings[7];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(KeyValueVM viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Starts at 0 so that a dirty pass with a null view model puts the centre guideline at the
        // left edge.
        float constraintPerc2 = 0.0f;
        KeyValueVM viewModel = this.viewModel;
        ZTextData valueData = null;
        ColorData colorData = null;
        int bottomMarginPx = 0;
        long j = 3 & dirtyFlags2;
        ZTextData keyData;
        int startMarginPx;
        int endMarginPx;
        int topMarginPx;
        if (j != 0 && viewModel != null) {
            KeyValueVM.Companion.ItemData itemData = viewModel.itemData;
            Float constraintPerc;
            // Without item data or a percentage, the centre guideline falls back to 0.5, halfway
            // across the row.
            if (itemData != null && (constraintPerc = itemData.getConstraintPercentage()) != null) {
                constraintPerc2 = constraintPerc;
            } else {
                constraintPerc2 = 0.5f;
            }
            KeyValueVM.Companion.ItemData itemData2 = viewModel.itemData;
            int topMargin = R.dimen.sushi_spacing_mini;
            LayoutConfigData bottomMargins;
            int bottomMargin;
            // The margin getters return dimension resource ids, which getDimensionPixelOffset
            // turns into pixels. Top and bottom default to sushi_spacing_mini, and start and end
            // default to sushi_spacing_extra.
            if (itemData2 != null && (bottomMargins = itemData2.getLayoutMargins()) != null) {
                bottomMargin = bottomMargins.getMarginBottom();
            } else {
                bottomMargin = R.dimen.sushi_spacing_mini;
            }
            bottomMarginPx = ResourceUtils.getDimensionPixelOffset(bottomMargin);
            KeyValueVM.Companion.ItemData itemData3 = viewModel.itemData;
            keyData = itemData3 != null ? itemData3.getKeyTextData() : null;
            KeyValueVM.Companion.ItemData itemData4 = viewModel.itemData;
            int endMargin = R.dimen.sushi_spacing_extra;
            LayoutConfigData startMargins;
            int startMargin;
            if (itemData4 != null && (startMargins = itemData4.getLayoutMargins()) != null) {
                startMargin = startMargins.getMarginStart();
            } else {
                startMargin = R.dimen.sushi_spacing_extra;
            }
            startMarginPx = ResourceUtils.getDimensionPixelOffset(startMargin);
            KeyValueVM.Companion.ItemData itemData5 = viewModel.itemData;
            if (itemData5 != null) {
                valueData = itemData5.getValueTextData();
            }
            KeyValueVM.Companion.ItemData itemData6 = viewModel.itemData;
            if (itemData6 != null) {
                LayoutConfigData endMargins = itemData6.getLayoutMargins();
                if (endMargins != null) {
                    endMargin = endMargins.getMarginEnd();
                }
            }
            endMarginPx = ResourceUtils.getDimensionPixelOffset(endMargin);
            KeyValueVM.Companion.ItemData itemData7 = viewModel.itemData;
            if (itemData7 != null) {
                LayoutConfigData topMargins = itemData7.getLayoutMargins();
                if (topMargins != null) {
                    topMargin = topMargins.getMarginTop();
                }
            }
            topMarginPx = ResourceUtils.getDimensionPixelOffset(topMargin);
            KeyValueVM.Companion.ItemData itemData8 = viewModel.itemData;
            // A missing background colour falls back to ColorData("white", "700"). With a view
            // model present, colorData is therefore never null here.
            if (itemData8 == null || (colorData = itemData8.getBgColor()) == null) {
                colorData = new ColorData("white", "700");
            }
        } else {
            keyData = null;
            valueData = null;
            startMarginPx = 0;
            endMarginPx = 0;
            topMarginPx = 0;
        }
        if (j != 0) {
            // The top and start margins set guidelineTop and guidelineStart from their beginnings,
            // the bottom and end margins set guidelineBottom and guidelineEnd from their ends, and
            // the percentage places guidelineCenter.
            this.guidelineBottom.setGuidelineEnd(bottomMarginPx);
            // Changes guidePercent on the current layout params and then sets them back, so that
            // the ConstraintLayout lays the row out again with the new position.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.guidelineCenter.getLayoutParams();
            layoutParams.guidePercent = constraintPerc2;
            this.guidelineCenter.setLayoutParams(layoutParams);
            this.guidelineEnd.setGuidelineEnd(endMarginPx);
            this.guidelineStart.setGuidelineBegin(startMarginPx);
            this.guidelineTop.setGuidelineBegin(topMarginPx);
            ConstraintLayout constraintLayout = this.container;
            if (!(constraintLayout == null || colorData == null)) {
                Integer colorInt = ViewUtils.getColor(constraintLayout.getContext(), colorData);
                // getColor can return null for a colour it cannot resolve. The previous background
                // is then left in place.
                if (colorInt != null) {
                    constraintLayout.setBackgroundColor(colorInt);
                }
            }
            ViewModelBindings.setTextData(this.titleText, keyData);
            ViewModelBindings.setTextData(this.valueText, valueData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Bit 2 alone is enough to match mask 3 in executeBindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        KeyValueVM keyValueVM = (KeyValueVM) object;
        // Only whole-object changes of the view model (fieldId 0) trigger a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (699 != variableId) {
            return false;
        }
        setViewModel((KeyValueVM) variable);
        return true;
    }
}
