/*
 * Binds a card layout holding an image and a title to the fields of ImageTextType2Binding, with no
 * variables and no observed fields. The constructor maps the views of the root array into slots,
 * clears their tags and requests one rebind. executeBindings then only clears the dirty flag, so
 * no view is changed after creation.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;

public final class CardImageBinding extends ImageTextType2Binding {

    public long dirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image view is found by id into slot 2; slots 0 and 1, the card and the title, are
        // found through their binding tags.
        sViewsWithIds.put(R.id.image, 2);
    }

    public CardImageBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private CardImageBinding(DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (androidx.cardview.widget.CardView) bindings[0], (com.zomato.ui.atomiclib.atom.ZRoundedImageView) bindings[2], (com.zomato.ui.atomiclib.atom.ZTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
            return variableSet;
    }

    @Override()
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll sets 0x1 again.
            dirtyFlags = 0;
        }
    }
}
