/*
 * Draws a horizontal row holding optional leading text and a Material 3 radio button, with the
 * whole row acting as the tap target. The component keeps no selection state of its own: the
 * caller passes isSelected, receives the negated value through onSelectionChangeListener, and must
 * recompose with the new value. Colors come from ZCRadioButtonData and fall back to color
 * resources when absent.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.application.zomato.R
import com.zomato.ui.atomiclib.compose.data.ZCRadioButtonData
import com.zomato.ui.atomiclib.compose.utils.toComposeColor
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

@Composable
fun ZCRadioButton(
    zCRadioButtonData: ZCRadioButtonData,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onSelectionChangeListener: (Boolean) -> Unit
) {
    // Remembered so the same interaction source survives recomposition; together with a null
    // indication, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Clickable comes first and the caller's modifier is chained after it, so any padding or
    // sizing passed in sits inside the tap area; for example, the preview's 16.dp padding stays
    // clickable.
    val clickableModifier = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onSelectionChangeListener(!isSelected) },
        )
        .then(modifier)

    Row(
        modifier = clickableModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without textData the row holds only the radio button, with no spacer before it.
        zCRadioButtonData.textData?.let {
            ZCText(textData = it)
            Spacer(modifier = Modifier.width(16.dp))
        }
        // A null onClick leaves the button itself non-clickable, so only the row's handler fires
        // and one tap is not reported twice.
        RadioButton(
            selected = isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = zCRadioButtonData.selectedColor?.toComposeColor() ?: colorResource(id = R.color.sushi_red_500),
                unselectedColor = zCRadioButtonData.unSelectedColor?.toComposeColor() ?: colorResource(id = R.color.sushi_grey_200)
            )
        )
    }
}

/**
 * Composable function for previewing a ZCRadioButton.
 *
 * This function demonstrates how to use the ZCRadioButton composable with sample data.
 */
@Preview(showBackground = true)
@Composable
private fun ZCRadioButtonPreview() {
    ZCRadioButton(
        zCRadioButtonData = ZCRadioButtonData(
            false,
            TextData("Click here", ColorData("grey", "900"), TextSizeData("semibold", "300")),
            ColorData("red", "500"),
            ColorData("grey", "200")
        ),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        isSelected = true,
        onSelectionChangeListener = {}
    )
}
