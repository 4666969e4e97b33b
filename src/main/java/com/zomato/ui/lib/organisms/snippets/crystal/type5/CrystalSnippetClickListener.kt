/*
 * Routes one view click to the handler of whichever snippet type an integer code names. Each
 * instance is built with a fixed target and clickType. onClick switches on clickType, casts target
 * to the snippet class for that code, and passes the snippet's current data, or a click action
 * read from it, to that snippet's interaction or listener, or to a static or member handler. A few
 * branches also report the click to a tracking provider reached through AtomicLibGlobals, some
 * before the callback and some after it. The listener keeps no mutable state of its own, so one
 * instance can serve repeated clicks on the same view.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType6View
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType4View
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetViewType11 as ImageTextSnippetType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetView as ImageTextSnippetType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextType25Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetView as MenuItemType38ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43View as MenuItemType43ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetViewType7 as ImageTextSnippetType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetType15View as ImageTextSnippetTypeV2_15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetType23View as ImageTextSnippetType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.ZV2ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetView as V2ImageTextSnippetType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64View as ImageTextSnippetTypeV2_64
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70View as ImageTextSnippetTypeV2_70
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetView as V2ImageTextSnippetType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type81.V2ImageTextSnippetType81
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13.ZV3ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.V3ImageTextSnippetType29View as V3ImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57

/**
 * Shared click listener for several snippets; [clickType] selects which snippet
 * [target] is and which of its actions runs.
 */
