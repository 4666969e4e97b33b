/*
 * Maps histogram snippet data onto a single Compose RatingRow that shows a title, a progress bar
 * and a subtitle. The factory value binds the data class to the render function. That function
 * turns the title and subtitle into 13-size grey text. It then resolves the bar and track colors
 * from the data, falling back to resource colors, and defaults the progress to 0.
 */
package com.zomato.ui.atomiclib.snippets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.compose.ComposeDataBindableVR
import com.zomato.ui.atomiclib.compose.snippets.RatingData2
import com.zomato.ui.atomiclib.compose.snippets.RatingRow
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data

/**
 * Builds a renderer keyed on HistogramSnippetType1Data's class that draws each bound item with
 * RenderHistogramSnippetType1.
 */
val histogramSnippetType1Vr =
    ComposeDataBindableVR.Factory(
        HistogramSnippetType1Data::class.java,
        composable = @Composable { data ->
            RenderHistogramSnippetType1(data)
        }
    ).build()

@Composable
fun RenderHistogramSnippetType1(data: HistogramSnippetType1Data) {

    val context = LocalContext.current

    val titleData = ZTextData.create(
        textSize = 13,
        data = data.titleData,
        colorResId = R.color.sushi_grey_900
    )

    val subtitleData = ZTextData.create(
        textSize = 13,
        data = data.subtitleData,
        colorResId = R.color.sushi_grey_900
    )

    // These resource colors are used only when the data gives no color or getColorFromData yields
    // null for it.
    val fallBackProgressColor = ContextCompat.getColor(context, R.color.sushi_red_500)
    val fallBackBackgroundColor = ContextCompat.getColor(context, R.color.sushi_grey_200)

    val bgColor = data.progressBarData?.bgColor
    // Only the first entry of progressColors is read, so a null or empty list falls through to the
    // red fallback.
    val progressColor = data.progressBarData?.progressColors?.firstOrNull()

    // A null result from getColorFromData skips the let block, and the elvis then supplies the
    // grey track color.
    val bgColorFinal = ViewUtils2.getColorFromData(context, bgColor)?.let { Color(it) } ?: Color(fallBackBackgroundColor)
    val progressColorFinal = ViewUtils2.getColorFromData(context, progressColor)?.let { Color(it) } ?: Color(fallBackProgressColor)
    // If progressBarData is absent, the row shows a progress of 0.
    val progress = data.progressBarData?.progress ?: 0

    RatingRow(
        RatingData2(
            name = titleData,
            rating = progress,
            color = progressColorFinal,
            bgColor = bgColorFinal,
            description = subtitleData
        )
    )
}
