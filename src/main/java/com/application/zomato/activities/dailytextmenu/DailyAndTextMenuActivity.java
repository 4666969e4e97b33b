/*
 * Hosts the tabbed daily or text menu screen. It inflates the tab pager layout as the content view
 * and builds the view model from the launching intent's extras, with a callback that wraps this
 * activity. It then binds that model into the layout and clears the title on create.
 */
package com.application.zomato.activities.dailytextmenu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.TabPagerBinding;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class DailyAndTextMenuActivity extends AeroBarViewModelActivity {
    public DailyTextMenuViewModel viewModel;
    public TabPagerBinding binding;

    @NonNull
    @Override
    public final ViewDataBinding createBinding() {
        binding = (TabPagerBinding) DataBindingUtil.setContentView(this, R.layout.activity_daily_n_text_menu);
        return binding;
    }

    @NonNull
    @Override
    public final ViewModel createViewModel(Bundle savedInstanceState) {
        Bundle emptyBundle = new Bundle();
        // Falls back to an empty bundle because the view model's constructor takes a non-null
        // bundle. Every extra then takes its default value.
        Bundle bundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : emptyBundle;
        viewModel = new DailyTextMenuViewModel(bundle, new MenuActivityCallback(this));
        return viewModel;
    }

    @NonNull
    @Override
    public final void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle("");
    }
}
