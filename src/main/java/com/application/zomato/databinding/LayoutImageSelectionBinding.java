/*
 * Binds one selectable cover-image tile to an ImageSelectionItemViewModel. setViewModel registers
 * the model and marks bit 1. executeBindings loads the item's URL into coverImage and sets a click
 * handler on the outer container. When the item's isSet() is nonzero, it tints contentContainer
 * with search_blue and shows selectionIcon. Bit 2 comes from invalidateAll and additionally
 * applies the rounded corners, which do not depend on the model. The four views are found by tag,
 * since no included layouts or id map are given.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.application.zomato.user.cover.model.data.ImageSelectionData;
import com.application.zomato.user.cover.viewmodel.ImageClickHandler;
import com.application.zomato.user.cover.viewmodel.ImageSelectionItemViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class LayoutImageSelectionBinding extends ImageSelectionItemBinding {
    @NonNull
    public final RelativeLayout clickableContainer;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final IconFont selectionIcon;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation; -1 in the constructor is replaced
     * by 2 when invalidateAll runs.
     */
    public long mDirtyFlags;

    public LayoutImageSelectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutImageSelectionBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 is handed to the parent, which exposes it as coverImage.
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        mDirtyFlags = -1;
        coverImage.setTag(null);
        clickableContainer = (RelativeLayout) bindings[0];
        clickableContainer.setTag(null);
        contentContainer = (ConstraintLayout) bindings[1];
        contentContainer.setTag(null);
        selectionIcon = (IconFont) bindings[3];
        selectionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ImageSelectionItemViewModel viewModel) {
        // Observes the model as local field 0, matching the only field that onFieldChange accepts.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        String url = null;
        int j = 0;
        int k;
        OnClickListenerAdapter clickListener;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // mid-pass leaves a bit set for the next pass.
            l = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageSelectionItemViewModel itemViewModel = viewModel;
        // Without a view model the defaults are a null URL and listener, colour 0 (fully
        // transparent) and k=0. So a rebind with no model still clears the image and listener and
        // shows the selection icon.
        if ((l & 0x3) != 0 && itemViewModel != null) {
            ImageSelectionData item = itemViewModel.getItem();
            if (item != null) {
                url = item.getUrl();
            }
            // A new listener wrapping the current view model is created on every matching pass.
            clickListener = new OnClickListenerAdapter(new ImageClickHandler(itemViewModel));
            ImageSelectionData selectionData = itemViewModel.getItem();
            int colorRes;
            // For example, a nonzero isSet() gives search_blue and k=0 (icon VISIBLE); zero or a
            // null item gives transparent and k=8 (icon GONE).
            if (selectionData != null && selectionData.isSet() != 0) {
                colorRes = R.color.search_blue;
            } else {
                colorRes = R.color.color_transparent;
            }
            j = ResourceUtils.getColor(colorRes);
            selectionData = itemViewModel.getItem();
            if (selectionData != null && selectionData.isSet() != 0) {
                k = 0;
            } else {
                k = 8;
            }
        } else {
            k = 0;
            clickListener = null;
        }
        // Only bit 2, so the corner radii are applied on the constructor's pass and after each
        // invalidateAll, not on plain model changes.
        if ((l & 0x2) != 0) {
            ViewModelBindings.setRoundedCorners(coverImage, coverImage.getResources().getDimension(R.dimen.corner_radius_large));
            ViewModelBindings.setRoundedCorners(contentContainer, contentContainer.getResources().getDimension(R.dimen.nitro_vertical_padding_12));
        }
        if ((l & 0x3) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.loadImageDefault(coverImage, url);
            clickableContainer.setOnClickListener(clickListener);
            contentContainer.setBackground(new ColorDrawable(j));
            selectionIcon.setVisibility(k);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still overlaps mask 3, so a full invalidation also rebinds the
            // model-driven views.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean bool = false;
        // Only local field 0 (the view model) is observed, and only its field 0 marks the binding
        // dirty.
        if (localFieldId != 0) {
            return false;
        }
        object = (ImageSelectionItemViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            bool = true;
        }
        return bool;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean bool = true;
        // Only id 702 is accepted; any other id returns false.
        if (702 == variableId) {
            setViewModel((ImageSelectionItemViewModel) value);
        } else {
            bool = false;
        }
        return bool;
    }
}
