package com.library.zomato.ordering.dine.commons.snippets.bottomSheet

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * What DineBottomSheet shows: image, title, subtitle, an optional row of user items, an optional
 * disclaimer and one button. The button's click action runs when the sheet is dismissed.
 */
data class ZDineBottomSheetData(
    val image: ImageData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val userItems: List<UniversalRvData>? = null,
    val disclaimerData: ZBottomSheetBlockerDisclaimerData? = null,
    val button: ButtonData? = null,
) : Serializable
