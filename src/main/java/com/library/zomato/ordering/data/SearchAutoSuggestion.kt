/*
 * Wraps a nullable ArrayList of Suggestions read from the JSON key suggestions.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class SearchAutoSuggestion(
        @Expose @SerializedName("suggestions") val suggestions: ArrayList<Suggestions>? = null
) : Serializable {
  /**
   * Prints the list through its own toString, so each Suggestions element appears in the format of
   * that class.
   */
  override fun toString() = "SearchAutoSuggestion(suggestions=$suggestions)"
}
