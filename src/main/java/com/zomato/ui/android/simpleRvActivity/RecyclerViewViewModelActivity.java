/*
 * Base activity that inflates activity_nitro_recycler_view through data binding, binds the view
 * model to it as a NitroOverlayListener, and sets up the action bar once super.onCreate has
 * finished.
 */
package com.zomato.ui.android.simpleRvActivity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.databinding.ActivityNitroRecyclerViewBinding;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;

/**
 * Base activity that shows a NitroOverlayRecyclerViewViewModel in the fixed activity_nitro_recycler_view layout.
 */
public abstract class RecyclerViewViewModelActivity<T extends NitroOverlayRecyclerViewViewModel> extends AeroBarViewModelActivity<ViewDataBinding, T> {

    public ActivityNitroRecyclerViewBinding binding;

    @Override
    @NonNull
    public final ViewDataBinding createViewBinding() {
        // The binding field is stored here so bindViewModel and setupRecyclerView can use it, so
        // it has to be filled before they run.
        binding = (ActivityNitroRecyclerViewBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_nitro_recycler_view);
        return binding;
    }

    @Override
    @NonNull
    public final void bindViewModel() {
        binding.setViewModel((NitroOverlayListener) viewModel);
    }

    public void setupRecyclerView() {
        // Subclasses can override to add list setup; it runs after super.onCreate, when the
        // binding root exists.
        setupActionBar(binding.getRoot(), "", true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRecyclerView();
    }
}
