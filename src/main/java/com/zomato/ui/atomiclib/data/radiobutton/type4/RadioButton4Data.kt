/*
 * Gson-mapped model for a radio-button row. Each property is read from the JSON key named in its
 * SerializedName. Every field defaults to null, so a missing key leaves that value null.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleImageProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * isDefaultSelected is a nullable var, so it can be changed after parsing. The view here binds
 * ZRadioButton4Data instead, which holds selection as a required isSelected flag.
 */
data class RadioButton4Data(
    @SerializedName("identifier")
    @Expose
    override val id: String? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("left_image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("default_selected")
    @Expose
    var isDefaultSelected: Boolean? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
) : BaseTrackingData(), Identifiable, RadiusConfigHolder, TitleSubtitleImageProvider, Marker2, UniversalRvData
