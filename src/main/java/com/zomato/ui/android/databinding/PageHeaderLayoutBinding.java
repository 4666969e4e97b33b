/*
 * Keeps page_header_layout's icon, title and subtitle in step with one PageHeaderViewModel.
 * Setting the model, directly or through setVariable with id 129, only ORs bits into dirtyFlags
 * and requests a rebind, and so does a whole-object notification from the model. executeBindings
 * later takes and clears the flags under the lock. It then writes the model's title, subtitle,
 * image URL, subtitle colour and click listener into the views.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds a PageHeaderViewModel to page_header_layout. Bits: 0x1 means the view model was replaced
 * or notified as a whole, 0x2 is a full invalidation.
 */
public final class PageHeaderLayoutBinding extends PageHeaderBinding {

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2;
     * any nonzero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public PageHeaderLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PageHeaderLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 the icon, 2 the subtitle and 3 the title.
        super(bindingComponent, root,
            (ImageView) bindings[1],
            (ZTextView) bindings[3],
            (ZTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view, even before a model is set.
        invalidateAll();
    }

    @NonNull
    public static PageHeaderLayoutBinding bind(@NonNull View view) {
        return (PageHeaderLayoutBinding) ViewDataBinding.bind(null, view, R.layout.page_header_layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which loses nothing because either bit causes the
            // same full write.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (129 != variableId) {
            return false;
        }
        setViewModel((PageHeaderViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(PageHeaderViewModel viewModel) {
        // Slot 0 routes the model's notifications to onFieldChange; passing null unregisters the
        // previous model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, a whole-object change, marks the binding dirty; single-property changes
        // return false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps bits that are set while the views are written, so they
            // count for the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        PageHeaderViewModel viewModel = this.viewModel;
        // Without a model every value is null, so both texts are cleared and the icon gets a null
        // URL.
        String title = viewModel != null ? viewModel.title : null;
        String subtitle = viewModel != null ? viewModel.subtitle : null;
        String imageUrl = viewModel != null ? viewModel.imageUrl : null;
        View.OnClickListener clickListener = viewModel != null ? viewModel.clickListener : null;
        BindingUtils.loadImageWithVisibility(this.icon, imageUrl, true);
        TextViewBindingAdapter.setText(this.title, title);
        TextViewBindingAdapter.setText(this.subtitle, subtitle);
        // A null or empty subtitle hides the view: "" gives GONE, "Open now" gives VISIBLE.
        this.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        // Without a model the subtitle keeps its last colour.
        if (viewModel != null) {
            this.subtitle.setTextColor(viewModel.subtitleColor);
        }
        // A null listener removes any earlier click handler.
        getRoot().setOnClickListener(clickListener);
    }
}
