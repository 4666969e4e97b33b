/*
 * Shows the title from a ResTrustworthyViewModel in one ZTextView. setViewModel and onFieldChange
 * set dirty bits, invalidateAll sets its own bit, and executeBindings copies and clears them under
 * the lock, then writes the title once per pass if any relevant bit was set.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResTrustworthyData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResTrustworthyViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemResTrustworthyLayoutBinding
extends TrustworthyTitleBindingBase {
    /**
     * Bit 1 means the view model was replaced or announced a whole-object change. Bit 2 means
     * property 652 changed, and bit 4 comes from invalidateAll.
     */
    public long mDirtyFlags = -1;

    public ItemResTrustworthyLayoutBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ItemResTrustworthyLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the title text view passed to the base, and slot 0 is the ConstraintLayout
        // root.
        super(bindingComponent, view, (ZTextView)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(ResTrustworthyViewModel resTrustworthyViewModel) {
        // Moves the slot 0 listener to the new view model, so its change notifications reach
        // onFieldChange.
        this.updateRegistration(0, resTrustworthyViewModel);
        this.viewModel = resTrustworthyViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = null;
        ResTrustworthyViewModel resTrustworthyViewModel = this.viewModel;
        // Masking with 7 combines all three bits, so any of them causes the title to be refreshed.
        long l2 = l & 7;
        if (l2 != 0 && resTrustworthyViewModel != null) {
            ResTrustworthyData resTrustworthyData = resTrustworthyViewModel.data;
            // A present view model with null data or a null title yields an empty string. A null
            // view model leaves title null, and null is what setText receives.
            if (resTrustworthyData == null || (title = resTrustworthyData.getTitle()) == null) {
                title = "";
            }
        }
        if (l2 != 0) {
            // Guarded separately so the text is still written, as null, when the view model has
            // been cleared.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // Only slot 0, the view model, is observed, so any other slot is ignored.
        if (n != 0) {
            return false;
        }
        ResTrustworthyViewModel resTrustworthyViewModel = (ResTrustworthyViewModel)object;
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else {
            // Any property other than 0 or 652 returns false and triggers no rebind.
            if (n2 != 652) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        boolean bl = true;
        // 702 is the same id that setViewModel announces, so setting it through this generic path
        // behaves like a direct call.
        if (702 == n) {
            this.setViewModel((ResTrustworthyViewModel)object);
            return bl;
        }
        return false;
    }
}
