/*
 * Binds a bar of five action buttons, each an included res_info_bar_button_layout, to one
 * ItemResInfoBarViewModel stored as viewHolder. executeBindings takes a snapshot of dirtyFlags and
 * works on each button whose bits are set. For that button it builds a UserActionButtonViewModel
 * from the holder's button at that position and its action listener, registers it for change
 * callbacks and pushes it into the matching included binding. onFieldChange turns callbacks from
 * the holder or from a button view model into dirty bits, and setViewHolder sets the holder bit;
 * both lead to a later executeBindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * act on this binding and on all five included ones.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewholders.ItemResInfoBarViewModel;
import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel;

public final class ResInfoBarBinding extends ActionButtonsBinding
{
    /**
     * All five includes sit in the root view at slot 0 and their bindings fill slots 1 to 5, so
     * mapBindings gets a 6-slot array and no id table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bit layout: 0x1 third, 0x2 second, 0x4 fourth, 0x40 first and 0x200 fifth button view model;
     * 0x400 the holder; 0x800 a full invalidate; 0x8, 0x10, 0x20, 0x80 and 0x100 are set by the
     * included bindings in onFieldChange.
     */
    public long dirtyFlags;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(6)).setIncludes(0, new String[] { "res_info_bar_button_layout", "res_info_bar_button_layout", "res_info_bar_button_layout", "res_info_bar_button_layout", "res_info_bar_button_layout" }, new int[] { 1, 2, 3, 4, 5 }, new int[] { R.layout.res_info_bar_button_layout, R.layout.res_info_bar_button_layout, R.layout.res_info_bar_button_layout, R.layout.res_info_bar_button_layout, R.layout.res_info_bar_button_layout });
    }
    
    public ResInfoBarBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, ResInfoBarBinding.sIncludes, null));
    }
    
    // Receives the views mapped once by the public constructor.
    private ResInfoBarBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots 1 to 5 become firstItem to fifthItem in order; setContainedBinding below relies on
        // the superclass having stored them.
        super(bindingComponent, view, (NewRestaurantBinding) bindings[1], (NewRestaurantBinding) bindings[2], (NewRestaurantBinding) bindings[3], (NewRestaurantBinding) bindings[4], (NewRestaurantBinding) bindings[5]);
        // -1 is overwritten at once by invalidateAll, which leaves only 0x800, a bit every button
        // mask below contains.
        this.dirtyFlags = -1L;
        this.setContainedBinding(this.firstItem);
        this.setContainedBinding(this.secondItem);
        this.setContainedBinding(this.thirdItem);
        this.setContainedBinding(this.fourthItem);
        this.setContainedBinding(this.fifthItem);
        ((LinearLayout) bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during the rebind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemResInfoBarViewModel viewHolder = this.viewHolder;
        UserActionButtonViewModel thirdViewModel;
        UserActionButtonViewModel secondViewModel;
        UserActionButtonViewModel fourthViewModel;
        UserActionButtonViewModel firstViewModel;
        UserActionButtonViewModel fifthViewModel;
        // 0xE47 is the union of the five button masks; if none match, every view model stays null,
        // but none is pushed either, since each setViewModel below is guarded by the same mask.
        if ((dirtyFlags & 0xE47L) != 0x0L) {
            // 0xC01 is the third button bit 0x1 plus holder bit 0x400 and invalidate bit 0x800;
            // e.g. after setViewHolder the flags hold 0x400, which matches this and all four other
            // masks, so every button is rebuilt.
            if ((dirtyFlags & 0xC01L) != 0x0L) {
                if (viewHolder != null) {
                    // Buttons are read by index 0 to 4 in the holder; the third button uses index
                    // 2.
                    thirdViewModel = new UserActionButtonViewModel(viewHolder.getButtonAt(2), viewHolder.getActionListener());
                }
                else {
                    thirdViewModel = null;
                }
                // Registers the new view model as local field 0, so its property changes come back
                // as onFieldChange case 0 and set bit 0x1; a null value clears that registration.
                this.updateRegistration(0, thirdViewModel);
            }
            else {
                thirdViewModel = null;
            }
            // If only bit 0x1 is set, this test fails (0x1 & 0xC02 is 0), the second view model
            // stays null and the setViewModel for secondItem is skipped, so the item keeps its old
            // one.
            if ((dirtyFlags & 0xC02L) != 0x0L) {
                if (viewHolder != null) {
                    secondViewModel = new UserActionButtonViewModel(viewHolder.getButtonAt(1), viewHolder.getActionListener());
                }
                else {
                    secondViewModel = null;
                }
                this.updateRegistration(1, secondViewModel);
            }
            else {
                secondViewModel = null;
            }
            if ((dirtyFlags & 0xC04L) != 0x0L) {
                if (viewHolder != null) {
                    fourthViewModel = new UserActionButtonViewModel(viewHolder.getButtonAt(3), viewHolder.getActionListener());
                }
                else {
                    fourthViewModel = null;
                }
                this.updateRegistration(2, fourthViewModel);
            }
            else {
                fourthViewModel = null;
            }
            // The first button uses local field 6 and bit 0x40, out of step with the order of the
            // other buttons.
            if ((dirtyFlags & 0xC40L) != 0x0L) {
                if (viewHolder != null) {
                    firstViewModel = new UserActionButtonViewModel(viewHolder.getButtonAt(0), viewHolder.getActionListener());
                }
                else {
                    firstViewModel = null;
                }
                this.updateRegistration(6, firstViewModel);
            }
            else {
                firstViewModel = null;
            }
            // 0xE00 covers fifth button bit 0x200 plus the holder and invalidate bits.
            if ((dirtyFlags & 0xE00L) != 0x0L) {
                if (viewHolder != null) {
                    fifthViewModel = new UserActionButtonViewModel(viewHolder.getButtonAt(4), viewHolder.getActionListener());
                }
                else {
                    fifthViewModel = null;
                }
                this.updateRegistration(9, fifthViewModel);
            }
            else {
                fifthViewModel = null;
            }
        }
        else {
            thirdViewModel = null;
            fourthViewModel = null;
            secondViewModel = null;
            firstViewModel = null;
            fifthViewModel = null;
        }
        // Only items whose masks matched get a new view model; the others keep what they had.
        if ((dirtyFlags & 0xC40L) != 0x0L) {
            this.firstItem.setViewModel(firstViewModel);
        }
        if ((dirtyFlags & 0xC02L) != 0x0L) {
            this.secondItem.setViewModel(secondViewModel);
        }
        if ((dirtyFlags & 0xC01L) != 0x0L) {
            this.thirdItem.setViewModel(thirdViewModel);
        }
        if ((dirtyFlags & 0xC04L) != 0x0L) {
            this.fourthItem.setViewModel(fourthViewModel);
        }
        if ((dirtyFlags & 0xE00L) != 0x0L) {
            this.fifthItem.setViewModel(fifthViewModel);
        }
        // Each included binding then runs its own pending work, including the view model just set.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
        ViewDataBinding.executeBindingsOn(this.fifthItem);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Included bindings are checked in order, and the first pending one ends the search.
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }
        if (this.fifthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them: 0x800 alone matches all five button
            // masks, so the next pass rebuilds every button.
            this.dirtyFlags = 2048L;
        }
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.fifthItem.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean handled = true;
        // n is the local field id given to updateRegistration and n2 the property id; only
        // property id 0 is handled, and any other returns false and leaves the flags unchanged.
        switch (n) {
            default: {
                return false;
            }
            // Field 10 is the holder registered by setViewHolder; its bit 0x400 rebuilds all five
            // buttons.
            case 10: {
                final ItemResInfoBarViewModel viewHolder = (ItemResInfoBarViewModel)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x400L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 9: {
                final UserActionButtonViewModel viewModel = (UserActionButtonViewModel)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x200L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            // Cases 8, 7, 5, 4 and 3 set bits that no mask in executeBindings tests, so they only
            // make hasPendingBindings return true.
            case 8: {
                final NewRestaurantBinding binding = (NewRestaurantBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x100L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 7: {
                final NewRestaurantBinding binding = (NewRestaurantBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 6: {
                final UserActionButtonViewModel viewModel = (UserActionButtonViewModel)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 5: {
                final NewRestaurantBinding binding = (NewRestaurantBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 4: {
                final NewRestaurantBinding binding = (NewRestaurantBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                final NewRestaurantBinding binding = (NewRestaurantBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                final UserActionButtonViewModel viewModel = (UserActionButtonViewModel)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                final UserActionButtonViewModel viewModel = (UserActionButtonViewModel)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
            case 0: {
                final UserActionButtonViewModel viewModel = (UserActionButtonViewModel)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                }
                else {
                    handled = false;
                }
                return handled;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
        this.fourthItem.setLifecycleOwner(lifecycleOwner);
        this.fifthItem.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only variable id 702 is accepted and passed to setViewHolder; any other id returns
        // false.
        if (702 == n) {
            this.setViewHolder((ItemResInfoBarViewModel)o);
            return true;
        }
        return false;
    }
    
    @Override
    public final void setViewHolder(final ItemResInfoBarViewModel viewHolder) {
        // Registering first makes the binding listen to the new holder, and stop listening to the
        // old one, before the field changes.
        this.updateRegistration(10, viewHolder);
        this.viewHolder = viewHolder;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding about id 702, then schedules the rebind that applies
        // bit 0x400.
        this.notifyPropertyChanged(702);
        super.requestRebind();
    }
}
