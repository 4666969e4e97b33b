/*
 * Holds a wide button's title, subtitle, icon and colours as a UniversalRvData item, with mutable
 * progress, enabled and corner-radius state.
 */
package com.zomato.ui.atomiclib.data.zbutton

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class WideButtonData(var title: TextData,
                     var subtitle: TextData,
                     var iconFont: IconData,
                     var backgroundColor: Int? = null,
                     var backgroundColorData: ColorData? = null
) : UniversalRvData {

    var inProgress: Boolean = false
    var progressBarColorData: ColorData? = null

    var isEnabled: Boolean = true
    /**
     * This is a dimen resource id, not a pixel value.
     */
    var cornerRadius: Int = R.dimen.corner_radius_base

}
