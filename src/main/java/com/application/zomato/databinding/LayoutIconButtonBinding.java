/*
 * Abstract binding for an icon button layout that holds a ProfileSectionViewModel, which
 * subclasses set through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.ProfileSectionViewModel;

public abstract class LayoutIconButtonBinding extends ViewDataBinding {
    public ProfileSectionViewModel viewModel;

    public LayoutIconButtonBinding(Object bindingComponent,View root){
        // Reserves no observable local field slots.
        super(bindingComponent,root,0);
    }

    public abstract void setViewModel(@Nullable ProfileSectionViewModel profileSectionViewModel);
}
