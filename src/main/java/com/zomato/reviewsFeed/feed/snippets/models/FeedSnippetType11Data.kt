package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A comment row of a feed post: the commenter's name and image, the comment text (subtitle1), a
 * status line (subtitle2) and a retry button. A comment posted from the device is built locally
 * with a temporary id, which the server's comment id later replaces.
 */
class FeedSnippetType11Data(
    titleData: TextData? = null,
    subtitleData: TextData? = null,
    imageData: ImageData? = null,
    id: String? = null,
    clickAction: ActionItemData? = null,
    postId: String? = null
) : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("title")
    val titleData: TextData? = titleData

    @Expose
    @SerializedName("subtitle1")
    val subtitle1Data: TextData? = subtitleData

    @Expose
    @SerializedName("subtitle2")
    var subtitle2Data: TextData? = null

    @Expose
    @SerializedName("image")
    val image: ImageData? = imageData

    @Expose
    @SerializedName("top_left_image")
    val topLeftImage: ImageData? = null

    @Expose
    @SerializedName("id")
    var commentId: String? = id

    @Expose
    @SerializedName("post_id")
    override var postId: String? = postId

    @Expose
    @SerializedName("review_id")
    override var reviewId: String? = null

    override var resId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null

    @Expose
    @SerializedName("post_data")
    val postData: FeedPostData? = null

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = clickAction

    @Expose
    @SerializedName("long_click_action")
    val longClickAction: ActionItemData? = null

    @Expose
    @SerializedName("button")
    var buttonData: ButtonData? = null

    @Expose
    @SerializedName("tag")
    val tagInfo: TagData? = null

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null

    @Expose
    @SerializedName("line_color")
    val lineColorData: ColorData? = null

    @Expose
    @SerializedName("is_v2_template")
    val isV2Template: Boolean? = null

    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: BottomContainer? = null

    var layoutConfigData: LayoutConfigData = LayoutConfigData()

    /**
     * Status of the comment: the curator sets it, and a post result replaces it.
     */
    var currentStatus: Int = 0

    var lineColor: Int? = null

    var isEditing: Boolean = false

    val tagData: ZTagData?
        get() = tagInfo?.let { ZTagData.create(it) }

    /**
     * The text of the comment as posted, put back into the field when editing stops.
     */
    val commentText: String?
        get() = subtitle1Data?.text

    /**
     * The comment this row stands for, as the edit callback names it.
     */
    val tag: String
        get() = commentId ?: ""
}
