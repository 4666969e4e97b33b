/*
 * Carries the data for a menu branding row: text, image, an optional top title, an optional
 * button, an optional background and padding.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Padding defaults to 18-unit dimension resources at top and bottom and page-side spacing at start
 * and end. It is a var, so it can be swapped after construction. The class extends
 * CustomRecyclerViewData and also implements UniversalRvData and BackgroundColorHolder.
 */
class MenuBrandingData(
    val text: String?,
    val image: String?,
    val topTitle: String? = null,
    var paddingLayoutConfigData: LayoutConfigData = LayoutConfigData(paddingBottom = R.dimen.dimen_18, paddingTop = R.dimen.dimen_18, paddingStart = R.dimen.sushi_spacing_page_side, paddingEnd = R.dimen.sushi_spacing_page_side),
    val button: ButtonData? = null,
    override var bgColor: ColorData? = null,
    /** The restaurant's footer button text, shown under the footer text. */
    val textData: TextData? = null
) : CustomRecyclerViewData(), UniversalRvData, BackgroundColorHolder
