/*
 * Abstract binding base holding an ExpertDetailViewModel in viewModel, set through the abstract
 * setExpertViewModel, and reserving one observed-field slot through the super call.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.expertDetail.viewModel.ExpertDetailViewModel;

public abstract class ExpertDetailBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public ExpertDetailViewModel viewModel;

    public ExpertDetailBinding(Object obj, View view) {
        super(obj, view, 1);
    }

    public abstract void setExpertViewModel(ExpertDetailViewModel expertDetailViewModel);
}
