/*
 * Carries no view references, only a ProfileViewModel variable and one observable slot. A subclass
 * implements setViewModel to store the model.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.ProfileViewModel;

public abstract  class ProfileBinding extends ViewDataBinding {
    public ProfileViewModel viewModel;
    public static final int defaultVariableId = 0;
    public ProfileBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 1);
    }
    public abstract void setViewModel(@Nullable ProfileViewModel Model);
}
