/*
 * Holds the app's Compose theme and fonts. ZomatoTheme wraps content in a Material3 theme,
 * okraFontFamily maps weights to bundled Okra files, and iconFontFamily holds the single font that
 * okraTextStyle uses.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.application.zomato.R

@Composable
fun ZomatoTheme(
        content: @Composable () -> Unit
) {
    // Copies the ambient color scheme with only the background set to white, and uses default
    // Material3 typography, so the theme does not apply okraFontFamily.
    MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(background = androidx.compose.ui.graphics.Color.White),
            typography = Typography(),
            content = content
    )
}

@Composable
fun okraTextStyle(fontSize: TextUnit): TextStyle {
    return TextStyle(
            fontSize = fontSize,
            fontWeight = FontWeight.Black,
            fontFamily = iconFontFamily
    )
}
/**
 * Normal and Medium share okra_regular, and from SemiBold up each weight loads the next lighter
 * named file; for example, Bold draws okra_semibold, and no Black face is listed.
 */
val okraFontFamily = FontFamily(
    androidx.compose.ui.text.font.Font(R.font.okra_thin, weight = FontWeight.Thin),
    androidx.compose.ui.text.font.Font(R.font.okra_extralight, weight = FontWeight.ExtraLight),
    androidx.compose.ui.text.font.Font(R.font.okra_light, weight = FontWeight.Light),
    androidx.compose.ui.text.font.Font(R.font.okra_regular, weight = FontWeight.Normal),
    androidx.compose.ui.text.font.Font(R.font.okra_regular, weight = FontWeight.Medium),
    androidx.compose.ui.text.font.Font(R.font.okra_medium, weight = FontWeight.SemiBold),
    androidx.compose.ui.text.font.Font(R.font.okra_semibold, weight = FontWeight.Bold),
    androidx.compose.ui.text.font.Font(R.font.okra_bold, weight = FontWeight.ExtraBold),
)
val iconFontFamily = FontFamily(
    androidx.compose.ui.text.font.Font(R.font.wasabicons)
)
