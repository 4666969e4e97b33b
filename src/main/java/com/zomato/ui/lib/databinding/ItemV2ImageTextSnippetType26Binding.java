/*
 * Binds an image-text snippet layout that has no bound expressions. The constructor maps the five
 * views once and passes four of them to the ImageTagTextBinding fields, after which callers work
 * with the views directly. The flag methods only track a single initial pass, and executeBindings
 * just clears it.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemV2ImageTextSnippetType26Binding extends ImageTagTextBinding {
    /**
     * Maps view ids to binding slots 1 to 4. Slot 0 is the root, which is why mapBindings is asked
     * for five slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.tvSnNumber, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSubtitle, 4);
    }

    public ItemV2ImageTextSnippetType26Binding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ItemV2ImageTextSnippetType26Binding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot order differs from parameter order. Slot 4 (tvSubtitle) becomes subtitleText and
        // slot 3 (tvTitle) becomes titleText.
        super(bindingComponent, view,  (ZRoundedImageView) objArr[1],  (ZTag) objArr[2],  (ZTextView) objArr[4],  (ZTextView) objArr[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Sets flag 1, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // No variable is stored, and every id is reported as handled.
        return true;
    }
}
