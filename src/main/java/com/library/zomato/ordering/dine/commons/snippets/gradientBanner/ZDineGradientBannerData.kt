/*
 * Builds the display model for the dine gradient banner from a DineGradientBannerSection. The view
 * reads this model when it binds. Before copying fields across, the factory writes a corner radius
 * and an optional border stroke onto the section's gradient object, and the result holds that same
 * object. Spacing and padding come from fixed dimension resources, not from network values.
 */
package com.library.zomato.ordering.dine.commons.snippets.gradientBanner

import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.DineGradientBannerSection
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZDineGradientBannerData(
    val id: String? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val gradientColorData: GradientColorData? = null,
    val separatorColor: ZColorData? = null,
    val imageData: ImageData? = null,
    val buttonData: ButtonData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    val layoutConfigData: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder {

    companion object {
        /**
         * The radius and stroke are set on the object that networkData.gradientColorData returns,
         * so the section sees these changes too. When withCornerRadius is false, any radius
         * already on it stays as it was.
         */
        fun fromNetworkData(networkData: DineGradientBannerSection, withCornerRadius: Boolean):
            ZDineGradientBannerData {
            val gradientColorData = networkData.gradientColorData
            // With no gradient, the radius and stroke steps are skipped, even when borderColor is
            // present. The banner then gets a null gradient, which clears the view's background.
            if(gradientColorData != null) {
                if (withCornerRadius) {
                    gradientColorData.cornerRadius =
                        ResourceUtils.h(R.dimen.corner_radius_micro).toFloat()
                }
                val borderColor = networkData.borderColor
                // A stroke is added only when a border colour exists, and its width comes from
                // border_stroke_width.
                if (borderColor != null) {
                    gradientColorData.strokeColor = ZColorData.create(borderColor)
                    gradientColorData.strokeWidth = ResourceUtils.h(R.dimen.border_stroke_width)
                }
            }
            return ZDineGradientBannerData(
                id = networkData.id,
                title = ZTextData.create(25, networkData.title),
                subtitle = ZTextData.create(23, networkData.subtitle),
                gradientColorData = gradientColorData,
                separatorColor = networkData.separatorColor?.let { ZColorData.create(it) },
                imageData = networkData.imageData,
                buttonData = networkData.buttonData,
                spacingConfiguration = DineUtils.getSpacingConfiguration(
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_macro),
                layoutConfigData = LayoutConfigData(
                    paddingTop = R.dimen.sushi_spacing_extra,
                    paddingStart = R.dimen.sushi_spacing_base,
                    paddingEnd = R.dimen.sushi_spacing_page_side,
                    paddingBottom = R.dimen.sushi_spacing_page_side)
            )
        }
    }
}
