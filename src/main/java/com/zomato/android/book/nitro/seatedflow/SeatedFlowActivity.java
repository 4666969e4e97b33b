/*
 * Hosts the seated-flow screen: it inflates the data-bound layout, builds a SeatedFlowViewModel
 * from the launching intent's extras and binds the two together. It then adds a chat-support
 * toolbar action.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.book.databinding.SeatedFlowBinding;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class SeatedFlowActivity extends ViewModelActivity {
    public static final int DEFAULT_VALUE = 0;
    public SeatedFlowViewModel viewModel;
    public SeatedFlowBinding binding;

    @Override
    @NonNull
    public final ViewDataBinding createViewDataBinding() {
        // bindViewModel reads this binding field, so it stays null until this method has run.
        return binding = (SeatedFlowBinding) DataBindingUtil.setContentView(this, R.layout.activity_seated_flow);
    }

    @Override
    @NonNull
    public final ViewModel createViewModel(Bundle bundle) {
        Bundle extras;
        // Without an intent the view model receives null extras instead of this method failing.
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        } else {
            extras = null;
        }
        // The listener wraps this activity so the repository and click handlers can reach it to
        // show a toast, start the summary screen or finish.
        return viewModel = new SeatedFlowViewModel(extras, new SeatedFlowActivityListener(this));
    }

    @Override
    public final void bindViewModel() {
        this.binding.setSeatedFlow(viewModel);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The toolbar gets an empty title and a chat support label wired to
        // ChatSupportClickListener.
        setupToolbar("", ResourceUtils.getString(R.string.book_chat_support), new ChatSupportClickListener(this), null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback handed to the view model; gives the seated flow access to this activity.
     */
    public static final class SeatedFlowActivityListener implements SeatedFlowViewModel.SeatedFlowCallback {
        /**
         * Read by the repository and SummaryClickListener after they cast the view model's
         * callback to this class.
         */
        public final SeatedFlowActivity activity;

        public SeatedFlowActivityListener(SeatedFlowActivity activity) {
            this.activity = activity;
        }
    }
}