class CrystalSnippetClickListener(
    val target: Any?,
    val clickType: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never read; everything comes from target, so the listener must be
     * built with the snippet object that owns the data, not merely the view that was tapped. Each
     * branch casts with as, so a target of the wrong class, or a null target, throws instead of
     * being skipped.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            // performClick runs whatever click listener the CrystalSnippetType5View itself has
            // set, so this tap is handled as if the whole snippet view had been clicked.
            CLICK_TYPE_EXPANSION -> {
                (target as CrystalSnippetType5View).performClick()
            }
            CLICK_VIDEO_SNIPPET -> {
                // Calls a handler declared on the CrystalVideoSnippetType1 class rather than on
                // the instance, passing the instance in.
                CrystalVideoSnippetType1.onButtonTapped(target as CrystalVideoSnippetType1)
            }
            CLICK_HEADER_SNIPPET -> {
                val snippet = target as HeaderSnippetType6View
                // currentData is passed even when it is null; no check is made here.
                snippet.interaction?.onHeaderSnippetType6BottomContainerButtonClicked(snippet.currentData)
            }
            CLICK_SECTION_HEADER_SNIPPET -> {
                val snippet = target as SectionHeaderType4View
                // Unlike the header branch above, let skips the callback entirely when currentData
                // is null.
                snippet.currentData?.let { snippet.interaction?.onHeaderType4Clicked(it) }
            }
            CLICK_IMAGE_COLLECTION_CONTAINER -> {
                val snippet = target as ImageCollectionType1ViewHolder
                // Every link of this chain is a safe call, so a snippet without right, bottom or
                // first container data, or without an image, still fires the callback, only with a
                // null action.
                snippet.interaction?.onZImageCollectionSnippetType1ContainerClicked(
                    snippet.snippetData?.rightContainerData?.bottomContainerData?.container1Data?.imageData?.clickAction
                )
            }
            CLICK_IMAGE_TEXT_SNIPPET_11 -> {
                val snippet = target as ImageTextSnippetType11
                snippet.interaction?.onImageTextSnippetType11Click(snippet.snippetData)
            }
            CLICK_IMAGE_TEXT_SNIPPET_13 -> {
                val snippet = target as ZImageTextSnippetType13.ViewHolder
                // The callback runs only when snippetData is non-null.
                snippet.snippetData?.let { snippet.interaction?.OnImageTextSnippetClicked13(it) }
            }
            CLICK_IMAGE_TEXT_SNIPPET_18 -> {
                val snippet = target as ImageTextSnippetType18
                snippet.interaction?.onImageTextType18OverlayImageClick(snippet.snippetData)
            }
            CLICK_IMAGE_TEXT_SNIPPET_2 -> {
                val snippet = target as ImageTextSnippetType2
                snippet.interaction?.onImageTextType2Click(snippet.snippetData)
            }
            CLICK_IMAGE_TEXT_SNIPPET_25 -> {
                val snippet = target as ImageTextType25Snippet
                snippet.interaction?.onImageTextType25Click(snippet.data)
            }
            CLICK_IMAGE_TEXT_SNIPPET_33 -> {
                val snippet = target as ZImageTextSnippetType33
                // Track the top right icon tap
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippet.currentData?.topRightIcon)
                // The tracking call above runs first and is made even when currentData is null,
                // with a null icon; this interaction call is skipped in that case.
                snippet.currentData?.let { snippet.interaction?.onImageTextSnippetType33TopRightButtonClicked(it) }
            }
            CLICK_IMAGE_TEXT_SNIPPET_38 -> {
                val snippet = target as MenuItemType38ViewHolder
                snippet.interaction?.onMenuItemDescriptionExpanded(snippet.snippetData)
            }
            CLICK_IMAGE_TEXT_SNIPPET_43 -> {
                val snippet = target as MenuItemType43ViewHolder
                // Both the action and the whole data go to the callback; a null snippetData sends
                // two nulls.
                snippet.interaction?.onImageTextType43Click(snippet.snippetData?.action, snippet.snippetData)
                // Reported after the interaction call, and with the whole snippet data rather than
                // a single icon.
                AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(snippet.snippetData)
            }
            CLICK_IMAGE_TEXT_SNIPPET_7 -> {
                val snippet = target as ImageTextSnippetType7
                snippet.interaction?.onImageTextType7Click(snippet.snippetData)
            }
            CLICK_V2_IMAGE_TEXT_SNIPPET_3 -> {
                val snippet = target as V2ImageTextSnippetType3
                snippet.interaction?.onImageTextType3V2Click(snippet.snippetData)
            }
            CLICK_V2_IMAGE_TEXT_SNIPPET_10 -> {
                val snippet = target as ZV2ImageTextSnippetType10
                snippet.interaction?.onV2ImageTextType10RightAction2Click(snippet.data)
            }
            CLICK_V2_IMAGE_TEXT_SNIPPET_15 -> {
                val snippet = target as ImageTextSnippetTypeV2_15
                snippet.interaction?.onImageTextType15V2RightActionClick(snippet.snippetData)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_23 -> {
                val snippet = target as ImageTextSnippetType23
                // The second argument is always false on this path.
                snippet.interaction?.onV2ImageTextSnippetType23Clicked(snippet.snippetData, false)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_32 -> {
                val snippet = target as V2ImageTextSnippetType32
                // Skipped when snippetData is null.
                snippet.snippetData?.let { snippet.interaction?.onImageTextSnippetDataType32Clicked(it) }
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_43 -> {
                val snippet = target as ZV2ImageTextSnippetType43
                // Only the click action is forwarded, not the snippet data; it is null when
                // snippetData is null.
                snippet.interaction?.onV2ImageTextSnippetType43Clicked(snippet.snippetData?.clickAction)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_45 -> {
                val snippet = target as V2ImageTextSnippetType45
                snippet.interaction?.onZV2ImageTextSnippetType45Clicked(snippet.currentData)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_51 -> {
                val snippet = target as V2ImageTextSnippetType51
                // The button's action wins over the snippet's own action
                snippet.listener?.onV2ImageTextType51ActionClicked(
                    snippet.currentData?.button?.clickAction ?: snippet.currentData?.clickAction
                )
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_59 -> {
                val snippet = target as ZV2ImageTextSnippetType59
                snippet.interaction?.onV2ImageTextSnippetDataType59RightButtonClicked(snippet.snippetData)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_64 -> {
                val snippet = target as ImageTextSnippetTypeV2_64
                // The callback is skipped when currentData is null, but the tracking call below is
                // made either way, so a click with no data is still tracked with null.
                snippet.currentData?.let { snippet.interaction?.onV2ImageTextSnippetType64Clicked(it) }
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippet.currentData)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_70 -> {
                val snippet = target as ImageTextSnippetTypeV2_70
                snippet.interaction?.onV2ImageTextSnippetType70Clicked(snippet.currentData)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_78 -> {
                val snippet = target as V2ImageTextSnippetType78
                snippet.interaction?.onV2ImageTextSnippetType78StepperIncrease(snippet.snippetData)
            }

            CLICK_V2_IMAGE_TEXT_SNIPPET_81 -> {
                // Nothing is triggered for this snippet
                target as V2ImageTextSnippetType81
            }

            CLICK_V3_IMAGE_TEXT_SNIPPET_13 -> {
                val snippet = target as ZV3ImageTextSnippetType13
                // Forwards the click action from data, or null when data is missing.
                snippet.interaction?.onZV3ImageTextSnippetType13Click(snippet.data?.clickAction)
            }


            CLICK_V3_IMAGE_TEXT_SNIPPET_29 -> {
                val snippet = target as V3ImageTextSnippetType29
                // The snippet handles the click itself, given the second button of its bottom
                // container; a missing container or button passes null.
                snippet.handleButtonClick(snippet.snippetData?.bottomContainer?.button2)
            }

            else -> {
                // Every code not matched above lands here, including any negative value or one
                // above 28, so the target must then be a ZV3ImageTextSnippetType57 or the cast
                // throws.
                ZV3ImageTextSnippetType57.onClick(target as ZV3ImageTextSnippetType57)
            }
        }
    }

    /**
     * Codes run from 0 to 28 with no gaps, one per named branch. when takes the first matching
     * branch, so giving two constants the same value would leave the later branch unreachable.
     */
    companion object {
        private const val CLICK_TYPE_EXPANSION = 0
        private const val CLICK_VIDEO_SNIPPET = 1
        private const val CLICK_HEADER_SNIPPET = 2
        private const val CLICK_SECTION_HEADER_SNIPPET = 3
        private const val CLICK_IMAGE_COLLECTION_CONTAINER = 4
        private const val CLICK_IMAGE_TEXT_SNIPPET_11 = 5
        private const val CLICK_IMAGE_TEXT_SNIPPET_13 = 6
        private const val CLICK_IMAGE_TEXT_SNIPPET_18 = 7
        private const val CLICK_IMAGE_TEXT_SNIPPET_2 = 8
        private const val CLICK_IMAGE_TEXT_SNIPPET_25 = 9
        private const val CLICK_IMAGE_TEXT_SNIPPET_33 = 10
        private const val CLICK_IMAGE_TEXT_SNIPPET_38 = 11
        private const val CLICK_IMAGE_TEXT_SNIPPET_43 = 12
        private const val CLICK_IMAGE_TEXT_SNIPPET_7 = 13
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_3 = 14
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_10 = 15
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_15 = 16
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_23 = 17
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_32 = 18
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_43 = 19
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_45 = 20
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_51 = 21
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_59 = 22
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_64 = 23
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_70 = 24
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_78 = 25
        private const val CLICK_V2_IMAGE_TEXT_SNIPPET_81 = 26
        private const val CLICK_V3_IMAGE_TEXT_SNIPPET_13 = 27
        private const val CLICK_V3_IMAGE_TEXT_SNIPPET_29 = 28
    }
}
