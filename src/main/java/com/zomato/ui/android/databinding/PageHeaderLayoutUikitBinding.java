/*
 * Binds a PageHeaderViewModel to a clickable container holding an icon and two text views.
 * setViewModel and changes to the model's observed fields OR bits into dirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, writes the image and texts when 0x5 is
 * hit, and sets the container's click listener when any bit of 0x7 is hit.
 */
package com.zomato.ui.android.databinding;

import androidx.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class PageHeaderLayoutUikitBinding extends PageHeaderBinding2 {

    /**
     * The container is mapped slot 0; the icon and the two text views come from slots 1 to 3 and
     * are held by the base class.
     */
    @NonNull
    public final LinearLayout container;
    public long dirtyFlags = -1L;

    public PageHeaderLayoutUikitBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container at 0 and the three base-class views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PageHeaderLayoutUikitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ImageView) bindings[1],
            (ZTextView) bindings[3],
            (ZTextView) bindings[2]);
        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass sees 0x4 and writes every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit and is present in both 0x5 and 0x7.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 129 is accepted; any other id returns false.
        if (129 == variableId) {
            setViewModel((PageHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PageHeaderViewModel viewModel) {
        // Observing slot 0 routes the model's property changes to onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PageHeaderViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 288 sets 0x2, which only the listener mask 0x7 contains, so such a change re-sets the
     * click listener without touching the image or text.
     */
    private boolean onChangeViewModel(PageHeaderViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 288) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageHeaderViewModel viewModel = this.viewModel;
        String xViewModelImageUrl = null;
        int xViewModelTitleTextColor = 0;
        // clickFlags is nonzero for any of 0x1, 0x2 or 0x4.
        long clickFlags = dirtyFlags & 0x7L;
        String xViewModelTitle;
        String xViewModelSubtitle;
        int xViewModelSubtitleVisibility;
        View.OnClickListener xViewModelOnClickListener;

        if (clickFlags != 0) {
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                xViewModelTitle = viewModel.title;
                xViewModelSubtitle = viewModel.subtitle;
                xViewModelTitleTextColor = viewModel.titleTextColor;
                // A null or empty subtitle gives GONE.
                xViewModelSubtitleVisibility = TextUtils.isEmpty(xViewModelSubtitle) ? View.GONE : View.VISIBLE;
                xViewModelImageUrl = viewModel.imageUrl;
            } else {
                // Reached with a null model or on a 0x2-only pass; the colour keeps its initial 0.
                xViewModelTitle = null;
                xViewModelSubtitle = null;
                xViewModelImageUrl = null;
                xViewModelSubtitleVisibility = 0;
            }
            // The listener is read on any pass inside 0x7, regardless of 0x5, and a null model
            // gives a null listener.
            xViewModelOnClickListener = viewModel != null ? viewModel.clickListener : null;
        } else {
            xViewModelOnClickListener = null;
            xViewModelTitle = null;
            xViewModelSubtitle = null;
            xViewModelSubtitleVisibility = 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            BindingUtils.loadImageWithVisibility(this.icon, xViewModelImageUrl, true);
            TextViewBindingAdapter.setText(this.title, xViewModelSubtitle);
            this.title.setTextColor(xViewModelTitleTextColor);
            this.title.setVisibility(xViewModelSubtitleVisibility);
            TextViewBindingAdapter.setText(this.subtitle, xViewModelTitle);
        }
        if (clickFlags != 0) {
            this.container.setOnClickListener(xViewModelOnClickListener);
        }
    }

    /**
     * The binding of an already inflated row view (its layout root).
     */
    @NonNull
    public static PageHeaderLayoutUikitBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view's layout produces a different binding
        // class.
        return (PageHeaderLayoutUikitBinding) DataBindingUtil.bind(view);
    }
}
