/*
 * Binds a UserProfileItemViewModel to a profile tile. setVariable stores and observes the view
 * model, and a whole-object change marks it dirty. executeBindings reads the title, label, item
 * width, click listener and icon resource, then applies them to the clickable inner layout, the
 * icon, the container width and the label. One dirty bit plus the full-rebind bit cover
 * everything, so each pass rewrites all four views.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.UserProfileItemViewModel;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import payments.zomato.PaymentsBindingAdapters;

public final class TileProfileHeaderBusinessactionBinding extends UserProfileItemBinding {

    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ZImageView tileIcon;

    public TileProfileHeaderBusinessactionBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root FrameLayout, 1 the inner ConstraintLayout, 2 the container
        // FrameLayout, 3 the icon and 4 the label. No include or id tables are used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private TileProfileHeaderBusinessactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container (slot 2) and the label (slot 4) are passed up and stored by the
        // superclass, which is why they are later reached as container and tileLabel.
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (ZTextView) bindings[4]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.tileIcon = (ZImageView) bindings[3];
        this.tileIcon.setTag(null);
        this.container.setTag(null);
        this.tileLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it falls inside the 0x3 mask, so the first pass
                // binds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 129 is the BR id of the view model variable
        if (129 == variableId) {
            // The setter logic runs inline here, where other bindings use a separate method: it
            // observes the view model in slot 0, stores it and sets 0x1. Only id 129 is accepted,
            // and a value of another type throws ClassCastException.
            UserProfileItemViewModel viewModel = (UserProfileItemViewModel) variable;
            updateRegistration(0, viewModel);
            this.mViewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserProfileItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UserProfileItemViewModel ViewModel, int fieldId) {
        // Only fieldId 0 (all properties) sets the bit. Notifications for single properties return
        // false, so the tile refreshes only when the view model is replaced or reports a change to
        // everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        int viewModelItemWidth = 0;
        int viewModelIconRes = 0;
        java.lang.Integer viewModelIconResBoxed = null;
        OnClickListenerAdapter viewModelClickListener = null;
        java.lang.String viewModelLabel = null;
        UserProfileItemViewModel viewModel = mViewModel;

        // 0x3 is the view-model bit and the full-rebind bit together, and every value is read
        // under that one test.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model, the title and label stay null, the width stays 0, the
                // listener stays null and the boxed icon stays null.
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelLabel = viewModel.getLabel();
                    viewModelItemWidth = viewModel.getItemWidth();
                    viewModelClickListener = viewModel.getClickListener();
                    viewModelIconResBoxed = viewModel.getIconRes();
                }
                // safeUnbox maps a null icon Integer to 0, so loadImageOrBackground gets 0 when
                // there is no view model or no icon.
                viewModelIconRes = ViewDataBinding.safeUnbox(viewModelIconResBoxed);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener goes on the inner ConstraintLayout, not on the root FrameLayout, so
            // taps are handled by that inner layout.
            this.mboundView0.setOnClickListener(viewModelClickListener);
            ViewModelBindings.loadImageOrBackground(this.tileIcon, viewModelLabel, viewModelIconRes);
            ViewModelBindings.setWidth(viewModelItemWidth, this.container);
            // The label's text comes from getTitle(), while getLabel() goes to the icon loader
            // together with the icon resource.
            PaymentsBindingAdapters.setTileTitle(this.tileLabel, viewModelTitle, null);
        }
    }
}
