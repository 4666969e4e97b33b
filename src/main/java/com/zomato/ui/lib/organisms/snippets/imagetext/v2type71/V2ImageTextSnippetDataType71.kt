/*
 * Gson-mapped model for the type-71 image-text snippet. Each property is filled from the JSON key
 * in its SerializedName and stays null when that key is absent. The Has*Data interfaces let shared
 * code read title, subtitle, image and tag without knowing this type. UniversalRvData and Marker2
 * let instances sit in the recycler data lists. Serializable lets the model be passed where Java
 * serialization is required, so nested types such as V2Type71BottomContainer implement it as well.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type71

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import java.io.Serializable

/**
 * Fields beyond the shared interfaces are subtitle2, bottom_container, click_action and bg_image.
 * V2ImageTextSnippetView draws bg_image behind the content and uses bottom_container to decide the
 * bottom title and button.
 */
class V2ImageTextSnippetDataType71(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("tag")
    @Expose
    override val tagData: TagData? = null,

    @SerializedName("bottom_container")
    @Expose
    val v2Type71BottomContainer: V2Type71BottomContainer? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,

    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,


    ) : Serializable, UniversalRvData, Marker2, HasTitleData, HasImageData, HasSubtitleData, HasTagData
