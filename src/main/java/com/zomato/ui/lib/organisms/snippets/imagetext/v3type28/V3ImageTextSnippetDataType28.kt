/*
 * Holds the data for one image-text snippet of this type, which Gson fills from JSON keys such as
 * "title", "bg_image" and "click_action". Every field is nullable and defaults to null, so a key
 * missing from the response leaves that part empty. The right and bottom containers are nested
 * objects declared alongside this class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitle2Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Unlike the other fields, secondaryClickActions carries no Gson annotation. It is present only to
 * satisfy the override from InteractiveBaseSnippetData.
 */
data class V3ImageTextSnippetDataType28(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
    @SerializedName("bg_image") @Expose val bgImageData: ImageData? = null,
    @SerializedName("right_container") @Expose val rightContainer: V3Type28RightContainer? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: V3Type28BottomContainer? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, HasSubtitle2Data, Marker2
