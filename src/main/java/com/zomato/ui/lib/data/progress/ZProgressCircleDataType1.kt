package com.zomato.ui.lib.data.progress

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ContainerViewData
import java.io.Serializable

/**
 * Render data of a card showing a circular progress: an optional ribbon, a title and subtitle,
 * the progress circle with its own texts, and an optional footer. progressCircleSize is in pixels;
 * when null the view uses its default size.
 */
data class ZProgressCircleDataType1(
    val cardDetailData: ContainerViewData? = null,
    val ribbonData: RibbonData? = null,
    val titleData: ZTextData? = null,
    val subTitleData: ZTextData? = null,
    val progressCircleSize: Int? = null,
    val progressData: ProgressData? = null,
    val footerData: FooterData? = null
) : UniversalRvData, Serializable {

    /**
     * Corner ribbon; alignment is "left"/"center"/"right" and decides its gravity.
     */
    data class RibbonData(
        val ribbonText: TextData? = null,
        val ribbonColor: ColorData? = null,
        val alignment: String? = null,
        val cornerRadiusModel: CornerRadiusData? = null
    ) : Serializable

    /**
     * The circle itself. progressValue is a fraction in [0, 1]; activeColor fills the arc and
     * inactiveColor the track.
     */
    data class ProgressData(
        val progressValue: Float? = null,
        val activeColor: ColorData? = null,
        val inactiveColor: ColorData? = null,
        val titleData: ZTextData? = null,
        val subTitleData: ZTextData? = null,
        val iconData: ZIconData? = null
    ) : Serializable

    data class FooterData(
        val titleData: TextData? = null,
        val bgColor: ColorData? = null,
        val cornerRadiusModel: CornerRadiusData? = null
    ) : Serializable
}
