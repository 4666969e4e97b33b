/*
 * Models a single card inside a PromoRailType4Data rail, with its title, subtitle, image and click
 * actions each read from the JSON key given in its annotation.
 */
package com.zomato.ui.lib.organisms.snippets.promo.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * The parent's items list is typed with nullable elements, so any card may be null; here
 * secondaryClickActions has no default and must be supplied by Kotlin callers.
 */
data class PromoRailType4ItemData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>?
) : InteractiveBaseSnippetData(), TitleSubtitleDataProvider, Marker2, UniversalRvData
