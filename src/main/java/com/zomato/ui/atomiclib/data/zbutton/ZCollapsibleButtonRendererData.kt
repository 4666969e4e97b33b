/*
 * Holds the data for an expand/collapse button row. By default it uses red resource-string labels
 * with suffix icons, a white background and a grey border. The caller must supply the click
 * action. The nullable isExpanded state is read and written through the non-null expanded
 * property.
 */
package com.zomato.ui.atomiclib.data.zbutton

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Any construction that leaves out expandedText or collapsedText calls AtomicLibGlobals.getString
 * at that moment. String lookup must therefore work whenever the object is built.
 */
data class ZCollapsibleButtonRendererData(
    val expandedText: TextData? = TextData(
        AtomicLibGlobals.getString(R.string.see_less),
        ColorData("red", "500"),
        suffixIcon = IconData("e824")
    ),
    val collapsedText: TextData? = TextData(
        AtomicLibGlobals.getString(R.string.see_more),
        ColorData("red", "500"),
        suffixIcon = IconData("e821")
    ),
    override var bgColor: ColorData? = ColorData("white", "500"),
    val borderColor: ColorData? = ColorData("grey", "200"),
    val clickAction: ActionItemData,
    var isExpanded: Boolean? = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var trackingDataList: List<TrackingData>? = null) : BaseTrackingData(), UniversalRvData, BackgroundColorHolder, RadiusProvider, SpacingConfigurationHolder {

    companion object {
        const val SEE_MORE_DEFAULT_SUFFIX_ICON = "e824"
        const val SEE_LESS_DEFAULT_SUFFIX_ICON = "e821"
    }

    /**
     * This is a body property, so copy() and equals() skip it. Its default passes the dimen_10
     * resource id as both height and width.
     */
    var layoutConfigData: LayoutConfigData? = LayoutConfigData(height = R.dimen.dimen_10, width = R.dimen.dimen_10 )

    /** isExpanded as a plain flag: an unset state reads as collapsed. */
    var expanded: Boolean
        get() = isExpanded == true
        set(value) {
            // Once set through here, isExpanded is never null again. For example, null reads as
            // false, and setting true stores true.
            isExpanded = value
        }
}
