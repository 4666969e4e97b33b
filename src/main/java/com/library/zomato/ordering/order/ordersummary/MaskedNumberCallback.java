/*
 * Receives the reply to the masked-number request that OrderSummaryPresenter starts and passes the
 * result to the presenter's view, but only while that view still exists.
 */
package com.library.zomato.ordering.order.ordersummary;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.crystal.data.MaskedNumberApiResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class MaskedNumberCallback extends APICallback<MaskedNumberApiResponse> {
    public final OrderSummaryPresenter presenter;

    public MaskedNumberCallback(OrderSummaryPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResponseImpl(Call<MaskedNumberApiResponse> call, Response<MaskedNumberApiResponse> response) {
        // The presenter holds the view weakly, so once the view has been collected the reply is
        // dropped without any call.
        OrderSummaryView view = presenter.viewRef.get();
        if (view != null) {
            // A failed status, a missing body or a body without a masked number is reported as
            // null, just like a network failure, so the view handles a single fallback case.
            if (response.isSuccessful() && response.body() != null && response
                    .body().getMaskedNumber() != null) {
                view.showMaskedNumber(response.body());
            } else {
                view.showMaskedNumber(null);
            }
        }
    }

    @Override
    public void onFailureImpl(Call<MaskedNumberApiResponse> call, Throwable t) {
        OrderSummaryView view = presenter.viewRef.get();
        if (view != null) {
            view.showMaskedNumber(null);
        }
    }
}
