/*
 * Shows a design-time preview of ZCCheckBox with text and all three colors set, filling the width
 * with 16dp padding.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zomato.ui.atomiclib.compose.data.ZCCheckBoxData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

@Preview(showBackground = true)
@Composable
internal fun ZCCheckBoxPreview() {
    // The box draws checked because ZCCheckBox reads the isChecked argument, not the isChecked
    // inside ZCCheckBoxData. Taps call ZCCheckBoxPreview1, which discards the value, so the
    // preview stays checked.
    ZCCheckBox(
        zCCheckboxData = ZCCheckBoxData(
            isChecked = false,
            textData = TextData(
                text = "Click here",
                font = TextSizeData("semibold", "300"),
                color = ColorData("grey", "900")),
            checkedColor = ColorData("red", "500"),
            uncheckedColor = ColorData("grey", "200"),
            checkmarkColor = ColorData("white", "500")
        ),
        isChecked = true,
        onCheckedChangeListener = ZCCheckBoxPreview1,
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}
