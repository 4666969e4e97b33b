package com.zomato.ui.common.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.application.zomato.R

/**
 * Component showing Customisable Separator
 *
 * @param leftIntented if separator needs to be indented from left
 * @param rightIntented if separator needs to be indented from right
 * @param separatorColor color of the separator
 * @param paddingTop top padding of the separator
 * @param paddingBottom bottom padding of the separator
 */
@Composable
fun ZCSeparator(
    leftIntented: Boolean = false,
    rightIntented: Boolean = false,
    separatorColor: Color = colorResource(id = R.color.z_color_separator),
    paddingTop: Dp = dimensionResource(id = R.dimen.sushi_spacing_femto),
    paddingBottom: Dp = dimensionResource(id = R.dimen.sushi_spacing_femto)
) {
    // The separator's thickness always comes from the pico spacing dimension and cannot be changed
    // by callers.
    Divider(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                start = if (leftIntented) {
                    dimensionResource(id = R.dimen.nitro_side_padding)
                } else {
                    dimensionResource(id = R.dimen.sushi_spacing_femto)
                },
                top = paddingTop,
                end = if (rightIntented) {
                    dimensionResource(id = R.dimen.nitro_side_padding)
                } else {
                    dimensionResource(id = R.dimen.sushi_spacing_femto)
                },
                bottom = paddingBottom
            ),
        thickness = dimensionResource(R.dimen.sushi_spacing_pico),
        color = separatorColor
    )
}
