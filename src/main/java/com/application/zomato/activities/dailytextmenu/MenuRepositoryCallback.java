/*
 * Turns repository events into view model state. Loading start sets the loading flag and clears
 * the error, and an error clears loading and sets the error flag. A finished load builds the pager
 * adapter from the parsed tabs, or flags an error when there are none, and then asks the activity
 * to show the tabs.
 */
package com.application.zomato.activities.dailytextmenu;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.repository.Repository;

public final class MenuRepositoryCallback implements Repository.Callback {

    public final DailyTextMenuViewModel viewModel;

    public MenuRepositoryCallback(DailyTextMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(String error) {
        viewModel.isLoading = false;
        viewModel.notifyPropertyChanged(556);
        viewModel.hasError = true;
        viewModel.notifyPropertyChanged(550);
    }

    @Override
    public final void onLoadMoreStarted() {
        viewModel.isLoading = true;
        viewModel.notifyPropertyChanged(556);
        viewModel.hasError = false;
        viewModel.notifyPropertyChanged(550);
    }

    @Override
    public final void onRetryClicked() {
        viewModel.isLoading = false;
        viewModel.notifyPropertyChanged(556);
        // Null or empty sections count as an error, and in that case the pager adapter keeps
        // whatever value it already held.
        boolean isError = ListUtils.isNullOrEmpty(viewModel.repository.menuSections);
        if(isError) {
            viewModel.hasError = true;
            viewModel.notifyPropertyChanged(550);
        } else {
            viewModel.pagerAdapter = new DailyTextMenuPagerAdapter(((MenuActivityCallback)viewModel.listener).activity.getSupportFragmentManager(), viewModel.repository.getTabItems());
            viewModel.hasError = false;
            viewModel.notifyPropertyChanged(550);
        }

        ((MenuActivityCallback)viewModel.listener).showMenuTabs();
    }

    /** Nothing is held that needs clearing. */
    @Override
    public final void onCleared() {
    }
}
