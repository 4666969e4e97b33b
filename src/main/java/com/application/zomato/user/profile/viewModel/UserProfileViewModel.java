/*
 * Profile screen view model with no members of its own beyond ViewModel.
 */
package com.application.zomato.user.profile.viewModel;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class UserProfileViewModel extends ViewModel {
}
