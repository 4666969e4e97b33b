package com.zomato.android.zcommons.popups

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * What BaseAlertPopupUtils.showCustomAlertPopup shows: texts, images, the action button and how
 * the popup is dismissed. An autoDismissTime of 0 or less never dismisses it by itself.
 */
class CustomAlertPopupData : BaseTrackingData() {
    var showingPopupId: String? = null
    var header: TextData? = null
    var title: TextData? = null
    var subtitle: TextData? = null
    var subtitle2: TextData? = null
    var defaultTitleFontType: Int? = null
    var actionButton: ButtonData? = null
    var imageData: ImageData? = null
    var imageTopData: ImageData? = null
    var bgImage: ImageData? = null
    var bgColor: ColorData? = null
    var tagData: TagData? = null
    var overlayConfettiAnimation: AnimationData? = null
    var shouldShowCrossButton: Boolean? = null
    var shouldShowAnimation: Boolean? = null
    var shouldAddCustomSubtitlePadding: Boolean? = null
    var shouldShowSeparator1: Boolean? = null
    var separator1ColorData: ColorData? = null
    var separator1GradientColorData: GradientColorData? = null
    var dimAmount: Double? = null

    /** Whole seconds before the popup dismisses itself. */
    var autoDismissTime: Int = 0

    /** Extra values sent with the popup's impression event. */
    var trackingHashMap: HashMap<String, String>? = null
}
