/*
 * Concrete binding for the album-selection screen that keeps the back arrow and recycler view
 * references and tracks pending work in a dirtyFlags bit mask. invalidateAll sets bit 2 and
 * onChangeViewModel sets bit 1. executeBindings only clears the mask, because nothing in this
 * layout is bound to model values.
 */
package com.zomato.android.zmediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zmediakit.photos.photos.viewmodel.SelectAlbumViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public final class ActivitySelectAlbumBindingImpl extends ActivitySelectMediaBinding {
    /**
     * Maps view ids to slots in the bindings array built by mapBindings; slot 0 holds the tagged
     * root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 2.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.appBarLayout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.back_arrow, 3);
        viewsWithIds.put(R.id.recycler_view, 4);
    }

    public ActivitySelectAlbumBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root at 0 plus the four views with ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private ActivitySelectAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 3 and 4 reach the base class. Slots 1 and 2 are cast to check their types and
        // are kept only in locals.
        super(bindingComponent, root, (ZIconFontTextView) bindings[3], (RecyclerView) bindings[4]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        Toolbar toolbar = (Toolbar) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a first rebind, which executeBindings then clears.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the mask under the same lock that the setters and executeBindings use, so it never
        // sees a half-updated value.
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
            // This assigns the value rather than OR-ing it, so any earlier bit 1 is replaced by 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 702 is accepted; every other id returns false and changes nothing.
        if (702 != variableId) {
            return false;
        }
        // The view model is accepted but nothing in this layout binds to it.
        SelectAlbumViewModel viewModel = (SelectAlbumViewModel) variable;
        return true;
    }

    /**
     * Left empty, so calling it stores nothing and requests no rebind.
     */
    @Override
    public final void setViewModel() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, and within it only field id 0 marks bit 1 dirty. Any
        // other combination returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SelectAlbumViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(SelectAlbumViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
