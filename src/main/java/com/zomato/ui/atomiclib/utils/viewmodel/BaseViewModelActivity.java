/*
 * Base activity that owns a view model and passes the activity lifecycle on to it. onCreate sets
 * up the binding, then creates the view model, then builds the views, so initViews can already use
 * viewModel.
 */
package com.zomato.ui.atomiclib.utils.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

public abstract class BaseViewModelActivity<B extends ViewDataBinding, T extends ViewModel> extends AppCompatActivity {

    public T viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        viewModel = createViewModel(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        // The null checks cover callbacks that arrive while viewModel is unset. onResume, onStop
        // and onDestroy notify the view model before calling super, while onStart does so after.
        if (viewModel != null) {
            viewModel.onResume();
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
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

    @NonNull
    public abstract T createViewModel(Bundle savedInstanceState);

    @NonNull
    public abstract B initBinding();

    @NonNull
    public abstract void initViews();
}
