/*
 * Describes one multiline text snippet as it arrives in JSON: a title, a list of item rows,
 * optional top and bottom sticky containers, card colours, border, corner radius, click actions
 * and a separator. Gson fills each annotated field from its JSON key. Every constructor parameter
 * has a default, so Kotlin also emits a no-argument constructor; Gson can use it, which leaves
 * layoutConfigData as a fresh LayoutConfigData() instead of null when the key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIProvider

data class MultilineTextSnippetDataType2(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("items")
    @Expose
    val items: List<MultilineTextItemData>? = null,
    @SerializedName("top_container")
    @Expose
    val topContainer: MultilineTextType2StickyContainer? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: MultilineTextType2StickyContainer? = null,
    @SerializedName("bg_color")
    @Expose
    var cardBgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val cardBorderColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Int? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var cardUIData: CardUIData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    @SerializedName("separator")
    @Expose
    val separator: SnippetConfigSeparatorType? = null,
    @SerializedName("overlay_bg_color")
    @Expose
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), SpacingConfigurationHolder,
    HasTitleData,
    UniversalRvData, RoundedBackgroundHolder, CardUIProvider,
    LayoutConfigHolder, BackgroundColorHolder
