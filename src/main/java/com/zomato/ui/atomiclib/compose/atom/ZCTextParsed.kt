package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * A ZTextData with its markdown parsed, as ZCText draws it.
 */
@Composable
fun ZCTextParsed(textData: ZTextData, modifier: Modifier = Modifier) {
    ZCText(textData = textData, modifier = modifier)
}
