/*
 * Adapts a Retrofit callback to a ResourceCallback. Before passing a body on, it swaps the fetched
 * item into the repository's next-page item list.
 */
package com.library.zomato.ordering.healthy.repo

import com.library.zomato.ordering.api.OrderGsonParser
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.CatalogueModel
import com.zomato.commons.network.ResourceCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemDetailsCallback(private val callback: ResourceCallback<CatalogueModel>, private val repo: ItemDetailsRepository): Callback<CatalogueModel?>{
    override fun onFailure(call: Call<CatalogueModel?>, t: Throwable) {
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<CatalogueModel?>, response: Response<CatalogueModel?>) {
        if(response.body() != null) {
            response.body()?.let {
                it.menuItem?.let {
                    val itemList = repo.getNextPageData().menuItems as ArrayList<ZMenuItem>
                    // The first list item is removed and its isShowCustomisation is copied onto
                    // the fetched item, which is then appended. For example, [A, B] becomes [B,
                    // fetched], where fetched takes A's flag, or false if the list was empty.
                    val firstItem = if (itemList.isNotEmpty()) itemList.removeAt(0) else null
                    it.isShowCustomisation = firstItem?.isShowCustomisation ?: false
                    (repo.getNextPageData().menuItems as ArrayList<ZMenuItem>).add(it)
                    OrderGsonParser.parseMenuItem(it)
                }
                callback.onSuccess(it)
            }
        }
        else {
            // Retrofit gives a null body for unsuccessful HTTP codes; these are reported as a
            // failure with no throwable.
            callback.onFailure(null)
        }
    }
}
