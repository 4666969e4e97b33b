/*
 * Binds a small row, an icon-font glyph and a text label, to a FeedTypeView.ViewModel. The model's
 * data.feedType supplies resource ids, which ResourceUtils turns into a color and two strings: one
 * string and the color go to the glyph, the other string to the label. The dirty mask has two
 * bits, 0x1 for a new or notified model and 0x2 for a full invalidation. executeBindings
 * recomputes and applies both views together when either bit is set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.android.snippets.feed.FeedTypeView;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class FeedTypeBinding extends FeedTypeBinding2 {

    @NonNull
    public final IconFont iconFont;
    @NonNull
    public final NitroTextView nitroTextView;
    public long mDirtyFlags;

    public FeedTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root LinearLayout, 1 the icon font and 2 the
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private FeedTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // Every bit starts set, so the binding counts as pending until invalidateAll runs.
        this.mDirtyFlags = -1L;
        iconFont = (IconFont) bindings[1];
        this.iconFont.setTag(null);
        nitroTextView = (NitroTextView) bindings[2];
        this.nitroTextView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; with 0x1 it forms the 0x3 mask that both sections of
            // executeBindings test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 699 is accepted; other ids return false without touching the model.
        if (699 == variableId) {
            setViewModel((FeedTypeView.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable FeedTypeView.ViewModel ViewModel) {
        // Observes the model in slot 0, the one slot the base class reserves, so the model's
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FeedTypeView.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled, and it dirties the same bit as replacing the model, so such a
     * notification redoes the whole row; other ids return false.
     */
    private boolean onChangeViewModel(FeedTypeView.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags inside the lock keeps a change that arrives mid-pass for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ztextviewColor = 0;
        String vmDataFeedTypeTextId = null;
        String vmDataFeedTypeImgText = null;
        FeedTypeView.FeedTypeData vmData = null;
        FeedTypeView.ViewModel viewModel = this.viewModel;
        FeedType vmDataFeedType = null;

        // Every lookup is skipped when the model, its data or its feedType is null; color 0 and
        // null strings then stay, and these defaults are still passed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    vmData = viewModel.data;
                }
                if (vmData != null) {
                    // read viewModel.data.feedType
                    vmDataFeedType = vmData.feedType;
                }


                // The three resource lookups run only with a non-null feedType: the color comes
                // from feedType.color and the two strings from textResource and imgTextId.
                if (vmDataFeedType != null) {
                    // read ResourceUtils.getColor(viewModel.data.feedType.color)
                    ztextviewColor = ResourceUtils.getColor(vmDataFeedType.color);
                    // read ResourceUtils.getString(viewModel.data.feedType.textResource)
                    vmDataFeedTypeTextId = ResourceUtils.getString(vmDataFeedType.textResource);
                    // read ResourceUtils.getString(viewModel.data.feedType.imgTextId)
                    vmDataFeedTypeImgText = ResourceUtils.getString(vmDataFeedType.imgTextId);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image text goes to the icon font and the text resource to the label; only the
            // glyph takes the looked-up color.
            TextViewBindingAdapter.setText(this.iconFont, vmDataFeedTypeImgText);
            this.iconFont.setTextColor(ztextviewColor);
            TextViewBindingAdapter.setText(this.nitroTextView, vmDataFeedTypeTextId);
        }
    }
}
