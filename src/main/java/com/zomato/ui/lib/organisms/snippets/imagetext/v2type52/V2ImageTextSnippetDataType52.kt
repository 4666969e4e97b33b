/*
 * Holds one item of the type-52 image-text snippet for Gson parsing. The annotated fields map to
 * JSON keys such as title, images and tags. dummyData, newTagList, totalContainerHeight and
 * descriptionLineCount are mutable vars with no serialization annotations, and dummyData nests
 * another instance of this same type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetContentProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * mutable ones, so changing dummyData or totalContainerHeight changes equality. When no value is
 * given, totalContainerHeight starts at Int.MIN_VALUE and descriptionLineCount at 2.
 */
data class V2ImageTextSnippetDataType52(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("description")
    val descriptionData: TextData? = null,
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("rating_snippet")
    val ratingData: RatingSnippetItemData? = null,
    @Expose
    @SerializedName("images")
    val images: List<ImageData>? = null,
    @Expose
    @SerializedName("tags")
    val tags : List<TagData>? = null,
    var dummyData: V2ImageTextSnippetDataType52? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    var newTagList :  List<TagData>? = null,
    var totalContainerHeight: Int = Int.MIN_VALUE,
    var descriptionLineCount: Int = 2,
    @Expose
    @SerializedName("desc_link_click_action")
    val descLinkClickAction: ActionItemData? = null
) : InteractiveBaseSnippetData(), RadiusConfigHolder, SnippetContentProvider, UniversalRvData, Marker2
