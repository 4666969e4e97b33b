/*
 * Binds a PhotoTextItem to a layout of a RelativeLayout root, a RoundedImageView and a
 * NitroTextView. setVariable stores the item and marks it dirty, and executeBindings copies its
 * title, image URL and id onto the views. The item is never registered as an observable, so
 * changes inside it are only shown after setVariable is called again or invalidateAll runs.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.appsflyer.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.textViewNew.PhotoTextItem;

public final class PhotoTextViewBinding extends NitroTextViewBinding {

    /**
     * Maps a view id that has no bindings to its slot (3) in the bindings array, so mapBindings
     * can locate that view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 3);
    }

    public long dirtyFlags;
    @NonNull
    public final RoundedImageView imageView;

    public PhotoTextViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 image, 2 text view, 3 the view listed in sViewsWithIds,
        // which is not kept in a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PhotoTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NitroTextView) bindings[2]);
        this.dirtyFlags = -1;
        this.textView.setTag((Object) null);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag((Object) null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textViewTitle = null;
        String imageViewImageUrl = null;
        int textViewId = 0;
        PhotoTextItem viewModel =  this.viewModel;
        // Mask 3 is the item-changed bit 1 plus the full-rebind bit 2. A null item gives a null
        // title, a null image URL and id 0.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                textViewTitle = viewModel.getTitle();
                imageViewImageUrl = viewModel.getImageUrl();
                textViewId = viewModel.getId();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // The text view's id is replaced by the item's id, so any lookup by the layout id no
            // longer finds this view after binding.
            textView.setId(textViewId);
            TextViewBindingAdapter.setText(this.textView, textViewTitle);
            // The image is loaded from the URL or hidden, as the BindingUtils helper decides; a
            // null item passes a null URL.
            BindingUtils.loadImageOrHide(imageViewImageUrl, this.imageView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops pending bits but still satisfies mask 3, so all three views are
            // rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Nothing is registered, so no notification can dirty this binding.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 129 stores the item without observing it, unlike the registered models
            // in the sibling bindings.
            if (129 == variableId) {
                this.viewModel = (PhotoTextItem) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(129);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

}
