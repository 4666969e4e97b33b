/*
 * Loads order summary data and pushes it to a view. fetchTab requests the order's tab, stores it
 * in currentTab, renders it and may add a reorder button. fetchMaskedNumber requests a masked
 * phone number, and MaskedNumberCallback delivers that result. The view is held only weakly, so
 * each callback reads it again and skips its work once the view is gone. The presenter also
 * listens for upload results and tells the view when an upload succeeds.
 */
package com.library.zomato.ordering.order.ordersummary;

import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.api.OrderGsonParser;
import com.library.zomato.ordering.crystal.network.CrystalApi;
import com.library.zomato.ordering.data.TabResponse;
import com.library.zomato.ordering.data.ZTab;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.crystal.data.MaskedNumberApiResponse;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

public final class OrderSummaryPresenter implements UploadResultListener {

    /**
     * Held weakly so that pending network callbacks do not keep the view alive. Every reader must
     * null-check the result of get().
     */
    public WeakReference<OrderSummaryView> viewRef;
    /**
     * Holds the last tab loaded successfully and is read by OrderSummaryItemHolder for popups. It
     * stays null until fetchTab succeeds and keeps its old value after a failed fetch.
     */
    public ZTab currentTab;

    /**
     * Sends the request with the fixed role string "RESTAURANT" whatever the state of the view.
     * MaskedNumberCallback checks the view only when the reply arrives.
     */
    public void fetchMaskedNumber(String orderId, String resId) {
        OrderSummaryView view = viewRef.get();
        Call<MaskedNumberApiResponse> call =
                CommonsKitHelper.getService(CrystalApi.class).getMaskedNumber(orderId,
                        resId, "RESTAURANT",
                        NetworkUtils.getLocaleParams());

        call.enqueue(new MaskedNumberCallback(this));

    }

    public void fetchTab(String orderId, boolean isRetry) {
        OrderSummaryView view = viewRef.get();
        if (view != null) {
            // isRetry is passed straight through as the loading flag, so setLoading(true) is
            // called only for a retry.
            view.setLoading(isRetry);
        }
        Call<TabResponse> call = CommonsKitHelper.getService(CrystalApi.class).getTab(orderId, NetworkUtils.getLocaleParams());
        call.enqueue(new APICallback<TabResponse>() {
            @Override
            public void onResponseImpl(Call<TabResponse> call, Response<TabResponse> response) {
                OrderSummaryView view = viewRef.get();
                if (view != null) {
                    // A failed status, an empty body or a body without a tab all lead to
                    // showError, and currentTab is left unchanged.
                    if (response.isSuccessful() && response.body() != null && response.body().getZtab() != null) {
                        currentTab = response.body().getZtab();
                        // processZTab runs before showTabData, so the view only ever receives the
                        // tab after the parser has processed it.
                        OrderGsonParser.processZTab(currentTab);
                        view.showTabData(currentTab);
                        RestaurantCompact restaurantCompact = currentTab.getRestaurant();
                        // The button appears only when the tab allows reorder and has a
                        // restaurant. While the restaurant is delivering, the button is enabled
                        // with the repeat-order text and a subtext. Otherwise it is disabled, with
                        // the closed text and an empty subtext.
                        if (restaurantCompact != null && currentTab.isShowReorderButton()) {
                            view.showReorderButton(
                                    (restaurantCompact.isDeliveringNow()) ? ResourceUtils.getString(R.string.repeat_order) : ResourceUtils.getString(R.string.order_closed_online),
                                    (restaurantCompact.isDeliveringNow()) ? ResourceUtils.getString(R.string.view_cart_on_next_step) : "",
                                    restaurantCompact.isDeliveringNow()

                            );
                        }
                    } else {
                        view.showError();
                    }
                }
            }

            @Override
            public void onFailureImpl(Call<TabResponse> call, Throwable t) {
                OrderSummaryView view = viewRef.get();
                if (view != null) {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void onUploadResult(int uploadType, int serviceType, int resultCount, Object resultData, int totalCount,
                               boolean isFailed, String message, String tag, Object extra) {
        // The presenter unregisters itself on the first result, so later results reach it only if
        // it is registered again.
        UploadManager.getInstance().removeListener(this);
        try {
            OrderSummaryView view = viewRef.get();
            // Failed uploads are ignored. Any exception thrown by the view here is logged rather
            // than rethrown.
            if (!isFailed && view != null) {
                view.onUploadFinished();
            }

        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

    }

    /**
     * Upload progress is deliberately not passed to the view.
     */
    @Override
    public void onUploadProgress(int uploadType, int progressPercent, Object extra) {

    }

    /**
     * The caller must keep its own strong reference to the view, or the presenter loses it.
     */
    public OrderSummaryPresenter(OrderSummaryView view) {
        this.viewRef = new WeakReference<>(view);
    }
}
