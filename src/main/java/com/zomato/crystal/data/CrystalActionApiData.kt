/*
 * Holds the three string parts of an action API call: postback params, query params and a POST
 * body, each mapped by Gson from a snake_case key.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.PostBodyHolder
import java.io.Serializable

data class CrystalActionApiData(

    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,

    @SerializedName("get_params")
    @Expose
    val getParams: String? = null,

    @SerializedName("post_body")
    @Expose
    override var postBody: String? = null

) : Serializable, PostBodyHolder
