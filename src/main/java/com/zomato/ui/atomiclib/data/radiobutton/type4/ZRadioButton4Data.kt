/*
 * Plain model that RadioButton4View binds. Unlike RadioButton4Data, isSelected is required and
 * non-null, and it is a var, so selection can change after the item is built.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

class ZRadioButton4Data(
    val id: String? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val imageData: ZImageData? = null,
    var isSelected: Boolean,
    val clickAction: ActionItemData? = null,
) : BaseTrackingData(), UniversalRvData, Marker2 {

    /**
     * This always returns true, so a row click in RadioButton4View never passes this item to the
     * tracking provider.
     */
    override fun disableClickTracking() = true

    companion object
}
