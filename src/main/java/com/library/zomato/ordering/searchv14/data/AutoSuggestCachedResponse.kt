/*
 * Bundles a parsed response with a list of its entities so both can be stored through Java
 * serialization.
 */
package com.library.zomato.ordering.searchv14.data

import com.zomato.android.zcommons.search.data.AutoSuggestData

import java.io.Serializable
import java.util.ArrayList

class AutoSuggestCachedResponse : Serializable{
    var response: AutoSuggestAPIResponse? = null
    var entities: ArrayList<AutoSuggestData.TypeData>? = null
}
