/*
 * Describes a small header row in the customisation list: a title, an optional subtitle and prefix
 * image, helper data, a toggle state that starts unmarked, and optional favourite and share
 * buttons.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The state and both buttons are var yet remain data class properties, so changing them also
 * changes equals and hashCode.
 */
data class MenuCustomisationSmallHeaderData(
    val title: String,
    val customizationHelperData: CustomizationHelperData?,
    val prefixImageData: ImageData? = null,
    var state: ToggleState = ToggleState.STATE_UNMARKED,
    var favButton: SocialButtonData? = null,
    var shareButton: SocialButtonData? = null,
    val subtitle: String? = null
) : UniversalRvData
