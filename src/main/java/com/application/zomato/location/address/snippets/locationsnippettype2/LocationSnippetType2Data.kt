/*
 * Holds the data for one address location snippet. Gson fills the @Expose fields from the JSON
 * keys named on them. The title has two variants, one for the add state and one for the edit
 * state, and the snippet carries icons, a click action, a background, a separator and a list of
 * subtitle items. The model map, corner radius and layout config have no JSON key, so code sets
 * them after parsing. Subtitle item ids are looked up in that model map to choose which subtitles
 * are active.
 */
package com.application.zomato.location.address.snippets.locationsnippettype2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * The add-state title fills titleData for HasTitleData, while the edit-state title is a separate
 * field.
 */
data class LocationSnippetType2Data(
  @Expose @SerializedName("id") val id: String? = null,
  @Expose @SerializedName("add_state_title") override val titleData: TextData? = null,
  @Expose @SerializedName("edit_state_title") val editTitleData: TextData? = null,
  @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
  @Expose @SerializedName("subtitle_list") val subtitleItemsData: List<SubtitleListItem>? = null,
  @SerializedName("bg_color")
  @Expose
  override var bgColor: ColorData? = null,
  @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
  @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
  @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
  var modelMap: Map<String, String> = mapOf(),
  var cornerRadius: Float? = null,
  var layoutConfigData: LayoutConfigData? = null,
  override val spacingConfiguration: SpacingConfiguration? =
    null,
) : BaseSnippetData(),
  UniversalRvData,
  HasTitleData,
  BackgroundColorHolder,
  SpacingConfigurationHolder {

  /**
   * Returns true for every instance, whatever its content, to opt this snippet out of click
   * tracking.
   */
  override fun disableClickTracking(): Boolean = true

  /**
   * An item counts as active only while its id maps to a non-empty value other than "false" in
   * modelMap, as getActiveSubtitleItems checks.
   */
  data class SubtitleListItem(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("icon") val iconData: IconData? = null,
  ) : Serializable
}
