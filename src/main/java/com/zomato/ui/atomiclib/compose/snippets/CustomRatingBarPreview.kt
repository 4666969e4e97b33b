/*
 * Renders a static preview of the rating list: the same three sample rows as the animated preview
 * go to RatingContainer, which draws every bar at full progress with no transition.
 */
package com.zomato.ui.atomiclib.compose.snippets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zomato.ui.atomiclib.data.text.TextData

@Preview(
    showBackground = false,
    name = "Custom Rating Bar Preview",
    group = "rating",
    uiMode = 0
)
@Suppress("ktlint:standard:function-naming")
@Composable
private fun ZCustomRatingBar() {
    val ratings = listOf(
        RatingData2(TextData("Taste").toZTextData(), 45, Color(0xFF318616), Color(0xFFD6D6D6), TextData("4.5").toZTextData()),
        RatingData2(TextData("Portion size").toZTextData(), 40, Color(0xFF24963F), Color(0xFFD6D6D6), TextData("4.5").toZTextData()),
        RatingData2(TextData("Packaging").toZTextData(), 25, Color(0xFFE9B501), Color(0xFFD6D6D6), TextData("4.5").toZTextData())
    )
    // RatingContainer leaves RatingRow's animatedProgress at its default of 1, so each bar shows
    // its rating over 100 straight away.
    RatingContainer(Modifier
        .padding(12.dp)
        .fillMaxWidth()
        .wrapContentHeight(), ratings = ratings)
}
