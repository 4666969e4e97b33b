/*
 * Holds the content of a lottie snippet row: an animate value, a text, a left title and subtitle,
 * an image and a border colour, all optional.
 */
package com.library.zomato.ordering.dine.commons.snippets.lottieSnippet

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class LottieSnippetData(
    val animate: Int? = null,
    val text: ZTextData? = null,
    val leftTitle: ZTextData? = null,
    val leftSubtitle: ZTextData? = null,
    val image: ZImageData? = null,
    val borderColor: ZColorData? = null,
    override val layoutConfigData: LayoutConfigData = LayoutConfigData()
): UniversalRvData, LayoutConfigHolder
