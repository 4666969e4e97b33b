package com.library.zomato.ordering.dine.commons.snippets.suborderDish

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.capsule.CapsuleData

/**
 * Row data of one dish in a suborder, with its customisations listed below it as vertical info
 * items. id is the suborder the dish belongs to.
 */
data class ZDineMenuSuborderDishData(
    override val id: String? = null,
    val bgColor: ZColorData? = null,
    val image: ZImageData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val subtitle3: ZTextData? = null,
    val subtitle4: ZTextData? = null,
    val subtitle5: ZTextData? = null,
    val tagData: ZTagData? = null,
    val button: ButtonData? = null,
    val capsule: CapsuleData? = null,
    var layoutConfigData: LayoutConfigData? = null,
    val verticalInfoItems: List<ZDineMenuSuborderDishVerticalInfoItem>? = null
) : UniversalRvData, Identifiable {

    /**
     * One customisation line under the dish.
     */
    data class ZDineMenuSuborderDishVerticalInfoItem(
        val imageData: ImageData? = null,
        val preTitleData: ZTextData? = null,
        val titleData: ZTextData? = null,
        val tag: ZTagData? = null,
        val bgColorData: ZColorData? = null,
        val bgColorViewContainerData: ZColorData? = null
    )
}
