package com.zomato.ui.android.mvvm.viewmodel.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * An activity bound to one ViewModel through data binding. onCreate asks the subclass for the
 * view model (given the intent's extras), then for the binding, then lets it bind the two; the
 * view model follows the activity's lifecycle.
 *
 * Subclasses name the three steps differently, so each step is a chain of hooks: a subclass
 * overrides whichever name it uses and the chain reaches it.
 */
public abstract class ViewModelActivity extends ZToolBarActivity {

    protected ViewModel viewModel;
    protected ViewDataBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        viewModel = createViewModel(extras != null ? extras : savedInstanceState);
        binding = createBinding();
        bindViewModel();
    }

    public ViewModel createViewModel(Bundle bundle) {
        return initViewModel(bundle);
    }

    public ViewModel initViewModel(Bundle bundle) {
        return null;
    }

    public ViewDataBinding createBinding() {
        return createViewDataBinding();
    }

    public ViewDataBinding createViewDataBinding() {
        return inflateBinding();
    }

    public ViewDataBinding inflateBinding() {
        return createViewBinding();
    }

    public ViewDataBinding createViewBinding() {
        return null;
    }

    public void bindViewModel() {
        setupViewModel();
    }

    public void setupViewModel() {
        onViewModelReady();
    }

    public void onViewModelReady() {
    }

    public void setupToolbar(String title) {
        showTitle(title);
    }

    public void setToolbarTitle(String title) {
        showTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            viewModel.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }
}
