/*
 * Lays out labelled horizontal rating bars in Compose. Both containers stack one RatingRow per
 * entry with 12 dp gaps. Each row shows a name, a bar filled to rating / 100 times a progress
 * factor, and an optional description. The animated container drives that factor from one
 * transition shared by every row. ZCRatingBar paints the track and the fill on a Canvas.
 */
package com.zomato.ui.atomiclib.compose.snippets

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.application.zomato.R
import com.zomato.ui.atomiclib.compose.atom.ZCTextParsed
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

@SuppressLint("ComposeParameterOrder")
@Composable
fun RatingContainer(
    modifier: Modifier,
    ratings: List<RatingData2>,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    ratings.forEachIndexed { index, ratingData ->
        if (index != 0) {
            // The spacer goes only between rows, so a single row has no gap and an empty list
            // yields an empty column.
            Spacer(Modifier.height(12.dp))
        }
        RatingRow(ratingData = ratingData)
    }
}

@SuppressLint("ComposeParameterOrder")
@Composable
fun RatingContainerAnimated(
    modifier: Modifier,
    ratings: List<RatingData2>,
    progressShown: Boolean
) {
    // The transition is keyed on progressShown; switching that value animates every bar together
    // between empty and its rating.
    val transition = updateTransition(targetState = progressShown, label = "Rating")

    val progress by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = 1000)
        },
        label = "Progress",
    ) {
        // This maps the state to the progress factor. When the factor is 0.5, a rating of 45 fills
        // 22.5% of its bar.
        if (it) 1f else 0f
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ratings.forEachIndexed { index, ratingData ->
            if (index != 0) {
                Spacer(Modifier.height(12.dp))
            }
            RatingRow(ratingData = ratingData, animatedProgress = progress)
        }
    }
}

@SuppressLint("ComposeParameterOrder")
@Composable
fun RatingRow(ratingData: RatingData2,
              modifier: Modifier = Modifier.fillMaxWidth(),
              animatedProgress: Float = 1f,) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The name takes half of the row's maximum width. The weighted bar gets whatever width
        // remains after the name, the 12 dp spacer and the description.
        ZCTextParsed(ratingData.name, Modifier.fillMaxWidth(0.5f))
        ZCRatingBar(
            Modifier
                .height(4.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            ratingData.color,
            ratingData.rating * animatedProgress / 100f
        )
        Spacer(modifier = Modifier.width(12.dp))
        ratingData.description?.let {
            ZCTextParsed(it, Modifier.wrapContentWidth())
        }
    }
}

@Composable
fun ZCRatingBar(
    modifier: Modifier,
    color: Color,
    progress: Float,
) {
    Canvas(modifier = modifier.progressSemantics(progress)) {
        // The stroke is as thick as the canvas is tall. Both ends are inset by half of that
        // because the round caps reach that far past each endpoint.
        val strokeWidth = size.height
        val strokeRadius = strokeWidth / 2
        val diameterOffset = Offset(strokeRadius, size.height / 2)
        // Take a fill on a 200-wide, 4-high canvas at progress 0.45: the end x is 0.45 × 200 − 2 =
        // 88 and the cap reaches 90, which is 45% of the width. The clamp to strokeRadius keeps
        // the end from passing left of the start when progress is near zero.
        drawLine(
            color = Color(0xFFD6D6D6),
            start = diameterOffset,
            end = Offset(size.width - strokeRadius,size.height/2),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round)

        // progressbar
        drawLine(
            color = color,
            start = diameterOffset,
            end = Offset(
                (progress * size.width - strokeRadius).coerceAtLeast(strokeRadius),
                size.height / 2
            ),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}

/**
 * This wraps possibly-null TextData through ZTextData.create, with sushi_grey_900 as the default
 * text colour. The previews use it for names and descriptions.
 */
fun TextData?.toZTextData() = ZTextData.create(13, this, defaultTextColor = R.color.sushi_grey_900)
