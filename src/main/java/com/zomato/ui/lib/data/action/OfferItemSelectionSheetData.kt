/*
 * Action payload naming an offer and a sheet template, with tracking fields from BaseTrackingData.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class OfferItemSelectionSheetData(
    @Expose
    @SerializedName("offer_id")
    val offerId: String? = null,
    @Expose
    @SerializedName("sheet_template_id")
    val sheetTemplateId: String? = null,
    var source: String? = null
) : BaseTrackingData(), ActionData
