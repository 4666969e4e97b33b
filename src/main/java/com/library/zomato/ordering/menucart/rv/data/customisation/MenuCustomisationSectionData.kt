/*
 * Holds one customisation section header row for a recycler list: a title, subtitle, tag and
 * optional button, plus spacing and corner radii exposed through the list interfaces. Fields set
 * after construction tie the row to a menu group, a parent item and a grouping state, so the
 * collapse check can read the group's expanded flag.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.GroupingStateProvider
import com.library.zomato.ordering.data.ModifierGroupingState
import com.library.zomato.ordering.data.ZMenuGroup
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Only the constructor properties enter the generated equals, hashCode and copy; the body fields
 * below do not, and copy leaves them at their defaults.
 */
data class MenuCustomisationSectionData(
    val title: String,
    val subtitle: TextData?,
    val tag: TagData?,
    val subtitle1: TextData? = null,
    val titleZTextData: ZTextData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    var buttonData : ButtonData? = null
    ) : UniversalRvData, SpacingConfigurationHolder ,RadiusProvider, GroupingStateProvider, Identifiable {
    override var groupingState: ModifierGroupingState? = null
    /**
     * Nullable but starts false; only an explicit true makes the check below depend on the menu
     * group.
     */
    var isCollapsed: Boolean? = false
    var menuGroup: ZMenuGroup? = null
    var parentItemId: String? = null
    override var id: String? = null
    var groupingIndex : Int? = null

    // False only when marked collapsed and the menu group is not expanded
    fun isConsideredToBeCollapsed(): Boolean {
        // A null menuGroup makes isExpanded() != true hold, so a section marked collapsed with no
        // group returns false.
        if (isCollapsed == true && menuGroup?.isExpanded() != true) {
            return false
        }
        return true
    }
}
