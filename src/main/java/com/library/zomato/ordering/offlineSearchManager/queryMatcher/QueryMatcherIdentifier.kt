/*
 * Names each kind of query matcher; each SerializedName value is the string Gson uses for that
 * constant when reading or writing JSON.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.google.gson.annotations.SerializedName

enum class QueryMatcherIdentifier {
    @SerializedName("prefix_matcher")
    PREFIX_MATCHER,
    @SerializedName("partial_matcher")
    PARTIAL_MATCHER,
    @SerializedName("fuzzy_matcher")
    FUZZY_MATCHER,
    @SerializedName("complete_matcher")
    COMPLETE_MATCHER,
    @SerializedName("keyword_matcher")
    KEYWORD_MATCHER,
    @SerializedName("multiword_matcher")
    MULTIWORD_MATCHER
}
