/*
 * Gson-mapped top-level autocomplete response; its nested data is null when
 * "search_auto_complete_data" is absent.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AutoCompleteAPIResponse(@SerializedName("search_auto_complete_data") @Expose val searchAutoCompleteData: SearchAutoCompleteData? = null) : Serializable
