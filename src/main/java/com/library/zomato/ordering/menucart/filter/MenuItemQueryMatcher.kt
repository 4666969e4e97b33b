package com.library.zomato.ordering.menucart.filter

import android.text.TextUtils
import com.library.zomato.ordering.data.ZMenuItem
import java.util.Locale

interface MenuItemQueryMatcher {
    fun matches(item: ZMenuItem, queryFilter: String): Boolean

    /**
     * Matches an item whose name starts with the query (case-insensitive).
     */
    object NameStartsWithMatcher : MenuItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String) =
            !TextUtils.isEmpty(item.name) && item.name.startsWith(queryFilter, ignoreCase = true)
    }

    /**
     * Matches an item whose name contains the query (case-insensitive).
     */
    object NameContainsMatcher : MenuItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String) =
            !TextUtils.isEmpty(item.name) && item.name.contains(queryFilter, ignoreCase = true)
    }

    /**
     * Matches an item whose name has words starting with each of the query's words, in the
     * same order (case-insensitive). Only queries containing a space can match. Words are
     * split on spaces; empty words are ignored.
     */
    object NameWordSequenceMatcher : MenuItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String): Boolean {
            if (TextUtils.isEmpty(item.name) || TextUtils.isEmpty(queryFilter)) return false
            // A single-word query is already covered by the start and contains matchers.
            if (!queryFilter.contains(" ")) return false

            val itemWords = item.name.lowercase(Locale.getDefault()).split(" ").filter { 
                it.isNotEmpty() 
            }
            val queryWords = queryFilter.lowercase(Locale.getDefault()).split(" ").filter { 
                it.isNotEmpty() 
            }
            
            // Splitting may leave no words if the name or query is made only of spaces.
            if (itemWords.isEmpty() || queryWords.isEmpty()) return false

            // -1 means no query word matched yet. Each item word is tested against the next
            // unmatched query word only, so the match is greedy and ordered. For example, "chicken
            // tikka masala" matches "chi mas".
            var queryIndex = -1
            for (wordInItem in itemWords) {
                val nextIndex = queryIndex + 1
                // Both sides are already lowercased, so a case-sensitive comparison is enough
                // here.
                if (wordInItem.startsWith(queryWords[nextIndex], ignoreCase = false)) {
                    queryIndex = nextIndex
                }
                // Stopping here keeps nextIndex from going past the last query word.
                if (queryIndex == queryWords.lastIndex) break
            }
            return queryIndex == queryWords.lastIndex
        }
    }

    /**
     * Matches an item whose description contains every one of the query's individual
     * words (case-insensitive). Unlike NameWordSequenceMatcher, order does not matter.
     */
    object DescriptionWordMatcher : MenuItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String): Boolean {
            if (TextUtils.isEmpty(item.desc) || TextUtils.isEmpty(queryFilter)) return false

            val itemWords = item.desc.lowercase(Locale.getDefault()).split(" ").filter { 
                it.isNotEmpty() 
            }.toHashSet()
            val queryWords = queryFilter.lowercase(Locale.getDefault()).split(" ").filter { 
                it.isNotEmpty() 
            }.toHashSet()

            // Words must match whole, not by prefix. Sets make duplicate query words count once.
            return itemWords.containsAll(queryWords)
        }
    }
}
