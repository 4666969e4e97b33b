/*
 * Backs one tab's list. On start it takes the section list at its menu index from the shared
 * repository instance, wraps that list in a new adapter, and sets the empty flag for the layout.
 * When there is no repository, or the section list is null or empty, the tab is marked empty and
 * no adapter is built.
 */
package com.application.zomato.activities.dailytextmenu;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;

public final class DailyMenuListViewModel extends RecyclerViewViewModel {

    public boolean isEmpty = false;

    public DailyAndTextMenuRecyclerViewAdapter adapter;
    public DailyMenuRepository repository;
    public int menuIndex;

    public DailyMenuListViewModel(int menuIndex) {
        this.menuIndex = menuIndex;
        // A missing shared instance is only printed, which leaves repository null. onStart then
        // treats the tab as empty.
        try {
            DailyMenuRepository instance = DailyMenuRepository.instance;
            if(instance == null) {
                throw new RepositoryNeverInitializedException();
            }
            repository = instance;
        } catch (RepositoryNeverInitializedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public final RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // get(menuIndex) requires the index to be below the number of parsed tabs, otherwise it
        // throws IndexOutOfBoundsException.
        if(repository != null && !ListUtils.isNullOrEmpty(repository.menuSections.get(menuIndex))) {
            adapter = new DailyAndTextMenuRecyclerViewAdapter();
            adapter.setItems(repository.menuSections.get(menuIndex));
            isEmpty = false;
            notifyPropertyChanged(528);
        } else {
            isEmpty = true;
            notifyPropertyChanged(528);
        }
    }
}
