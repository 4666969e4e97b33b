package com.library.zomato.ordering.healthy.repo

import com.library.zomato.ordering.healthy.data.CatalogueModel
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Fetches the customisation catalogue of one menu item, from the same item details endpoint as
 * ItemDetailsApi. Null postback or deeplink values are left out of the query.
 */
interface CatalogueApiService {

    @POST("/gw/menu/v1/item_details")
    fun getCatalogue(
        @Query("res_id") resId: Int,
        @Query("ctl_id") itemId: String,
        @Query("postback_params") postbackParams: String?,
        @Query("deeplink_params") deeplinkParams: String?
    ): Call<CatalogueModel>
}
