/*
 * Fetches one page of wallet history for a city and writes the result straight into the hosting
 * wallet screen. loadHistory builds a form request and enqueues it. Both callbacks reach the
 * screen by casting listener to WalletViewModelListener and reading its activity's views, adapter
 * and scroll listener. A usable page either creates the history adapter or appends to the existing
 * one. A failure or unusable response shows the no-content view and steps the scroll listener
 * back. pageNumber is shared state: it is sent as the page parameter and then replaced by the
 * value the server returns.
 */
package payments.zomato.paymentkit.wallets.viewmodel;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.network.APICallback;
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;
import payments.zomato.paymentkit.wallets.ZTransaction;
import payments.zomato.paymentkit.wallets.ZWallet;
import payments.zomato.paymentkit.wallets.ZWalletWrapper;
import payments.zomato.paymentkit.wallets.activity.WalletActivity;
import payments.zomato.paymentkit.wallets.activity.WalletViewModelListener;
import payments.zomato.paymentkit.wallets.adapter.WalletHistoryAdapter;
import payments.zomato.ui.android.helpers.EndlessScrollListener;
import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData;
import payments.zomato.utility.helpers.ListUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class WalletViewModel {

    /**
     * Must be a WalletViewModelListener when a response arrives, since both callback paths cast it
     * to that type and would throw ClassCastException otherwise.
     */
    public WalletViewModelCallback listener;
    /**
     * Starts at 1 for the first request; after each successful response it holds whatever
     * getPages() returned, and the next loadHistory call sends that.
     */
    public int pageNumber = 1;
    public int cityId;

    public WalletViewModel(WalletViewModelCallback listener, int cityId) {
        this.listener = listener;
        this.cityId = cityId;
    }

    /**
     * The call is enqueued, so results arrive later on the APICallback and callers must not assume
     * the adapter has changed when this returns.
     */
    public void loadHistory() {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        FormBodyUtils.addParam(formBodyBuilder, "city_id", String.valueOf(cityId));
        FormBodyUtils.addParam(formBodyBuilder, "page", String.valueOf(pageNumber));
        FormBodyUtils.addParam(formBodyBuilder, "type", "history");

        Call<ZWalletWrapper.Container> historyCall =
                PaymentsSdk.paymentsRepository.getAllWallets(formBodyBuilder.build());

        historyCall.enqueue(new APICallback<ZWalletWrapper.Container>() {
            @Override
            public void handleFailure(Call<ZWalletWrapper.Container> call, Throwable t) {
                WalletViewModelListener walletListener = (WalletViewModelListener) listener;
                WalletActivity activity = walletListener.activity;
                // The "connectivity" string is the platform's connectivity service name;
                // no-content type 1 is chosen when an active network is connected, and type 0 when
                // there is none or it is disconnected.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    activity.noContentView.setNoContentViewType(1);
                } else {
                    activity.noContentView.setNoContentViewType(0);
                }
                activity.noContentView.setVisibility(View.VISIBLE);
                activity.progressView.setVisibility(View.GONE);
                // Clearing loading lets the scroll listener request again, and stepping
                // currentPage back keeps its counter from moving past the page that failed.
                EndlessScrollListener scrollListener = walletListener.activity.scrollListener;
                if (scrollListener != null) {
                    scrollListener.loading = false;
                    scrollListener.currentPage--;
                }
            }

            @Override
            public void handleResponse(Call<ZWalletWrapper.Container> call, Response<ZWalletWrapper.Container> response) {
                // A non-2xx status or a null body falls through to handleFailure(call, null)
                // below, so it gets the same no-content handling as a network error.
                if (response.isSuccessful() && response.body() != null) {
                    ZWalletWrapper.Container container = response.body();
                    ZWalletWrapper wrapper = container.getWalletWrapper();

                    String hasMore = wrapper.getHas_more();
                    // Overwrites the requested page with the server value; currentPage below is
                    // this value, so the progress view is hidden and the list shown only when it
                    // equals 1.
                    pageNumber = wrapper.getPages();
                    List<ZWallet.Container> wallets = wrapper.getWalletContainers();
                    ZWallet wallet = null;
                    // Keeps the first wallet whose type matches the literal below; containers with
                    // no wallet are skipped, and wallet stays null when none match, which is then
                    // what a new adapter receives.
                    for (ZWallet.Container cont : wallets) {
                        ZWallet czwallet = cont.getWallet();
                        if (czwallet != null && czwallet.getmWalletType().equals("zomato_wallet")) {
                            wallet = czwallet;
                            break;
                        }
                    }

                    List<ZTransaction.Container> walletContainers = wrapper.getZWalletTransactionContainerList();
                    ArrayList<ZTransaction> zTransactions = new ArrayList<>(5);
                    for (ZTransaction.Container cont : walletContainers) {
                        zTransactions.add(cont.getTransaction());
                    }

                    // Only the exact string "1" means more pages; "0", "true" or any other value
                    // gives false.
                    boolean hasMoreItems = hasMore.equals("1");
                    int currentPage = pageNumber;
                    boolean canApplyReferralPromo = wrapper.getCanApplyReferralPromo();
                    WalletViewModelListener walletListener = (WalletViewModelListener) listener;
                    WalletActivity activity = walletListener.activity;
                    activity.hasMorePages = hasMoreItems;
                    if (currentPage == 1) {
                        activity.progressView.setVisibility(View.GONE);
                        walletListener.activity.noContentView.setVisibility(View.GONE);
                        walletListener.activity.historyView.setVisibility(View.VISIBLE);
                    }
                    // Drop a trailing loader row (type 5) before new items are shown
                    WalletHistoryAdapter existingAdapter = walletListener.activity.adapter;
                    // Worked case: 10 items with the loader at index 9; it is removed, size
                    // becomes 9, and notifyItemRemoved(9) names exactly the removed position,
                    // which is why the notify reads the size after removal.
                    if (existingAdapter != null && !ListUtils.isEmpty(existingAdapter.items)) {
                        List items = existingAdapter.items;
                        if (((CustomRecyclerViewData) items.get(items.size() - 1)).getViewType() == 5) {
                            List itemsToTrim = existingAdapter.items;
                            itemsToTrim.remove(itemsToTrim.size() - 1);
                            existingAdapter.notifyItemRemoved(existingAdapter.items.size());
                        }
                    }
                    WalletActivity walletActivity = walletListener.activity;
                    WalletHistoryAdapter adapter = walletActivity.adapter;
                    // The first usable page creates the adapter with the wallet, more-pages flag
                    // and referral flag; on later pages only the transaction list grows and those
                    // three values are not passed again.
                    if (adapter == null) {
                        WalletHistoryAdapter newAdapter = walletActivity.adapter = new WalletHistoryAdapter(walletActivity,
                                zTransactions, hasMoreItems, wallet, canApplyReferralPromo);
                        walletActivity.historyView.setAdapter(newAdapter);
                    } else {
                        List<ZTransaction> transactions = adapter.getTransactions();
                        if (transactions != null) {
                            // Appends to the adapter's own list and rebuilds every row from it;
                            // items is cleared and refilled in place rather than replaced, and a
                            // null transaction list means this page is not shown.
                            transactions.addAll(zTransactions);
                            ArrayList newItems = adapter.buildItems();
                            if (adapter.items == null) {
                                adapter.items = new ArrayList<>();
                            }
                            adapter.items.clear();
                            adapter.items.addAll(newItems);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Sent only after a usable response, on both the create and the append path.
                    PaymentTracker.trackEvent("SDKZomatoCreditsScreenLoaded");
                } else {
                    handleFailure(call, null);
                }

            }
        });
    }

    /**
     * Empty marker type; loadHistory relies on the concrete WalletViewModelListener behind it.
     */
    public interface WalletViewModelCallback {
    }
}
