package com.library.zomato.ordering.healthy.repo

import com.library.zomato.ordering.healthy.data.CatalogueModel
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface ItemDetailsApi {

    /**
     * A path from the host's root, skipping the base URL's path. Null postback or deeplink values are left
     * out of the query.
     */
    @POST("/gw/menu/v1/item_details")
    fun fetchItemDetails(@Query("res_id") resId: Int,
                         @Query(("ctl_id")) ctlId: String,
                         @Query("postback_params") postBackData: String?,
                         @Query("deeplink_params") deeplinkParams: String?
    ): Call<CatalogueModel>

}
