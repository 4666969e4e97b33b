/*
 * Holds the staggered strip's content. listItems is a list of columns, and each inner list is
 * rendered top to bottom in one cell. scrollToPos is the position the view scrolls to when it has
 * no earlier position to keep.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class StaggeredRvDataType1(
    var listItems: List<List<UniversalRvData>>?,
    override var bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    val repeatItems: Int = 0,
    var scrollSpeedRatio: Float? = null,
    var maxScrollOffset: Int? = null,
    var scrollToPos: Int? = null,
    var scrollOffset: Int = 0,
) : UniversalRvData, BackgroundColorHolder, SpacingConfigurationHolder {

    internal var isTracked: Boolean = false
}
