/*
 * Holds a tour prompt parsed by Gson: title, subtitle and button text, plus an id that names which
 * TourType it shows.
 */
package com.zomato.ui.lib.organisms.snippets.tour

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class TourData : BaseTrackingData() {

@SerializedName("title")
@Expose
var title: TextData? = null

@SerializedName("subtitle1")
@Expose
var subtitle1: TextData? = null

/**
 * Gson maps the JSON id string onto a TourType constant; an unrecognised string leaves this null.
 */
@SerializedName("id")
@Expose
var id: TourType? = null

@SerializedName("button_text")
@Expose
val buttonText: TextData? = null
}
