package com.zomato.ui.android.utils

/**
 * How CommonLib.getClickableText draws its link: the colour, whether it is underlined, and what a
 * tap on it does with the link text.
 */
class LinkSpanConfig(
    val linkColor: Int,
    val onLinkClicked: (String) -> Unit,
    val underline: Boolean = true
)
