/*
 * Wraps an image-click listener for a choose-many customisation strip. It ignores the model it
 * receives and builds a new MenuCustomisationModel from the bound menu item and the group's
 * currency data, then passes that on with the image.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.views.ZCheckableStripWithImageV2
import com.zomato.ui.atomiclib.data.image.ImageData

class StripClickListener(
    val menuItem: ZMenuItem,
    val data: ChooseManyCustomisationV2Data,
    val listener: ZCheckableStripWithImageV2.ImageClickListener?
) : ZCheckableStripWithImageV2.ImageClickListener {
    override fun onImageClick(imageData: ImageData?, itemModel: MenuCustomisationModel?) {
        // Built on each click, so `isSelected` reflects the item's state at click time.
        val item = MenuCustomisationModel(
            menuItem,
            data.zMenuGroup,
            data.currency,
            data.isCurrencySuffix,
            menuItem.isSelected,
            true
        )
        // With a null listener the click is dropped, although the model is still built.
        listener?.onImageClick(imageData, item)
    }
}
