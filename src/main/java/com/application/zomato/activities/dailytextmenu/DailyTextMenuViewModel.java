/*
 * Drives the menu screen. The constructor creates a fresh repository, publishes it as the shared
 * instance, points its callback at this model, and fills it from the extras, parsing any passed
 * menu list as text or daily menus. On start, a repository with no sections triggers a fetch.
 * Otherwise the pager adapter is built from the tab items and the activity shows the tabs.
 * onDestroy unhooks the callback and clears the shared instance.
 */
package com.application.zomato.activities.dailytextmenu;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zomato.restaurantkit.newRestaurant.data.DailyMenu;
import com.zomato.restaurantkit.newRestaurant.data.TextMenu;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;

public final class DailyTextMenuViewModel extends ViewModel {

    public DailyMenuRepository repository;
    public DailyTextMenuPagerAdapter pagerAdapter;
    public MenuListener listener;

    /**
     * Both flags are changed by the repository callback, which then calls notifyPropertyChanged to
     * update the layout.
     */
    public boolean hasError = false;
    public boolean isLoading = false;

    /**
     * Marker for the activity callback; callers cast to MenuActivityCallback.
     */
    public interface MenuListener {
    }

    public DailyTextMenuViewModel(@NonNull Bundle extras, MenuListener listener) {
        this.listener = listener;
        MenuRepositoryCallback callback = new MenuRepositoryCallback(this);
        repository = new DailyMenuRepository();
        DailyMenuRepository.instance = repository;
        repository.callback = callback;

        // Missing extras default to false for the text-menu flag, 0 for the restaurant id and
        // empty strings for the times.
        repository.isTextMenu = extras.getBoolean("IS_TEXT_MENU_EXTRA", false);
        repository.restaurantId = extras.getInt("RESTAURANT_ID_EXTRA", 0);
        repository.startTime = extras.getString("START_TIME", "");
        repository.endTime = extras.getString("END_TIME", "");

        if(extras.getSerializable("MENU_LIST_EXTRA") != null) {
            if(repository.isTextMenu) {
                repository.parseTextMenus((ArrayList<TextMenu>) extras.getSerializable("MENU_LIST_EXTRA"));
            } else {
                repository.parseDailyMenus((ArrayList<DailyMenu>) extras.getSerializable("MENU_LIST_EXTRA"),
                        repository.startTime, repository.endTime);
            }
        }

        this.repository = DailyMenuRepository.instance;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if(repository.menuSections == null) {
            repository.fetchMenu(null);
        } else {
            // The listener is cast to MenuActivityCallback, so it must be that class for this code
            // to reach the activity's fragment manager.
            pagerAdapter = new DailyTextMenuPagerAdapter(((MenuActivityCallback)listener).activity.getSupportFragmentManager(), repository.getTabItems());
            ((MenuActivityCallback)listener).showMenuTabs();
        }
    }

    @Override
    public final void onDestroy() {
        repository.callback = null;
        DailyMenuRepository.instance = null;
        repository = null;
        listener = null;
        super.onDestroy();
    }
}
