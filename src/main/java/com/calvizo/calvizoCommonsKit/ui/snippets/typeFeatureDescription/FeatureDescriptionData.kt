package com.calvizo.calvizoCommonsKit.ui.snippets.typeFeatureDescription

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// This will be used to render the View of the Feature Description component.

data class FeatureDescriptionData(
    @SerializedName("img_url") @Expose val img: ZImageData?,
    @SerializedName("title") @Expose val title: ZTextData?,
    @SerializedName("details") @Expose val details: List<ZTextData>?
) : UniversalRvData
