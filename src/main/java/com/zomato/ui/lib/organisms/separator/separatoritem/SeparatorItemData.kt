/*
 * Describes one separator row for a RecyclerView list and is Serializable. Its item padding
 * getters all return 0, and its background getter returns the colour resource given at
 * construction, which defaults to sushi_white. Subclasses may override these getters. The mutable
 * fields for type, inactive state, colour data and padding are plain settings stored with the row.
 */
package com.zomato.ui.lib.organisms.separator.separatoritem

import androidx.annotation.ColorRes
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

open class SeparatorItemData(
    @ColorRes private val backgroundColor: Int = R.color.sushi_white
) : UniversalRvData,
    Serializable,
    SpacingConfigurationHolder,
    Identifiable {

    override var id: String? = null
    override var spacingConfiguration: SpacingConfiguration? = null
    open val itemStartPadding: Int
        get() = 0
    open val itemEndPadding: Int
        get() = 0
    open val itemTopPadding: Int
        get() = 0
    open val itemBottomPadding: Int
        get() = 0

    open val itemBackgroundColor: Int
        get() = backgroundColor

    var separatorType : Int = 0
    open var isInactive : Boolean = false
    var bgColorData : ColorData? = null
    var topPadding : Int = 0
    var bottomPadding : Int = 0
    /**
     * Read from the page-side dimension once, when the object is built, so it does not follow
     * later dimension changes.
     */
    var sidePadding : Int = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_page_side)

}
