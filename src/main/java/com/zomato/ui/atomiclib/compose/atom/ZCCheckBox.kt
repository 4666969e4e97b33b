/*
 * Draws a checkbox in a row with optional text before it, and a tap anywhere on the row sends the
 * flipped state to the caller. The caller owns the checked state. This composable only shows
 * isChecked and asks onCheckedChangeListener for a change, so the box moves only when the caller
 * recomposes with a new value. Each of the three colors comes from ZCCheckBoxData and falls back
 * to a fixed color resource when null.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.application.zomato.R
import com.zomato.ui.atomiclib.compose.data.ZCCheckBoxData
import com.zomato.ui.atomiclib.compose.utils.toComposeColor

@Composable
public fun ZCCheckBox(
    zCCheckboxData: ZCCheckBoxData,
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckedChangeListener: ((Boolean) -> Unit)
) {
    // Remembered so the same source survives recompositions; with indication set to null, taps on
    // the row show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable comes before the caller's modifier, so any padding the caller adds lies inside
    // the tap area. For example, with 16dp padding, a tap on that padding still toggles the box.
    Row(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onCheckedChangeListener.invoke(!isChecked)
            }
        ).then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            zCCheckboxData.textData?.let {
                // Text and its 16dp gap appear only when textData is non-null; otherwise the box
                // stands alone with no spacer.
                ZCText(it)
                Spacer(modifier = Modifier.width(16.dp))
            }
            Checkbox(
                checked = isChecked,
                onCheckedChange = null, //use the clickable on row itself
                colors =CheckboxDefaults.colors(
                    checkedColor = zCCheckboxData.checkedColor?.toComposeColor() ?: colorResource(id = R.color.sushi_red_500),
                    uncheckedColor = zCCheckboxData.uncheckedColor?.toComposeColor() ?: colorResource(id = R.color.sushi_grey_200),
                    checkmarkColor = zCCheckboxData.checkmarkColor?.toComposeColor() ?: colorResource(id = R.color.sushi_white)
                )
            )
        }
    )
}
