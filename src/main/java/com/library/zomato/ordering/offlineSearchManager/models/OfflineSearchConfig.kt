/*
 * Builds the search configuration from matcher settings received over the network. Each recognised
 * type entry becomes a concrete query matcher with its own weight and threshold. The resulting
 * list keeps the input order and is paired with one boosting weight for the whole search.
 */
package com.library.zomato.ordering.offlineSearchManager.models

import com.library.zomato.ordering.offlineSearchManager.queryMatcher.CompleteMatcher
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.FuzzyMatcher
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.KeywordMatcher
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.MultiwordMatcher
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.PartialMatcher
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.PrefixMatcher
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.QueryMatcher
import java.io.Serializable
import java.util.Locale

data class OfflineSearchConfig<T> constructor(
    val queryMatchers: List<QueryMatcher<T>>,
    val boostingWeight: Float
) : Serializable {

    companion object {
        /**
         * Converts each network entry in order and wraps the matchers with the given boosting
         * weight. An empty input gives a config with no matchers, and a repeated type yields
         * repeated matchers.
         */
        fun <T> create(
            queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData>,
            boostingWeight: Float
        ): OfflineSearchConfig<T> {
            val queryMatchers = mutableListOf<QueryMatcher<T>>()
            // Each type string is compared exactly as received, so it must already be lower case
            // to match. A missing weight or threshold falls back to a per-type default: for
            // example, a partial matcher with neither set gets weight 0.8 and threshold 0.0, while
            // a multiword matcher defaults to threshold 5.0.
            for (it in queryMatcherNetworkConfigDataList) {
                // Matcher types from the network config are compared in lower case
                val queryMatcher: QueryMatcher<T>? = when (it.type) {
                    "PREFIX_MATCHER".lowercase(Locale.ROOT) -> PrefixMatcher(
                        it.weight ?: 1.0f,
                        it.threshold ?: 0.0
                    )
                    "MULTIWORD_MATCHER".lowercase(Locale.ROOT) -> MultiwordMatcher(
                        it.weight ?: 1.0f,
                        it.threshold ?: 5.0
                    )
                    "PARTIAL_MATCHER".lowercase(Locale.ROOT) -> PartialMatcher(
                        it.weight ?: 0.8f,
                        it.threshold ?: 0.0
                    )
                    "FUZZY_MATCHER".lowercase(Locale.getDefault()) -> FuzzyMatcher(
                        it.weight ?: 0.6f,
                        it.threshold ?: 0.0
                    )
                    "COMPLETE_MATCHER".lowercase(Locale.getDefault()) -> CompleteMatcher(
                        it.weight ?: 1.0f,
                        it.threshold ?: 0.0
                    )
                    "KEYWORD_MATCHER".lowercase(Locale.getDefault()) -> KeywordMatcher(
                        it.weight ?: 1.0f,
                        it.threshold ?: 0.0
                    )
                    else -> null
                }
                // Unrecognised types map to null and are skipped instead of failing the whole
                // config.
                queryMatcher?.let {
                    queryMatchers.add(it)
                }
            }

            return OfflineSearchConfig(queryMatchers, boostingWeight)
        }
    }
}
