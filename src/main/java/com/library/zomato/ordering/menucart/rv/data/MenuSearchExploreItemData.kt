/*
 * Holds one menu search explore item that Gson fills from the catalogue_id, item_rank, height and
 * width keys. Every field is optional, and the item is Serializable and can sit in a universal
 * recycler list.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class MenuSearchExploreItemData(@SerializedName("catalogue_id") @Expose var catalogueId: String? = null,
                                     @SerializedName("item_rank") @Expose var itemRank: Int? = null,
                                     @SerializedName("height") @Expose var height: Int? = null,
                                     @SerializedName("width") @Expose var width: Int? = null): Serializable, UniversalRvData
