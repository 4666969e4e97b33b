/*
 * Binds a layout to a GoldCartViewModel: the view model's error code decides which of the item
 * list, progress bar, no-content view and included payment-failure layout is visible, and its
 * error title, subtitle and current step fill the no-content view. Property notifications from the
 * view model reach onChangeViewModel, which sets one bit in mDirtyFlags per property.
 * executeBindings then takes and clears those bits and updates only the views whose masks overlap
 * them. The included pgFailureLayout binding is invalidated, executed and given the lifecycle
 * owner together with this one.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartViewModel;
import com.library.zomato.ordering.databinding.LayoutPgFailureBinding;
import com.library.zomato.ordering.menucart.NewCartButton;
import com.zomato.android.zcommons.nocontentview.NoContentView;

public final class GoldCartCheckoutBinding extends GoldCartBinding {
    /**
     * The layout_pg_failure include sits inside the view at index 1, which is passed on as the
     * FrameLayout, and its binding is stored at index 7 of the array from mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to their indexes so that mapBindings
     * still places them in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work, guarded by synchronized(this): 1 for a whole-object change in slot
     * 0, 2 for the view model itself, 4 through 256 for view-model properties 435, 411, 326, 323,
     * 324, 325 and 375 in that order, and 512 for a full invalidate.
     */
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView3;

    static {
        ViewDataBinding.IncludedLayouts iVar = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = iVar;
        iVar.setIncludes(1, new String[]{"layout_pg_failure"}, new int[]{7}, new int[]{R.layout.layout_pg_failure});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.closeButtonContainer, 6);
        sparseIntArray.put(R.id.content_layout, 8);
        sparseIntArray.put(R.id.view_cart_shadow, 9);
        sparseIntArray.put(R.id.goldPurchaseCheckoutButton, 10);
    }

    public GoldCartCheckoutBinding(DataBindingComponent bVar, @NonNull View view) {
        // mapBindings walks the view tree once into an 11-slot array, and the private constructor
        // then casts each slot to its view type.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 11, sIncludes, sViewsWithIds));
    }

    private GoldCartCheckoutBinding(DataBindingComponent bVar, @NonNull View view, Object[] objArr) {
        super(bVar, view, (View) objArr[6], (FrameLayout) objArr[1], (NewCartButton) objArr[10], (NoContentView) objArr[5], (ProgressBar) objArr[4], (RecyclerView) objArr[2], (LayoutPgFailureBinding) objArr[7]);
        // Starting at -1 marks everything dirty; invalidateAll below then narrows this to 512,
        // which every mask in executeBindings contains.
        this.mDirtyFlags = -1;
        // The binding tags that mapBindings used to find these views are cleared once the views
        // are held.
        this.cartContainer.setTag((Object) null);
        this.noContentView.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.itemsList.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        linearLayout.setTag((Object) null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[3];
        this.mboundView3 = linearLayout2;
        linearLayout2.setTag((Object) null);
        // Makes the include a child binding so that it is rebound along with this one.
        setContainedBinding(this.pgFailureLayout);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(GoldCartViewModel goldCartViewModel) {
        // Slot 1 observes the view model, so its property changes arrive in onFieldChange with id
        // 1 and go on to onChangeViewModel.
        updateRegistration(1, goldCartViewModel);
        this.viewModel = goldCartViewModel;
        synchronized (this) {
            // Bit 2 is in every mask, so a new view model refreshes all views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while binding
            // runs marks a new pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoldCartViewModel goldCartViewModel = this.viewModel;
        // Each default of 0 means VISIBLE, so with a null view model every section is shown and
        // the texts stay null.
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        String str = null;
        String str2 = null;
        // Each section is shown only for its matching state code of the view model.
        if ((j & 1022) != 0) {
            // 518 = 512|4|2, for property 435. Codes 300, 200 and 600 show the item list and the
            // LinearLayout at index 3; any other code hides both.
            if ((j & 518) != 0 && goldCartViewModel != null) {
                int i6 = goldCartViewModel.getErrorCode();
                i3 = (i6 == 300 || i6 == 200 || i6 == 600) ? 0 : 8;
            }
            // 738 = 512|128|64|32|2, for properties 323, 324 and 325.
            if ((j & 738) != 0 && goldCartViewModel != null) {
                str2 = goldCartViewModel.getErrorSubtitle();
                str = goldCartViewModel.getErrorTitle();
                i2 = goldCartViewModel.getCurrentStep();
            }
            // 530 = 512|16|2, for property 326. Example: code 400 gives 0 here so the no-content
            // view shows, while the 518 branch yields 8 and hides the list.
            if ((j & 530) != 0 && goldCartViewModel != null) {
                i4 = goldCartViewModel.getErrorCode() == 400 ? 0 : 8;
            }
            // 770 = 512|256|2, for property 375, drives the payment-failure include.
            if ((j & 770) != 0 && goldCartViewModel != null) {
                i5 = goldCartViewModel.getErrorCode() == 500 ? 0 : 8;
            }
            // 522 = 512|8|2, for property 411, drives the progress bar.
            if ((j & 522) != 0 && goldCartViewModel != null) {
                i = goldCartViewModel.getErrorCode() == 100 ? 0 : 8;
            }
        }
        if ((j & 530) != 0) {
            this.noContentView.setVisibility(i4);
        }
        if ((j & 738) != 0) {
            NoContentView noContentView = this.noContentView;
            // Boxing an int always gives a non-null value, so the type is always set; with a null
            // view model it is 0.
            Integer valueOf = i2;
            Boolean bool = Boolean.FALSE;
            if (noContentView != null) {
                if (valueOf != null) {
                    noContentView.setNoContentViewType(valueOf);
                }
                if (str != null) {
                    noContentView.setTitle(str);
                }
                if (str2 != null) {
                    noContentView.setMessage(str2);
                }
                // bool is the constant FALSE and never null, so refreshView runs after each update
                // of type, title and message.
                if (bool != null) {
                    noContentView.refreshView();
                }
            }
        }
        if ((j & 522) != 0) {
            this.progressBar.setVisibility(i);
        }
        if ((j & 518) != 0) {
            this.itemsList.setVisibility(i3);
            this.mboundView3.setVisibility(i3);
        }
        if ((j & 770) != 0) {
            this.pgFailureLayout.getRoot().setVisibility(i5);
        }
        // The include is executed on every pass, whatever bits were set in this binding.
        ViewDataBinding.executeBindingsOn(this.pgFailureLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.pgFailureLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 alone is enough because every mask includes it; the include is invalidated too.
            this.mDirtyFlags = 512;
        }
        this.pgFailureLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 only reacts to whole-object changes (id 0) by setting bit 1; slot 1 goes to
        // onChangeViewModel; any other slot returns false.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeViewModel((GoldCartViewModel) obj, i2);
        } else if (i2 != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Maps each view-model property id to its own dirty bit and returns true so that a rebind is
     * scheduled; an unknown id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModel(GoldCartViewModel goldCartViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 435) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 411) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 326) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 323) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 324) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 325) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i != 375) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner qVar) {
        super.setLifecycleOwner(qVar);
        // Forwarded so that the include observes lifecycle-aware data with the same owner.
        this.pgFailureLayout.setLifecycleOwner(qVar);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 699, the id notified in setViewModel, is accepted; any other id returns
        // false.
        if (699 != i) {
            return false;
        }
        setViewModel((GoldCartViewModel) obj);
        return true;
    }
}
