/*
 * Screen hosting the feedback flow. newIntent packs a GoldFeedbackConfig into the extras.
 * createViewModel passes those extras to GoldRatingViewModel, whose repository reads the config
 * and starts loading at once. The binding gets the view model in bindViewModel. The submit
 * callback reports back through onFeedbackResult, which shows a toast and then closes the screen.
 */
package com.application.zomato.red.nitro.goldRating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.databinding.GoldRatingLayoutBinding;
import com.library.zomato.ordering.utils.AuxiliaryEventKey;
import com.zomato.commons.events.EventBus;
import com.zomato.commons.events.EventMessage;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.utils.Utils;

public class GoldRatingActivity extends ViewModelActivity implements GoldRatingViewModel.ViewListener {

    public GoldRatingViewModel viewModel;
    public GoldRatingLayoutBinding binding;

    /**
     * The config is stored as a Serializable under ARG_FEEDBACK_CONFIG, the key the repository
     * reads it back with; without it the screen opens in the error state.
     */
    public static Intent newIntent(@NonNull Context context, @NonNull GoldFeedbackConfig feedbackConfig) {
        Bundle args = new Bundle();
        args.putSerializable(GoldRatingConstants.ARG_FEEDBACK_CONFIG, feedbackConfig);
        Intent intent = new Intent(context, GoldRatingActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @NonNull
    @Override
    public final ViewDataBinding createViewDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gold_rating);
        return binding;
    }

    @NonNull
    @Override
    public final ViewModel createViewModel(Bundle savedInstanceState) {
        // Extras may be null here; the repository then shows the error state instead of sending a
        // request.
        Bundle args = getIntent() != null ? getIntent().getExtras() : null;
        viewModel = new GoldRatingViewModel(this, args);
        return viewModel;
    }

    @Override
    public final void bindViewModel() {
        this.binding.setViewModel(viewModel);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar("");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the repository callback and the view reference, so network replies arriving later
        // no longer touch this screen.
        viewModel.onDestroy();
    }

    public final void onFeedbackResult(boolean success) {
        // On success, posts an AuxiliaryEventKey event with no payload on the event bus and shows
        // the thanks toast. On failure, shows the network error toast.
        if (success) {
            EventMessage tempEvent = new EventMessage(AuxiliaryEventKey.INSTANCE, null);
            EventBus eventBus = EventBus.INSTANCE;
            eventBus.post(tempEvent);
            Toast.makeText(this,
                    ResourceUtils.getString(R.string.app_thanks_for_feedback),
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            CommonLib.showNetworkErrorToast(this);
        }
        // In both cases the screen finishes 300 ms later, unless Utils reports the activity
        // invalid by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isActivityInvalid(GoldRatingActivity.this)) {
                    GoldRatingActivity.this.finish();
                }
            }
        }, 300);
    }
}
