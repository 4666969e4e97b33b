package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A bot option that only shows information: a "label" with one text, or "pair" rows of key and
 * value separated by a "small" or "medium" margin.
 */
class ZiaCardNonInteractiveType(
    override val type: String = ZiaInteractiveType.card,
    val cardType: String?,
    val cardContent: CardContent,
) : ZiaInteractiveType(type), Serializable {

    data class CardContent(
        val content: TextData? = null,
        val items: List<Item>? = null,
        val margin: String? = null,
    ) : Serializable

    data class Item(
        val key: TextData?,
        val value: TextData?,
    ) : Serializable
}
