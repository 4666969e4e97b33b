/*
 * Mutable, serializable holder pairing a display title with keyword and alias lists, all
 * defaulting to null.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class KeywordsData(
        var title: TextData? = null,
        var keywords: List<String>? = null,
        var aliases: List<String>? = null
) : Serializable
