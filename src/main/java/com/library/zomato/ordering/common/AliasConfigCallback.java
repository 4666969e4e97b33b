package com.library.zomato.ordering.common;

import com.library.zomato.ordering.offlineSearchManager.alias.data.AliasConfigAPIData;
import com.library.zomato.ordering.offlineSearchManager.alias.data.GlobalMenuSearchAliasesData;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Stores the parsed alias data on the given OrderSDK when the server reports success.
 */
public final class AliasConfigCallback extends APICallback<AliasConfigAPIData> {

    public final OrderSDK orderSDK;

    public AliasConfigCallback(OrderSDK orderSDK) {
        this.orderSDK = orderSDK;
    }

    @Override
    public final void onResponseImpl(Call<AliasConfigAPIData> call, Response<AliasConfigAPIData> response) {
        // The body must be non-null, the status must be exactly "success" and data must be present,
        // otherwise the existing aliases stay as they are.
        if (response.body() != null && "success".equals(response.body().getStatus())
                && response.body().getData() != null) {
            orderSDK.globalMenuSearchAliasesData = new GlobalMenuSearchAliasesData(response.body().getData());
        }

    }

    /**
     * Failures are ignored, leaving any earlier alias data in place.
     */
    @Override
    public final void onFailureImpl(Call<AliasConfigAPIData> call, Throwable t) {
        /* Do Nothing */
    }


}
