/*
 * Holds the content of an image-timer snippet, which Gson reads from the keys top_container, items
 * and bg_color. It also holds six mutable carousel pager fields that have no JSON annotations.
 * These fields override CarouselPagerState and keep the current page, the next page, the scroll
 * state and the scrolling flag on the item itself.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselPagerState

/**
 * The JSON fields are nullable and default to null, but the six pager fields have no defaults, so
 * any direct construction must pass all of them, even if only as null.
 */
data class ImageTimerSnippetType1Data(
    @SerializedName("top_container")
    @Expose
    val topContainerData: TopContainerData? = null,

    @SerializedName("items")
    @Expose
    val items: List<ImageTimerSnippetType1ContainerData>? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    override var carouselData: ZCarouselGalleryRvData?,
    override var currentSelectedPage: Int?,
    override var nextSelectedPage: Int?,
    override var pagerScrollState: Int?,
    override var enableScrolling: Boolean?,
    override var lastPageDependentDataPosition: Int?
) : BaseSnippetData(),
    UniversalRvData,
    CarouselPagerState,
    Marker
