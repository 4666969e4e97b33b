/*
 * Adapts image taps on a choose-one customisation strip by wrapping an optional outer
 * ImageClickListener and handing it a MenuCustomisationModel rebuilt from the held menu item and
 * customisation data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.views.ZCheckableStripWithImageV2
import com.zomato.ui.atomiclib.data.image.ImageData

class ChooseOneStripListener(
    private val menuItem: ZMenuItem,
    private val customisationData: ChooseOneCustomisationV2Data,
    private val listener: ZCheckableStripWithImageV2.ImageClickListener?
) : ZCheckableStripWithImageV2.ImageClickListener {
    /**
     * The incoming data model is ignored. The forwarded model takes group, currency and suffix
     * flag from customisationData and the selection state from menuItem at tap time. Nothing
     * happens when listener is null.
     */
    override fun onImageClick(imageData: ImageData?, data: MenuCustomisationModel?) {
        listener?.onImageClick(
            imageData,
            MenuCustomisationModel(
                menuItem,
                customisationData.zMenuGroup,
                customisationData.currency,
                customisationData.isCurrencySuffix,
                menuItem.isSelected,
                true
            )
        )
    }
}
