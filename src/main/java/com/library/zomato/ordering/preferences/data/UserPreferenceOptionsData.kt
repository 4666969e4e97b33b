/*
 * Gson model of the options response: Container holds the status plus a response wrapping a
 * nullable list of pages.
 */
package com.library.zomato.ordering.preferences.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserPreferenceOptionsData(
  @Expose
  @SerializedName("pages")
  val pages : List<UserPreferencePageData>? = null
) : Serializable {
  /**
   * Returned by getPreferencesApiResponse and carried inside the repository's LiveData Resource.
   */
  data class Container(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("response")
    val response: UserPreferenceOptionsData? = null
  ) : Serializable
}
