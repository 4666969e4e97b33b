/*
 * Abstract binding for a blog item layout that holds a nullable BlogItemViewModel, which
 * subclasses set through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.BlogItemViewModel;

public abstract class BlogItemBinding extends ViewDataBinding {
    public final static int viewModelVariableId=0;

    @Nullable
    public BlogItemViewModel viewModel;

    public BlogItemBinding(Object bindingComponent,View root){
        // Reserves one observable local field slot.
        super(bindingComponent,root,1);
    }

    public abstract void setViewModel(@Nullable BlogItemViewModel viewModel);
}
