/*
 * Attaches the view model's pager adapter to the activity's view pager and tab layout, or sets the
 * view model's error flag when no adapter exists.
 */
package com.application.zomato.activities.dailytextmenu;

public final class MenuActivityCallback implements DailyTextMenuViewModel.MenuListener {

    public final DailyAndTextMenuActivity activity;

    public MenuActivityCallback(DailyAndTextMenuActivity activity) {
        this.activity = activity;
    }

    public final void showMenuTabs() {
        boolean hasMenu = activity.viewModel.pagerAdapter != null;
        if(hasMenu) {
            activity.binding.viewPager.setAdapter(activity.viewModel.pagerAdapter);
            // Swiping is turned on only once an adapter has been attached.
            activity.binding.viewPager.setSwipeable(true);
            activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);
        } else {
            activity.viewModel.hasError = true;
            activity.viewModel.notifyPropertyChanged(550);
        }
    }
}
