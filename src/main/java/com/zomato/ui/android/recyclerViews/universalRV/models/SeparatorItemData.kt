/*
 * Open, serializable separator row data that also carries an id and an optional spacing
 * configuration. Its paddings, inactive flag, separator type and color data are mutable. By
 * default they are zero, false, zero and null. The item paddings are always zero, and the item
 * background is the constructor color resource, white by default.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

open class SeparatorItemData(private val backgroundColor: Int = R.color.color_white)
    : UniversalRvData, Serializable, SpacingConfigurationHolder, Identifiable {

    override var id: String? = null
    override var spacingConfiguration: SpacingConfiguration? = null
    var topPadding: Int = 0
    var bottomPadding: Int = 0
    /**
     * Read in pixels from the page side spacing dimension when each instance is created.
     */
    var sidePadding: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
    var isInactive: Boolean = false
    var separatorType: Int = 0
    var bgColorData: ColorData? = null

    val itemStartPadding: Int
        get() = 0

    val itemTopPadding: Int
        get() = 0

    val itemEndPadding: Int
        get() = 0

    val itemBottomPadding: Int
        get() = 0

    val itemBackgroundColor: Int
        get() = backgroundColor
}
