/*
 * Binds a RestaurantInfoBarViewModel to a row of five included button bindings, from firstItem
 * through fifthItem. Each child gets a UserActionButtonViewModel built from one button of the bar
 * and its shared actionListener. Each child view model is registered in its own observable slot,
 * so a change to one child marks only that child's dirty bit. A change to the bar view model (bit
 * 1024) or a full invalidation (bit 2048) rebuilds all five. executeBindings then pushes the child
 * view models down and runs the children's bindings synchronously. Lifecycle owner, invalidation
 * and pending-state checks are all forwarded to the five children.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.UserActionButtonViewModel;

public final class ResInfoNavBarButtonLayoutBinding2 extends ResInfoNavBarButtonLayoutBaseBinding {

    /**
     * Describes the six mapped bindings. The root LinearLayout at index 0 includes the same button
     * layout five times, at binding indices 1 to 5.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includes = includedLayouts;
        String[] strArr = {"res_info_nav_bar_button_layout", "res_info_nav_bar_button_layout", "res_info_nav_bar_button_layout", "res_info_nav_bar_button_layout", "res_info_nav_bar_button_layout"};
        includedLayouts.setIncludes(0, strArr, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.res_info_nav_bar_button_layout, R.layout.res_info_nav_bar_button_layout, R.layout.res_info_nav_bar_button_layout, R.layout.res_info_nav_bar_button_layout, R.layout.res_info_nav_bar_button_layout});
    }

    public ResInfoNavBarButtonLayoutBinding2(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 6 must match the size of includes, because indices 1 to 5 are read as child bindings
        // below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includes, null));
    }

    // Receives the views mapped once by the public constructor.
    private ResInfoNavBarButtonLayoutBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The binding order fixes the positions, from bindings[1] as firstItem through bindings[5]
        // as fifthItem.
        super(dataBindingComponent, view, (ResInfoNavBarButtonBinding) bindings[1], (ResInfoNavBarButtonBinding) bindings[2], (ResInfoNavBarButtonBinding) bindings[3], (ResInfoNavBarButtonBinding) bindings[4], (ResInfoNavBarButtonBinding) bindings[5]);
        // Each child is attached as a contained binding, so its rebinds and lifecycle follow this
        // parent.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.fifthItem);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit and invalidates every child before the first pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(RestaurantInfoBarViewModel restaurantInfoBarViewModel) {
        // Slot 10 maps to dirty bit 1024 in onFieldChange.
        updateRegistration(10, restaurantInfoBarViewModel);
        this.viewModel = restaurantInfoBarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        // 702 is the variable id that setVariable matches.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        UserActionButtonViewModel userActionButtonViewModel;
        UserActionButtonViewModel userActionButtonViewModel2;
        UserActionButtonViewModel userActionButtonViewModel3;
        UserActionButtonViewModel userActionButtonViewModel4;
        UserActionButtonViewModel userActionButtonViewModel5;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read after the flags are taken, so the pass uses whatever was set
        // last.
        RestaurantInfoBarViewModel restaurantInfoBarViewModel = this.viewModel;
        // Each mask combines the slot's own field bit with the view model bit (1024) and the rebind-all bit (2048).
        if ((3655 & j) != 0) {
            // Bit 1 (slot 0) drives the third button, at index 2. For example, j = 1 passes only
            // this mask, so only thirdItem gets a fresh view model.
            if ((j & 3073) != 0) {
                // A null bar view model gives a null child, which clears the child binding and its
                // slot registration.
                if (restaurantInfoBarViewModel != null) {
                    userActionButtonViewModel3 = new UserActionButtonViewModel(restaurantInfoBarViewModel.getButtonAt(2), restaurantInfoBarViewModel.actionListener);
                } else {
                    userActionButtonViewModel3 = null;
                }
                // A new UserActionButtonViewModel is created on every pass, so it must be
                // re-registered so that later changes to it set bit 1.
                updateRegistration(0, userActionButtonViewModel3);
            } else {
                userActionButtonViewModel3 = null;
            }
            // Bit 2 (slot 1) drives the second button, at index 1.
            if ((j & 3074) != 0) {
                if (restaurantInfoBarViewModel != null) {
                    userActionButtonViewModel2 = new UserActionButtonViewModel(restaurantInfoBarViewModel.getButtonAt(1), restaurantInfoBarViewModel.actionListener);
                } else {
                    userActionButtonViewModel2 = null;
                }
                updateRegistration(1, userActionButtonViewModel2);
            } else {
                userActionButtonViewModel2 = null;
            }
            // Bit 4 (slot 2) drives the fourth button, at index 3.
            if ((j & 3076) != 0) {
                if (restaurantInfoBarViewModel != null) {
                    userActionButtonViewModel4 = new UserActionButtonViewModel(restaurantInfoBarViewModel.getButtonAt(3), restaurantInfoBarViewModel.actionListener);
                } else {
                    userActionButtonViewModel4 = null;
                }
                updateRegistration(2, userActionButtonViewModel4);
            } else {
                userActionButtonViewModel4 = null;
            }
            // Bit 64 (slot 6) drives the first button, at index 0.
            if ((j & 3136) != 0) {
                if (restaurantInfoBarViewModel != null) {
                    userActionButtonViewModel = new UserActionButtonViewModel(restaurantInfoBarViewModel.getButtonAt(0), restaurantInfoBarViewModel.actionListener);
                } else {
                    userActionButtonViewModel = null;
                }
                updateRegistration(6, userActionButtonViewModel);
            } else {
                userActionButtonViewModel = null;
            }
            // Bit 512 (slot 9) drives the fifth button, at index 4.
            if ((j & 3584) != 0) {
                if (restaurantInfoBarViewModel != null) {
                    userActionButtonViewModel5 = new UserActionButtonViewModel(restaurantInfoBarViewModel.getButtonAt(4), restaurantInfoBarViewModel.actionListener);
                } else {
                    userActionButtonViewModel5 = null;
                }
                updateRegistration(9, userActionButtonViewModel5);
            } else {
                userActionButtonViewModel5 = null;
            }
        } else {
            // No relevant bit is set, so every child keeps its current view model because none of
            // the setters below run.
            userActionButtonViewModel3 = null;
            userActionButtonViewModel4 = null;
            userActionButtonViewModel2 = null;
            userActionButtonViewModel = null;
            userActionButtonViewModel5 = null;
        }
        // Each child is updated only when its own mask matched, using the same masks that built
        // its view model.
        if ((j & 3136) != 0) {
            this.firstItem.setViewModel(userActionButtonViewModel);
        }
        if ((j & 3074) != 0) {
            this.secondItem.setViewModel(userActionButtonViewModel2);
        }
        if ((j & 3073) != 0) {
            this.thirdItem.setViewModel(userActionButtonViewModel3);
        }
        if ((j & 3076) != 0) {
            this.fourthItem.setViewModel(userActionButtonViewModel4);
        }
        if ((j & 3584) != 0) {
            this.fifthItem.setViewModel(userActionButtonViewModel5);
        }
        // Children run their pending bindings now rather than on a later frame, so the row updates
        // in one pass.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
        ViewDataBinding.executeBindingsOn(this.fifthItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The row counts as pending if this binding or any of the five children still has
            // work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.firstItem.hasPendingBindings() || this.secondItem.hasPendingBindings() || this.thirdItem.hasPendingBindings() || this.fourthItem.hasPendingBindings() || this.fifthItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 appears in every slot mask, so the next pass rebuilds all five children.
            this.mDirtyFlags = 2048L;
        }
        // Children are invalidated too, because their own flags are separate from this binding's.
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.fifthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The slot index picks the dirty bit. Slots 0, 1, 2, 6 and 9 hold child view models, and
        // slot 10 holds the bar view model.
        switch (i) {
            case 0: {
                UserActionButtonViewModel userActionButtonViewModel = (UserActionButtonViewModel) obj;
                // Only whole-object notifications (property id 0) mark the slot dirty, and every
                // other id returns false.
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                UserActionButtonViewModel userActionButtonViewModel = (UserActionButtonViewModel) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                UserActionButtonViewModel userActionButtonViewModel = (UserActionButtonViewModel) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                ResInfoNavBarButtonBinding resInfoNavBarButtonBinding = (ResInfoNavBarButtonBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
            case 4: {
                ResInfoNavBarButtonBinding resInfoNavBarButtonBinding = (ResInfoNavBarButtonBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                ResInfoNavBarButtonBinding resInfoNavBarButtonBinding = (ResInfoNavBarButtonBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
            case 6: {
                UserActionButtonViewModel userActionButtonViewModel = (UserActionButtonViewModel) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            }
            case 7: {
                ResInfoNavBarButtonBinding resInfoNavBarButtonBinding = (ResInfoNavBarButtonBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            }
            case 8: {
                ResInfoNavBarButtonBinding resInfoNavBarButtonBinding = (ResInfoNavBarButtonBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            }
            case 9: {
                UserActionButtonViewModel userActionButtonViewModel = (UserActionButtonViewModel) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            }
            // Bit 1024 is in every slot mask, so a change to the bar view model rebuilds all five
            // buttons.
            case 10: {
                RestaurantInfoBarViewModel restaurantInfoBarViewModel = (RestaurantInfoBarViewModel) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner so that its lifecycle-aware observations match the
        // parent's.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
        this.fourthItem.setLifecycleOwner(lifecycleOwner);
        this.fifthItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Only id 702 is accepted, and any other id returns false so callers know the variable is
        // not in this layout.
        if (702 == i) {
            setViewModel((RestaurantInfoBarViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }
}
