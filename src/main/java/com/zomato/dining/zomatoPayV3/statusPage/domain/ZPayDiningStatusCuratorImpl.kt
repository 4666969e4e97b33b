/*
 * Turns response items into recycler rows, then styles some snippet types in place.
 * CommonsRvBuilder.curateItems does the base conversion, and the lambda passed to it handles
 * snippet responses. The returned list is walked once, and each row goes through three separate
 * when blocks that may set its card styling and its padding.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIProvider
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type1.TimerSnippetDataType1

class ZPayDiningStatusCuratorImpl : ZPayDiningStatusCurator {
    override fun curateRvItems(items: List<Any?>): ArrayList<UniversalRvData> {
        return CommonsRvBuilder.curateItems(
            list = items,
            transformSnippetResponse = {
                val itemList = ArrayList<UniversalRvData>()
                when (val data = it.snippetData) {
                    is ScratchCardSnippetDataType1 -> {
                        itemList.add(data)
                    }
                    is TimerSnippetDataType1 -> {
                        itemList.add(data)
                    }
                }
                itemList
            }
        ).apply {
            forEach {
                // Only the first matching branch runs. If MultilineTextSnippetDataType2 is also a
                // CardUIProvider, this order keeps its elevated card from being replaced by the
                // stroked one below.
                when (it) {
                    is MultilineTextSnippetDataType2 -> {
                        it.cardUIData = CardUIData(
                            radius = ResourceUtils.getDimension(R.dimen.size_10_point_five),
                            elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                        )
                    }
                    is CardUIProvider -> {
                        // Value is read but not used
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
                        // All other CardUIProviders get the same radius, a null elevation and a
                        // pico-width stroke.
                        it.cardUIData = CardUIData(
                            radius = ResourceUtils.getDimension(R.dimen.size_10_point_five),
                            elevation = null,
                            strokeWidth = ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
                        )
                    }
                }
                // This is a separate block, so a row can get both the card styling above and
                // padding here.
                when (it) {
                    is ImageTextSnippetDataType37 -> {
                        // Unlike the card values above, which are resolved through ResourceUtils,
                        // this passes the dimension resource id.
                        val sidePadding = R.dimen.sushi_spacing_page_side
                        it.layoutConfig = LayoutConfigData(
                            topPadding = sidePadding,
                            bottomPadding = sidePadding,
                            startPadding = sidePadding,
                            endPadding = sidePadding
                        )
                    }
                }
                when(it) {
                    is CrystalSnippetDataType1 -> {
                        val sidePadding = R.dimen.sushi_spacing_page_side
                        val verticalPadding = R.dimen.sushi_spacing_femto
                        // Top and bottom take the page-side spacing id; start and end take the
                        // femto spacing id.
                        it.layoutConfigData = LayoutConfigData(
                            topPadding = sidePadding,
                            bottomPadding = sidePadding,
                            startPadding = verticalPadding,
                            endPadding = verticalPadding
                        )
                    }
                }
            }
        }
    }
}
