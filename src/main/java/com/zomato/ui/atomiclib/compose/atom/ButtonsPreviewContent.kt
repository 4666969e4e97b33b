/*
 * Builds three sample button configurations and stacks them, centered, in a full-size column, each
 * drawn through ZCButton. The samples cover the solid, outline and text types at large, medium and
 * small sizes. Each button gets its own no-op click object, so the preview shows only how the
 * buttons render. The function is private and takes no parameters, so only code in this file can
 * call it.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zomato.ui.atomiclib.compose.data.ZCButtonData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData

@Composable
private fun ButtonsPreview() {
    val solidButton = ZCButtonData.createWithDefaults(
        text = "Solid Button",
        type = "SOLID",
        size = "LARGE",
        color = ColorData(
            color = "white",
            shade = "500"
        ),
        bgColor = ColorData(
            color = "red",
            shade = "500"
        )
    )

    // No text color is passed here, and ZCButton draws outline content in red when the mapped
    // color is null. The green border color only sets the 1 dp stroke.
    val outlineButton = ZCButtonData.createWithDefaults(
        text = "Button with outline",
        type = "OUTLINE",
        size = "MEDIUM",
        borderColor = ColorData(
            color = "green",
            shade = "500"
        )
    )

    // This is the only sample with a sub text and a prefix icon, so it shows the second line and
    // the icon placed before the label.
    val textButton = ZCButtonData.createWithDefaults(
        text = "text Button",
        subText = "sub text",
        type = "TEXT",
        size = "SMALL",
        color = ColorData(
            color = "blue",
            shade = "500"
        ),
        prefixIcon = IconData(
            _code = "e915",
            color = ColorData(
                color = "grey",
                shade = "500"
            )
        )
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ZCButton(
            zCButtonData = solidButton,
            onClick = ButtonsPreviewClick1
        )

        ZCButton(
            zCButtonData = outlineButton,
            onClick = ButtonsPreviewClick2
        )

        ZCButton(
            zCButtonData = textButton,
            onClick = ButtonsPreviewClick3
        )
    }
}
