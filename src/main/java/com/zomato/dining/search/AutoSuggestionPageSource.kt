/*
 * A fixed set of seven source constants for auto-suggestion pages, with no fields or behaviour.
 */
package com.zomato.dining.search

enum class AutoSuggestionPageSource {
    O2_HOME,
    GO_OUT,
    O2_HISTORY,
    O2_HISTORY_TAB,
    NONE,
    AUTO_SUGGESTION,
    AUTO_SUGGESTION_V2,
}
