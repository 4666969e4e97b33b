/*
 * Holds what one type-5 tag snippet needs: the tag, an optional layout config, and the background,
 * border, spacing and id values that list code reads through the interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.RvItemDataSetter

data class TagLayoutDataType5(
    val tagData: TagData,
    val layoutConfigData: LayoutConfigData? = null,
    override var bgColor: ColorData? = null,
    override val id: String? = null,
    @set:JvmName("assignRvItemData") var rvItemData: UniversalRvData? = null,
    override var border: Border? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder, Identifiable, RvItemDataSetter,
    SpacingConfigurationHolder {

    /**
     * Stores the given item, including null, in the rvItemData property.
     */
    override fun setRvItemData(rvItemData: UniversalRvData?) {
        this.rvItemData = rvItemData
    }
}
