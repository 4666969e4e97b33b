/*
 * Holds the display-ready state of one radio-button row as bound by RadioButton6View. Unlike the
 * JSON model, it uses ZTextData and makes isSelected a required, mutable Boolean, which the view
 * overwrites whenever the user checks the row. The radius, spacing, border and parentId fields are
 * mutable overrides that list decoration code reads through the implemented interfaces.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type6

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData
import com.zomato.ui.atomiclib.data.interfaces.TagDataProvider
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

class ZRadioButton6Data(
    val id: String? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    override val tagData: TagData? = null,
    var isSelected: Boolean,
    val clickAction: ActionItemData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var parentId: String? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    val bottomSeparator: SnippetConfigSeparator? = null,
    override var border: Border? = null
) : BaseTrackingData(), IdentifiableRvData, Marker2, TagDataProvider, RadiusProvider,
    BackgroundColorHolder, UniversalRvData, SpacingConfigurationHolder, BorderProvider {
    companion object
}
