/*
 * Hosts the dining preference screen. initViewModel reads the intent extras and builds the view
 * model, inflateBinding sets the content layout, and bindViewModel hands the view model to the
 * binding. When the user is done, the view model's callback puts the chosen option ids into the
 * result under "chosen_dining_option", sets RESULT_OK and closes the screen.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.book.databinding.DiningPrefBinding;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;

public class DiningPrefActivity extends ViewModelActivity {

    public static final int INITIAL_POSITION;
    public DiningPrefViewModel viewModel;
    public DiningPrefBinding binding;

    static {
        INITIAL_POSITION = 0;
    }

    @NonNull
    @Override
    public final ViewModel initViewModel(Bundle savedInstanceState) {
        // This is null when the activity has no intent. The extras bundle goes to the view model
        // unchanged, and the repository looks in it for the "dining_pref" entry.
        Bundle diningPrefs = getIntent() == null ? null : getIntent().getExtras();

        viewModel = new DiningPrefViewModel(
                diningPrefs,
                new DiningPrefViewModel.ResultCallback() {
                    @Override
                    public void onDiningPrefChosen(final ArrayList<String> prefs) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("chosen_dining_option", prefs);
                        intent.putExtras(bundle);
                        // The result is set before finish so that the caller receives it when the
                        // screen closes.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
        );

        return viewModel;
    }

    @NonNull
    @Override
    public final ViewDataBinding inflateBinding() {
        binding = (DiningPrefBinding) DataBindingUtil.setContentView(this, R.layout.dining_pref_layout);
        return binding;
    }

    @NonNull
    @Override
    public final void bindViewModel() {
        // Both inflateBinding and initViewModel must have run first; otherwise binding or
        // viewModel is still null here.
        binding.setViewModel(viewModel);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("");
    }
}
