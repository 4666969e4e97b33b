/*
 * Concrete binding for the menu toolbar: it looks up six view slots, keeps one dirty-flag word and
 * copies mTitle into toolbarTitle when bindings run. setTitle or invalidateAll set a bit and
 * request a rebind. executeBindings later snapshots and clears the bits under the lock and applies
 * the text through PaymentsBindingAdapters.TextBinder.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.PaymentsBindingAdapters;

public class FragmentMenuToolbarBindingImpl extends FragmentMenuToolbarBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title changed and bit 2 means a full refresh; executeBindings acts when
     * either is set (mask 3).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        IncludedLayouts includes = null;
        sIncludes = includes;
        // Maps view ids to slots in the array mapBindings returns; slot 0 (root) and slot 1
        // (title) have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_arrow_back, 2);
        sViewsWithIds.put(R.id.toolbar_search_icon, 3);
        sViewsWithIds.put(R.id.toolbar_book_icon, 4);
        sViewsWithIds.put(R.id.toolbar_share_icon, 5);
    }

    public FragmentMenuToolbarBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    private FragmentMenuToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots do not follow parameter order: the book icon is slot 4 and the search icon slot 3,
        // matching the id table above.
        super(bindingComponent, view, 0, (ZIconFontTextView) objArr[2], (ZIconFontTextView) objArr[4], (ZIconFontTextView) objArr[3], (ZIconFontTextView) objArr[5], (ZTextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(view);
        // Replaces the -1 written above with 2, so the first pass applies the title even if
        // setTitle was never called.
        invalidateAll();
    }

    @Override // com.library.zomato.ordering.databinding.FragmentMenuToolbarBinding
    public void setTitle(String str) {
        // Written before the lock is taken, so a rebind that reads bit 1 under the same lock also
        // sees this value.
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(652);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.mTitle;
        // Example: after setTitle the flags are 1, and 1 & 3 is 1, so the text is applied. After
        // invalidateAll the flags are 2, and 2 & 3 is 2, so the current title is applied again
        // even if it is unchanged or null.
        if ((dirtyFlags & 3) != 0) {
            PaymentsBindingAdapters.TextBinder(this.toolbarTitle, str, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Any other variable id returns false; a non-String value for 652 fails the cast.
        if (652 != i) {
            return false;
        }
        setTitle((String) obj);
        return true;
    }
}
