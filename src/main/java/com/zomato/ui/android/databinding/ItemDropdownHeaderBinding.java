/*
 * Binds a UniversalRvItemViewModel to a dropdown header row made of an icon font text, a title, a
 * subtitle and a clickable root layout. setViewModel observes the model in slot 0 and marks it
 * dirty; the base class then runs executeBindings, which copies the model's fields onto the views.
 * Changes the model reports arrive through onFieldChange and mark the same bit. All methods share
 * the dirtyFlags bit set, and it is only read or written while holding the lock on this binding.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.UniversalRvItemViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener;

public final class ItemDropdownHeaderBinding extends UniversalRvItemBinding {

    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind; mask 3 in executeBindings
     * covers both.
     */
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemDropdownHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root layout, 1 the subtitle, 2 the title and 3 the
        // icon, in the order the private constructor hands them to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemDropdownHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZIconFontTextView) bindings[3], (ZTextView) bindings[2], (ZTextView) bindings[1]);
        // The field starts with every bit set, and invalidateAll at the end of the constructor
        // replaces this with bit 2 so the first pass binds every view.
        this.dirtyFlags = -1;
        this.iconText.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(UniversalRvItemViewModel viewModel) {
        // Registering the model in slot 0 makes its property notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean iconTextIsVisible = false;
        long dirtyFlags;
        DebouncedOnClickListener viewModelRvItemClickListener = null;
        String iconTextIconFont = null;
        String titleTextTitle = null;
        String subtitleTextSub_title = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change made while binding runs
            // sets fresh bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        UniversalRvItemViewModel viewModel =   this.viewModel;
        // With a null view model the defaults are used: the icon is hidden, all three texts are
        // null and the root has no click listener.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                iconTextIsVisible = viewModel.iconVisible;
                iconTextIconFont = viewModel.iconFont;
                titleTextTitle = viewModel.title;
                subtitleTextSub_title = viewModel.subtitle;
                viewModelRvItemClickListener = viewModel.rvItemClickListener;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.iconText, iconTextIconFont);
            BindingUtils.setVisible(this.iconText, iconTextIsVisible);
            this.rootLayout.setOnClickListener(viewModelRvItemClickListener);
            TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextSub_title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped; bit 2 alone still
            // passes the mask-3 test and rebinds every view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Only slot 0, the view model, is ever registered, so notifications from any other slot
        // are ignored.
        return ((localFieldId != 0) ? false : onChangeViewModel((UniversalRvItemViewModel) localFieldObj, fieldId));
    }

    private boolean onChangeViewModel(UniversalRvItemViewModel viewModel, int fieldId) {
        // Field id 0 is the data-binding "all properties" id. Specific property ids return false
        // and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 699 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // rejected with false.
        if (699 == variableId) {
            setViewModel((UniversalRvItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
