/*
 * Wraps parsed KeywordsAPIData, copying its title config and indexing its keywords by their
 * keyword text for lookup.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import java.util.HashMap

class GlobalMenuSearchAliasesData(val keywordsAPIData: KeywordsAPIData) {
    var titlesConfig: TitlesConfig? = null
    init {
        titlesConfig = keywordsAPIData.titleConfig
    }
    var keywordsMap: HashMap<String, Keyword> = HashMap()
    /**
     * Runs after the keywordsMap initializer because init order follows declaration order. Null
     * entries and null keywords are skipped, and a repeated keyword keeps the last entry.
     */
    init {
        keywordsAPIData.keywords?.forEach {
            it?.keyword?.let { keywordToken ->
                keywordsMap[keywordToken] = it
            }
        }
    }
}
