/*
 * Holds one row of a location list: a title, optional left and right icons, a click action, a
 * bottom separator and a background colour, which Gson reads from the snake_case keys on each
 * field. The radius and spacing fields carry no Gson annotations, unlike the others. The class
 * joins the recycler-data, radius, background-colour, spacing and title-holder contracts so that
 * shared list code can style the row and read its title.
 */
package com.application.zomato.location.address.snippets.locationsnippettype1

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class LocationSnippetType1Data(
    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("right_icon")
    @Expose
    val rightIcon: IconData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
) : BaseSnippetData(),
    UniversalRvData, RadiusProvider, BackgroundColorHolder, SpacingConfigurationHolder, HasTitleData {
    /**
     * Returns true for every instance, so the base class's click-tracking hook reports this row as
     * opted out.
     */
    override fun disableClickTracking(): Boolean = true
}
