/*
 * Loads further history pages as the wallet list scrolls. When the activity reports more pages and
 * a network is connected, it appends a loading row to the adapter and asks the activity's view
 * model for the next page. Otherwise it winds back the paging state inherited from
 * EndlessScrollListener.
 */
package payments.zomato.paymentkit.wallets.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import payments.zomato.ui.android.helpers.EndlessScrollListener;
import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData;
import payments.zomato.utility.helpers.ListUtils;

public final class WalletEndlessScrollListener extends EndlessScrollListener {

    public final WalletActivity activity;

    public WalletEndlessScrollListener(WalletActivity activity,
                                       LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int startPosition, RecyclerView view) {
        if (activity.hasMorePages) {
            ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // append a progress item (view type 5) unless one is already last
                if (activity.adapter != null
                        && (!ListUtils.isEmpty(activity.adapter.items)) && activity.adapter.getItemViewType(
                                        activity.adapter.getItemCount() - 1) != 5) {
                    // View type 5 marks the loading row. The check above stops repeated scroll
                    // callbacks from stacking several such rows, and an empty list gets none,
                    // although its page is still requested.
                    CustomRecyclerViewData progressData = new CustomRecyclerViewData(5);
                    if (activity.adapter.items == null) {
                        activity.adapter.items = new ArrayList<>();
                    }
                    activity.adapter.items.add(progressData);
                    activity.adapter.notifyItemInserted(activity.adapter.items.size() - 1);
                }
                if (activity.viewModel != null) {
                    // The requested page is one past startPosition, so a start position of 2
                    // requests page 3.
                    activity.viewModel.pageNumber = startPosition + 1;
                    activity.viewModel.loadHistory();
                }
                return;
            }
        }
        // nothing to load: reset the loading state
        loading = false;
        // Both inherited fields are wound back here because no request was sent for this page.
        currentPage--;
    }
}
