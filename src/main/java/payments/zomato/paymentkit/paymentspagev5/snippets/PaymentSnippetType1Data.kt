package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * A payment option row of the payments page. The expandable types 2 to 5 extend it. Radii and
 * stroke width are in dp; isExpanded is null for rows that do not expand.
 */
open class PaymentSnippetType1Data : UniversalRvData, Identifiable, SubtitleDataProvider {

    @Expose
    @SerializedName("id")
    override val id: String? = null

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null

    @Expose
    @SerializedName("subtitle")
    override var subtitleData: TextData? = null

    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null

    @Expose
    @SerializedName("right_icon")
    val rightIconData: IconData? = null

    @Expose
    @SerializedName("right_button")
    val rightButtonData: ButtonData? = null

    @Expose
    @SerializedName("tag")
    val tagData: TagData? = null

    @Expose
    @SerializedName("subtitle_tag")
    val subtitleTagData: TagData? = null

    @Expose
    @SerializedName("separator")
    val separatorData: SnippetConfigSeparator? = null

    @Expose
    @SerializedName("top_separator")
    val topSeparatorData: SnippetConfigSeparator? = null

    @Expose
    @SerializedName("checkbox")
    val imageTextCheckBox3Data: ImageTextCheckBox3Data? = null

    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: PaymentSnippetType1BottomContainerData? = null

    @Expose
    @SerializedName("click_action")
    var clickAction: ActionItemData? = null

    @Expose
    @SerializedName("should_not_apply_top_padding")
    var shouldNotApplyTopPadding: Boolean? = null

    @Expose
    @SerializedName("should_not_apply_bottom_padding")
    var shouldNotApplyBottomPadding: Boolean? = null

    @Expose
    @SerializedName("top_radius")
    val topRadius: Float? = null

    @Expose
    @SerializedName("bottom_radius")
    val bottomRadius: Float? = null

    @Expose
    @SerializedName("default_bg_color")
    val defaultBgColorData: ColorData? = null

    @Expose
    @SerializedName("selected_bg_color")
    val selectedBgColorData: ColorData? = null

    @Expose
    @SerializedName("default_border_color")
    val defaultBorderColorData: ColorData? = null

    @Expose
    @SerializedName("selected_border_color")
    val selectedBorderColorData: ColorData? = null

    @Expose
    @SerializedName("stroke_width")
    val strokeWidth: Int? = null

    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = null

    @set:JvmName("setExpandedValue")
    var expanded: Boolean?
        get() = isExpanded
        set(value) {
            isExpanded = value
        }
}
