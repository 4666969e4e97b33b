/*
 * Gson model for a reply that holds one collection under the "collection" key.
 */
package com.application.zomato.collections.v14.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CollectionApiResponseV2Container(
    @SerializedName("collection") @Expose val collection: CollectionApiResponseV2? = null
) : Serializable
