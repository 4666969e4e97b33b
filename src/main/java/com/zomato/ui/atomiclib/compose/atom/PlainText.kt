package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A plain string in the text style of the given ZTextView type.
 */
@Composable
fun PlainText(text: String, modifier: Modifier = Modifier, type: Int = 13) {
    ZCText(text = text, modifier = modifier, type = type)
}
