/*
 * Binds UserHeaderData to a UserProfileHeaderViewModel through data binding; all binding behavior
 * comes from BaseBindingViewHolder.
 */
package com.application.zomato.user.profile.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.model.UserHeaderData;
import com.application.zomato.user.profile.viewModel.UserProfileHeaderViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class UserHeaderViewHolder
        extends BaseBindingViewHolder<UserHeaderData, UserProfileHeaderViewModel> {

    public static final int VIEW_TYPE = 0;

    /**
     * Hands the binding and view model to the base class unchanged.
     */
    public UserHeaderViewHolder(ViewDataBinding binding, UserProfileHeaderViewModel viewModel) {
        super(binding, viewModel);
    }
}
