/*
 * Gson-populated snippet for one person row in the feed, with an image, title, subtitle, icons, a
 * rating, horizontal subtitles, a right button and a follow toggle. The id property has no stored
 * field of its own and is derived on every read from the toggle's click action. When that action's
 * data is a FeedLikeFollowClickAction whose userId is "42", id returns "42". Any other action
 * type, or a missing toggle or action, yields null. The class is open and fulfils several
 * interfaces, so one object can be handled as a recycler item, a title holder, an image holder, a
 * layout-config holder, a toggle holder and a FeedPostComparable.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feed.models.FeedLikeFollowClickAction
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder

open class FeedPersonSnippetData :
    BaseSnippetData(),
    UniversalRvData,
    HasTitleData,
    ImageDataHolder,
    RvItemMarker,
    FeedPostComparable,
    LayoutConfigHolder,
    ToggleButtonHolder {
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null

    @Expose
    @SerializedName("toggle_button")
    override val rightToggleButton: ToggleButtonData? = null

    @Expose
    @SerializedName("click_action")
    var clickAction: ActionItemData? = null

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null

    @Expose
    @SerializedName("icon")
    val leftIcon: IconData? = null

    // User id carried by the follow toggle's click action
    val id: String?
    get() = (((rightToggleButton?.clickAction)?.actionData) as? FeedLikeFollowClickAction)?.userId

    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData? = null

    @Expose
    @SerializedName("rating_snippet")
    val ratingData: RatingSnippetItemData? = null

    @Expose
    @SerializedName("horizontal_subtitles1")
    val horizontalSubtitles: List<HorizontalSubtitleData>? = null

    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null

    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null
}
