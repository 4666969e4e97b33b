/*
 * Gson-mapped promo card data built from top and bottom containers plus a voucher read from the
 * "more_details" key. It implements several card and list interfaces, so one instance can serve as
 * list item, tracking data and promo card.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoView3Data

data class PromoSnippetDataType2(

    @Expose
    @SerializedName("top_container")
    val topContainer: PromoType2TopContainer? = null,

    @Expose
    @SerializedName("bottom_container")
    var bottomContainer: PromoType2BottomContainer? = null,

    @Expose
    @SerializedName("more_details")
    override val voucher: Voucher? = null,

    override var position: Int? = null,

    override var showLoader: Boolean? = null,

    override var isAccordionChild: Boolean? = null,

    override var shouldApplyBottomPadding: Boolean? = null

) : BaseTrackingData(), UniversalRvData, PromoCardData2, PromoView3Data
