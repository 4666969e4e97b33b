/*
 * Holds the data for a transaction snippet with a top image, title, two subtitles and a bottom
 * button, and serves as a list item through UniversalRvData. Gson fills the five annotated fields
 * from the JSON keys top_image, title, subtitle1, subtitle2 and bottom_button.
 */
package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import android.view.Gravity.CENTER_HORIZONTAL
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The fields after bottomButtonData have no JSON names, so they keep their defaults unless code
 * sets them. gravity defaults to CENTER_HORIZONTAL and layoutConfigData to a fresh
 * LayoutConfigData.
 */
data class ZTransactionTopImageViewData(
    @SerializedName("top_image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null,

    @SerializedName("bottom_button")
    @Expose
    val bottomButtonData: ButtonData? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var imageWidth: Int? = null,
    var imageHeight: Int? = null,
    val gravity: Int = CENTER_HORIZONTAL,
    var shouldIncludeInSnapshot: Boolean? = null
) : UniversalRvData, ImageDataHolder, TitleSubtitleHolder, SpacingConfigurationHolder, LayoutConfigHolder
