/*
 * Shows one menu tab as a list. The arguments carry the tab's index, which the list view model
 * uses to pick that tab's sections from the shared repository. The inflated layout is then bound
 * to that model.
 */
package com.application.zomato.activities.dailytextmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.AbstractDailyTextMenuBinding;
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class DailyAndTextMenuFragment extends ViewModelFragment {
    public DailyMenuListViewModel viewModel;

    public AbstractDailyTextMenuBinding binding;

    @Override
    public final ViewModel buildViewModel() {
        // getArguments() returns null when no arguments were set, so the fragment must be created
        // with them. A missing key gives index 0, the first tab.
        viewModel = new DailyMenuListViewModel(getArguments().getInt("MENU_INDEX_BUNDLE_KEY"));
        return viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractDailyTextMenuBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_daily_n_text_menu, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
