/*
 * Builds the items of a menu subcategory rail, each tied to a ZMenuCategory with a rank and a
 * selection state. The two companion factories use the same image size and differ only in the
 * title view type and the isSelected flag. The nested Payload carries just the selection flag.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class MenuSubcategoryRailItemData(
        val imageData: ZImageData? = null,
        val title: ZTextData? = null,
        val zMenuCategory: ZMenuCategory,
        var isSelected: Boolean,
        val rank: Int
) : BaseSnippetData(), UniversalRvData {
    companion object {
        val SELECTED_TEXT_COLOR_RES = R.color.sushi_red_500
        val UNSELECTED_TEXT_COLOR_RES = R.color.sushi_grey_500
        /**
         * These view types go to ZTextData.create to style the title, and they are the only
         * styling difference between the selected and unselected factories.
         */
        val UNSELECTED_TEXT_VIEW_TYPE = 21
        val SELECTED_TEXT_VIEW_TYPE = 31
        /**
         * Uses the ResourceUtils.i value for size_75 as both width and height, which gives a
         * square image box, and overrides dropCropParams to return true.
         */
        fun getImageDimension(): DimensionInterface {
            val imageDimension = ResourceUtils.i(R.dimen.size_75)
            return object : SimpleImageDimension(imageDimension, imageDimension) {
                override fun dropCropParams(): Boolean {
                    return true
                }
            }
        }

        /**
         * Both factories take the image and name from the category and keep the caller's rank
         * unchanged, so passing rank 3 gives an item whose rank is 3.
         */
        fun getSelectedData(menuCategory: ZMenuCategory, rank: Int): MenuSubcategoryRailItemData {
            return MenuSubcategoryRailItemData(
                    imageData = ZImageData.create(menuCategory.image,
                            imageDimensionInterface = getImageDimension()),
                    title = ZTextData.create(viewType = SELECTED_TEXT_VIEW_TYPE,
                            text = menuCategory.name),
                    zMenuCategory = menuCategory,
                    isSelected = true,
                    rank = rank
            )
        }

        fun getUnselectedItem(menuCategory: ZMenuCategory, rank: Int): MenuSubcategoryRailItemData {
            return MenuSubcategoryRailItemData(
                    imageData = ZImageData.create(menuCategory.image,
                            imageDimensionInterface = getImageDimension()),
                    title = ZTextData.create(viewType = UNSELECTED_TEXT_VIEW_TYPE,
                            text = menuCategory.name),
                    zMenuCategory = menuCategory,
                    isSelected = false,
                    rank = rank
            )
        }
    }

    /**
     * Both tracking overrides return true for every rail item, whether it is selected or not.
     */
    override fun disableClickTracking(): Boolean = true
    override fun disableImpressionTracking(): Boolean = true

    /**
     * Carries only the new selection state, with no category, image or title.
     */
    class Payload(val isSelected: Boolean)
}
