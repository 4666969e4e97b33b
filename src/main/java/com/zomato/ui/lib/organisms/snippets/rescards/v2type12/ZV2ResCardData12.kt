/*
 * Holds the mutable model that a type-12 restaurant card is drawn from. It is filled by
 * setFromNetworkData from a parsed V2RestaurantCardDataType12. Raw text, image and icon data are
 * wrapped into the ZTextData, ZImageData and ZIconData forms, and the container objects are shared
 * with the network object rather than copied. Background color and gradient are exposed through
 * the BackgroundColorHolder and GradientColorAccessor overrides.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.utils.NudgeInfoData

/**
 * Nothing in this class sets layoutConfigData, so it keeps the constructor value: a fresh
 * LayoutConfigData unless a caller passes one.
 */
open class ZV2ResCardData12(
    var titleData: ZTextData? = null,
    var subtitleData: ZTextData? = null,
    var subtitleButtonData: ButtonData? = null,
    override var bgColor: ColorData? = null,
    override var gradientColorData: GradientColorData? = null,
    var ratingContainerData: RatingContainerData? = null,
    var bottomContainerData: BottomContainerData? = null,
    var topContainerData: TopContainerData? = null,
    var bgMedia: Media? = null,
    var nudgeInfoData: NudgeInfoData? = null,
    var additionalInfoData: BottomContainerData? = null,
    var contentDescription: AccessibilityVoiceOverData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
) : BaseSnippetData(), BackgroundColorHolder, GradientColorAccessor, UniversalRvData, LayoutConfigHolder {

    /**
     * Overwrites every field except layoutConfigData, so stale values from a previous call never
     * survive, even when the new payload has nulls.
     */
    fun setFromNetworkData(data: V2RestaurantCardDataType12) {
        titleData = ZTextData.create(48, data.titleData)
        subtitleData = ZTextData.create(2, data.subtitleData)
        subtitleButtonData = data.subtitleButtonData
        bgColor = data.bgColor
        gradientColorData = data.gradientColorData
        ratingContainerData = data.ratingContainerData
        bottomContainerData = data.bottomContainerData
        topContainerData = data.topContainerData
        bgMedia = data.bgMedia
        nudgeInfoData = data.nudgeInfoData
        additionalInfoData = data.additionalInfoData
        contentDescription = data.contentDescription
        // shouldRemoveOffset comes from BaseSnippetData and is carried over alongside the card
        // fields.
        shouldRemoveOffset = data.shouldRemoveOffset
        // topContainerData now references the same instance as data.topContainerData. The z-fields
        // written here therefore also appear on the network object. A null container is skipped
        // and gets no z-fields.
        topContainerData?.apply {
            zImageData = ZImageData.create(imageData)
            zTitleData = ZTextData.create(12, titleData)
        }
        // data.bottomContainerData is the object just assigned, so reading through data gives the
        // same values as reading the receiver.
        bottomContainerData?.apply {
            zTextData = ZTextData.create(12, data.bottomContainerData?.titleData)
            zPrefixImageData = ZImageData.create(data.bottomContainerData?.prefixImageData)
            zSuffixIconData = ZIconData.create(data.bottomContainerData?.suffixIconData)
        }
        // Fills the same three derived fields as the bottom container, since both share the
        // BottomContainerData type.
        additionalInfoData?.let {
            it.apply {
                zTextData = ZTextData.create(12, data.additionalInfoData?.titleData)
                zPrefixImageData =
                    ZImageData.create(data.additionalInfoData?.prefixImageData)
                zSuffixIconData =
                    ZIconData.create(data.additionalInfoData?.suffixIconData)
            }
        }
        // Tracking data is extracted from the whole payload first, then from the additional-info
        // block when one is present.
        extractAndSaveBaseTrackingData(data)
        data.additionalInfoData?.let { extractAndSaveBaseTrackingData(it) }
    }
}
