/*
 * Gathers the form parameters for saving a collection as a map from each key to a sorted set of
 * values, then flattens that map into a form body. The companion helpers update such a map from
 * the sheet's snippets. Text inputs and the private toggle keep one value per key, while selection
 * snippets move a value between a selected key and an unselected key.
 */
package com.application.zomato.bookmarks.views.actionsheets

import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import okhttp3.FormBody
import java.util.SortedSet

class BookmarkSaveCollectionParamBuilder {
    /**
     * Sorted sets keep each key's values unique and in natural order, so the joined string does
     * not depend on the order in which values were added.
     */
    val params = HashMap<String, SortedSet<String>>()
    val defaultParams = params
    val legacyParams: HashMap<String, SortedSet<String>> = HashMap()

    fun buildFormBody(postbackParams: String?): FormBody {
        return FormBody.Builder().apply {
            params.forEach {
                // For example, a key holding "3" and "12" is sent as "12,3", because strings sort
                // lexically.
                add(it.key, it.value.joinToString(","))
            }
            if (postbackParams != null) {
                add("postback_params", postbackParams)
            }
        }.build()
    }

    companion object {
        /**
         * @param map data map to modify
         * @param targetKey key to add
         * @param value value to add
         * @param keyExclusive If true, clears all previous values, if any
         */
        fun addValue(
                map: HashMap<String, SortedSet<String>>,
                targetKey: String,
                value: String,
                keyExclusive: Boolean
        ) {
            // If the key exists, the value joins its set, after the set is cleared when exclusive;
            // otherwise a new one-element set is stored.
            map[targetKey]?.also {
                if (keyExclusive) {
                    it.clear()
                }
                it.add(value)
            } ?: map.put(targetKey, sortedSetOf(value))
        }

        fun removeValue(
                map: HashMap<String, SortedSet<String>>,
                targetKey: String,
                value: String,
                keyExclusive: Boolean
        ) {
            // An exclusive removal drops the whole key and ignores value. Otherwise only that
            // value goes, and the key is dropped once its set is empty, so no empty entry reaches
            // the form.
            if (keyExclusive) {
                map.remove(targetKey)
            } else {
                map[targetKey]?.also {
                    it.remove(value)

                    if (it.isEmpty()) {
                        map.remove(targetKey)
                    }
                }
            }
        }

        fun addTextInputSnippet(
                map: HashMap<String, SortedSet<String>>,
                data: BookmarkCollectionTextInputSnippetData
        ) {
            // A snippet with a null or empty key adds nothing.
            val key = data.key?.takeIf { it.isNotEmpty() } ?: return
            val value = data.value

            // A blank input removes the key instead of sending an empty value.
            if (!value.isNullOrBlank()) {
                addValue(map, key, value, keyExclusive = true)
            } else {
                removeValue(map, key, "", keyExclusive = true)
            }
        }

        fun addPrivateSnippet(
                map: HashMap<String, SortedSet<String>>,
                data: BookmarkCollectionPrivateSnippetData
        ) {
            val key = data.key?.takeIf { it.isNotEmpty() } ?: return
            // The flag is stored as "1" or "0" and replaces any earlier state.
            val stateString = if (data.isSelected) "1" else "0"

            addValue(map, key, stateString, keyExclusive = true)
        }

        fun addSelectionSnippet(
                map: HashMap<String, SortedSet<String>>,
                data: BookmarkCollectionSelectionSnippetData
        ) {
            data.postbackParams?.forEach {
                // The pair is (key to add to, key to remove from): selecting moves the value from
                // unselectedKey to selectedKey, and deselecting does the reverse.
                val paramsPair = if (data.isSelected) {
                    Pair(it.selectedKey, it.unselectedKey)
                } else {
                    Pair(it.unselectedKey, it.selectedKey)
                }
                val key = paramsPair.first
                val value = it.value

                if (!key.isNullOrEmpty() && value != null) {
                    paramsPair.second?.also {
                        removeValue(map, it, value, keyExclusive = false)
                    }
                    addValue(map, key, value, keyExclusive = false)
                }
            }
        }
    }
}
