/*
 * Describes one type-7 image-text snippet as it is read from JSON. Every constructor property
 * except spanLayoutConfig is bound to a Gson key. The title, image and tag properties override
 * HasTitleData, HasImageData and HasTagData, so shared code can read them through those
 * interfaces. The badge nests BadgeData, whose only field is a colour.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Because this is a data class, equals, hashCode and copy cover all nine constructor properties,
 * including spanLayoutConfig. Unlike the read-only parsed fields, spanLayoutConfig is a var with
 * no JSON key, so it can be assigned after construction. bgCircle defaults to false.
 */
data class V2ImageTextSnippetDataType7(
        @SerializedName("title")
        @Expose
        override val titleData: TextData? = null,
        @SerializedName("subtitle")
        @Expose
        val subtitleData: TextData? = null,
        @SerializedName("image")
        @Expose
        override val imageData: ImageData? = null,
        @SerializedName("icon")
        @Expose
        val iconData: IconData? = null,
        @SerializedName("tag")
        @Expose
        override val tagData: TagData? = null,
        @SerializedName("badge")
        @Expose
        val badge: BadgeData? = null,
        @SerializedName("click_action")
        @Expose
        val actionItemData: ActionItemData? = null,
        @SerializedName("bg_circle")
        @Expose
        val bgCircle: Boolean = false,
        override var spanLayoutConfig: SpanLayoutConfig? = null
) : BaseSnippetData(),
        HasImageData,
        HasTitleData,
        HasTagData,
        UniversalRvData,
        SpanLayoutConfigHolder,
        SpanLayoutProvider
