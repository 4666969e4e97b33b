/*
 * Shows an icon code string as Material3 Text, tinted from the color resource colorRes.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.application.zomato.R

/**
 * An icon-font icon drawn as text in the icon font.
 */
@Composable
fun ZCIconText(iconCode: String, modifier: Modifier = Modifier, colorRes: Int = R.color.sushi_grey_700) {
    // Size is fixed at 20sp by okraTextStyle; only the color and modifier vary per caller.
    Text(
        text = iconCode,
        modifier = modifier,
        color = colorResource(id = colorRes),
        style = okraTextStyle(20.sp)
    )
}
