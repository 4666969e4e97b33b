/*
 * Kinds of search match, each carrying a lowercase string value.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

enum class MatchType(val value: String) {
    KEYWORD("keyword"),
    ALIAS("alias"),
    SIMILAR("similar"),
    QUERY("query")
}
