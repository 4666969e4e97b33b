/*
 * Describes a rail with optional header and footer background layouts, a background colour, one
 * showcase snippet and a list of item snippets, all filled by Gson from the keys shown. Title and
 * subtitle override the HasTitleData properties.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutModel
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A plain class rather than a data class, so it has no generated equals, hashCode or copy.
 */
class InfoRailSnippetDataType6(
    @Expose @SerializedName("header_bg_layout") val headerData: BGLayoutModel? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("footer_bg_layout") val footerData: BGLayoutModel? = null,
    @Expose @SerializedName("showcase") val showcase: SnippetResponseData? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
): Serializable, UniversalRvData, HasTitleData, BgColorProvider
