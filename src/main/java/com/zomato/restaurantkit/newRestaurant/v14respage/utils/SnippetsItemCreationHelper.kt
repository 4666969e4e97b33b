/*
 * Wraps text and button item data in renderer data, optionally with a background color, and
 * appends it to a list the caller owns.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

class SnippetsItemCreationHelper {
    companion object {

        /**
         * Access to create and add ZTextViewItemRendererData to rendererDataList
         */
        fun addTextViewRenderer(zTextViewItemData : ZTextViewItemData, rendererDataList : ArrayList<Any>, bgColorData : ColorData?) {
            // Delegates to createTextViewRenderer, so both text paths convert the color the same
            // way.
            rendererDataList.add(createTextViewRenderer(zTextViewItemData, bgColorData))
        }

        /**
         * Function to create ZTextViewItemRendererData
         */
        fun createTextViewRenderer(zTextViewItemData : ZTextViewItemData, bgColorData : ColorData?) : ZTextViewItemRendererData {
            // A null bgColorData gives a null bgColor; otherwise it is converted with
            // ZColorData.create.
            return ZTextViewItemRendererData(zTextViewItemData, bgColor = bgColorData?.let { ZColorData.create(it) })
        }

        /**
         * Access to create and add ButtonRendererData to rendererDataList
         */
        fun addButtonRenderer(zButtonItemData: ZButtonItemData, rendererDataList: ArrayList<Any>, bgColorData: ColorData?) {
            // Unlike the text renderer, the button renderer takes the ColorData as is, with no
            // ZColorData conversion.
            val zButtonItemRendererData= ZButtonItemRendererData(zButtonItemData, bgColorData)
            rendererDataList.add(zButtonItemRendererData)
        }
    }


}
