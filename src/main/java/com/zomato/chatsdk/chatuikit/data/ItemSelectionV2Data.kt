/*
 * Holds one recycler list item with optional id, labels, price, image, tag and stepper colors,
 * plus a stepper count.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ItemSelectionV2Data(
    val id: Long?,
    val labelList: List<TextData>?,
    val price: TextData?,
    val image: ImageData?,
    val tag: TagData?,
    var stepperCount: Int = INITIAL_STEPPER_COUNT,
    val stepperColorConfig: ZStepperV2.ColorConfig2?
) : UniversalRvData {
    companion object {
        /**
         * Default for stepperCount when none is passed; the count is a var, so it can change
         * later.
         */
        const val INITIAL_STEPPER_COUNT = 0
    }
}
