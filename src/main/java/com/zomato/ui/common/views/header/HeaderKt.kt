/*
 * Renders a page title as a Material 3 Text with macro spacing on its start, end and bottom edges,
 * using a font size and weight looked up through ZTextView. A preview composable shows the header
 * with a sample title.
 */
package com.zomato.ui.common.views.header

import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.compose.atom.okraFontFamily

@Composable
fun PageTextHeader(headerTitle: String) {
    val start = dimensionResource(R.dimen.sushi_spacing_macro)
    val bottom = dimensionResource(R.dimen.sushi_spacing_macro)
    val end = dimensionResource(R.dimen.sushi_spacing_macro)
    // Top padding stays zero, and the other three edges all share the same sushi_spacing_macro
    // dimension.
    val finalModifier = Modifier.padding(
        start = start, // Horizontal padding
        top = 0.dp,
        end = end, // Horizontal padding
        bottom = bottom // Vertical padding
    )

    Text(
        text = headerTitle,
        modifier = finalModifier,
        style = TextStyle(
            fontSize = with(LocalDensity.current) { dimensionResource(ZTextView.getTextSizeRes(17)).toSp() },
            fontWeight = FontWeight(ZTextView.getFontWeight(17)),
            fontFamily = okraFontFamily
        )
    )
}

/**
 * Design-time preview only; it renders the header with a fixed "Settings" title on a background.
 */
@Preview(showBackground = true)
@Composable
fun SettingHeaderPreview() {
    PageTextHeader(headerTitle = "Settings")
}
