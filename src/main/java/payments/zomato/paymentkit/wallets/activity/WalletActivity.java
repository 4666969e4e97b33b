/*
 * Shows the wallet credits history. onCreate reads an optional city id, sets up a RecyclerView
 * with an endless-scroll listener, puts a refresh listener on the empty view, and calls
 * loadHistory. loadHistory builds a WalletViewModel for that city, which reports back through
 * WalletViewModelListener. It also shows the progress view and hides the list and the empty view.
 * The listeners hold this activity and read its public fields, such as adapter, viewModel and
 * hasMorePages, so those fields act as shared state.
 */
package payments.zomato.paymentkit.wallets.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.wallets.adapter.WalletHistoryAdapter;
import payments.zomato.paymentkit.wallets.viewmodel.WalletViewModel;
import payments.zomato.ui.android.emptyStates.RenamedNoContentView;
import payments.zomato.ui.android.progressView.RenamedZProgressView;

public class WalletActivity extends BaseActivity {

    // Progress View
    public RenamedZProgressView progressView;
    // Wallet History Recycler View
    public RecyclerView historyView;
    // Wallet History Adapter
    public WalletHistoryAdapter adapter;
    // Credits History No Content View
    public RenamedNoContentView noContentView;
    // ViewModel
    public WalletViewModel viewModel;
    // ScrollListener
    public WalletEndlessScrollListener scrollListener;
    // City Id
    public int cityId;

    public static final int NO_VALUE = 0;

    // Flag to identify whether to load more or not
    public boolean hasMorePages ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renamedactivity_wallet_renamed);
        setPageTitle(getResources().getString(R.string.renamedpayment_zomato_credits_only));

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("city_id")) {
            Bundle bundle = getIntent().getExtras();
            // The payment options page sends the city id as text, the deep link as a number.
            cityId = Integer.parseInt(String.valueOf(bundle.get("city_id")));
        }

        historyView = (RecyclerView) findViewById(R.id.renamedwallet_history_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        historyView.setLayoutManager(linearLayoutManager);

        scrollListener = new WalletEndlessScrollListener(this, linearLayoutManager);
        historyView.addOnScrollListener(scrollListener);

        progressView = (RenamedZProgressView) findViewById(R.id.renamedwallet_progressview);
        noContentView = (RenamedNoContentView) findViewById(R.id.renamedwallet_nocontent);
        noContentView.setOnRefreshClickListener(new WalletRefreshListener(this));

        // Must run last, because it changes the visibility of progressView, historyView and
        // noContentView, which are only assigned above.
        loadHistory();
    }

    /**
     * Load data using ViewModel
     */

    public final void loadHistory() {
        // Each call replaces viewModel with a new instance. The scroll listener reads this field,
        // so later page loads go through the newest one.
        viewModel = new WalletViewModel(new WalletViewModelListener(this), cityId);
        progressView.setVisibility(View.VISIBLE);
        historyView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        viewModel.loadHistory();
    }
}
