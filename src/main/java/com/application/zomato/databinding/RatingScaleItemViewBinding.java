package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel4;

/**
 * Binding of layout/rating_scale_item_view: the row the rating buttons are added to. The view
 * model is held for the view's code, which adds one button binding per rating item.
 */
public final class RatingScaleItemViewBinding extends ViewDataBinding {
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.rating_buttons, 1);
    }

    @NonNull
    public final LinearLayout ratingButtons;
    @Nullable
    private NpsReviewViewModel4 viewModel;
    public long mDirtyFlags;

    public RatingScaleItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndexMap));
    }

    private RatingScaleItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ratingButtons = (LinearLayout) bindings[1];
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public NpsReviewViewModel4 getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable NpsReviewViewModel4 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
