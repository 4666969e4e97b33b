/*
 * Bundles all content the dine welcome screen renders into one immutable value. The view model
 * builds it from a successful response and posts it whole.
 */
package com.library.zomato.ordering.dine.welcome.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data

/**
 * Every field is optional. The view model passes arguments positionally, so reordering parameters
 * here silently misassigns them there.
 */
class ZDineWelcomePageData(
    val headerTitle: ZTextData? = null,
    val headerSubtitle: ZTextData? = null,
    val logo: ZImageData? = null,
    val carouselData: ViewPagerSnippetType3Data? = null,
    val disclaimerData: ZDineWelcomeDisclaimerData? = null,
    val primaryButtonData: ButtonData? = null,
    val secondaryButtonData: ButtonData? = null,
    val sanitizationPageData: ZDineTableSanitizationPageData? = null,
    val blockerData: BlockerData? = null,
)
