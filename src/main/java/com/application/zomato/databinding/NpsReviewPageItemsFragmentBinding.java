/*
 * Wraps an inflated review page layout, looks up five of its views by id into fixed slots and
 * exposes them as final fields. The constructor chain maps the tree, fills the fields, tags the
 * root and marks the binding dirty. executeBindings then only clears that mark, so the page's code
 * must fill the column and wire the buttons itself.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel2;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binding of layout/nps_review_page_items_fragment: the scrolling column the page's review items
 * are added to, the footer button, the loading indicator and the transparent dismiss button. The
 * view model is only held for the page's code; no view is bound to it.
 */
public final class NpsReviewPageItemsFragmentBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root and
     * needs no entry, so the ids take slots 1 to 5.
     */
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.scroll_view, 1);
        viewIdIndexMap.put(R.id.container, 2);
        viewIdIndexMap.put(R.id.footer_button, 3);
        viewIdIndexMap.put(R.id.loading_progress, 4);
        viewIdIndexMap.put(R.id.dismiss_transparent_button, 5);
    }

    @NonNull
    public final View rootContainer;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZButton footerButton;
    @NonNull
    public final View loadingProgress;
    @NonNull
    public final View dismissTransparentButton;
    @Nullable
    private NpsReviewViewModel2 progress;
    public long mDirtyFlags;

    public NpsReviewPageItemsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids. The private constructor reads them back by
        // the same indices, so a slot changed in the map must change there too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndexMap));
    }

    private NpsReviewPageItemsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootContainer = (View) bindings[0];
        scrollView = (ScrollView) bindings[1];
        container = (LinearLayout) bindings[2];
        footerButton = (ZButton) bindings[3];
        loadingProgress = (View) bindings[4];
        dismissTransparentButton = (View) bindings[5];
        // Starts with all bits set; invalidateAll below replaces it with 1, so hasPendingBindings
        // reports true until the first executeBindings.
        mDirtyFlags = -1;
        // Drops the root's layout tag; setRootTag then links the root view back to this binding.
        rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public NpsReviewViewModel2 getProgress() {
        return progress;
    }

    public void setProgress(@Nullable NpsReviewViewModel2 progress) {
        // Stores the model without marking anything dirty or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.progress = progress;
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
        // Schedules a pass that ends in executeBindings, which sets the flags back to 0.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // The view model is set through setProgress; no layout variable id is accepted.
        return false;
    }
}
