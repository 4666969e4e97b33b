/*
 * Wraps any searchable item with one or more text fields. Each field is normalised and split once
 * at construction, so matchers can reuse its processed text, word list and adjacent-word pairs.
 */
package com.library.zomato.ordering.offlineSearchManager.models

import com.library.zomato.ordering.offlineSearchManager.SearchTextUtils
import com.zomato.commons.helpers.ListUtils
import java.io.Serializable

data class OfflineSearchDocument<T> constructor(
    val data: T,
    val fields: List<Field>,
    val boostingScore: Double = 0.0,
    val id: String
) : Serializable {

    /**
     * Single-field shortcut with no document boost.
     */
    constructor(data: T, field: Field, id: String) : this(data, listOf(field), 0.0, id)

    class Field constructor(
        originalData: String,
        val boostingWeight: Float = 1f,
        boostCamelCase: Boolean = true
    ) {
        val processedText: String = SearchTextUtils.processText(originalData)
        val splitWords: ArrayList<String> = SearchTextUtils.splitIntoWords(processedText)
        val pairedWords: List<String>

        init {
            // Each word joined with the word after it
            val dummyList = mutableListOf<String>()

            // For words [a, bc, d] this yields [abc, bcd, d]. Where no next item is returned, an
            // empty string is appended, so the last word stands alone.
            splitWords.forEachIndexed { index, s ->
                val nextWord = ListUtils.getItemAt(index + 1, splitWords) ?: ""
                dummyList.add(s + nextWord)
            }

            pairedWords = dummyList.toList()
        }

        fun isBlank() = processedText.isBlank()
    }
}
