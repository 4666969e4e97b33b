package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The banner shown when a conversation is closed: its buttons, laid out "horizontal" or one under
 * another.
 */
data class ClosingBannerType1ViewData(
    val id: String?,
    val buttons: List<ActionableButtonWithSubtitle>?,
    val alignment: String? = null,
    val title: TextData? = null,
) : Serializable
