/*
 * Models one menu story read from JSON: index, title, media, duration, bottom header and row list,
 * each filled by Gson from its SerializedName key.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media

/**
 * Not a data class, so it has no generated copy; title, bottomHeaderData and itemListData stay var
 * and can be replaced after parsing.
 */
class MenuStoryData(
    @SerializedName("index")
    @Expose
    val index: Int? = null,
    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("bottom_header_data")
    @Expose
    var bottomHeaderData: MenuStoriesBottomHeaderData? = null,
    @SerializedName("media")
    @Expose
    val media: Media? = null,
    @SerializedName("duration")
    @Expose
    val duration: Long? = null,
    @SerializedName("item_list_data")
    @Expose
    var itemListData: ArrayList<UniversalRvData?>? = null
) : BaseTrackingData()
