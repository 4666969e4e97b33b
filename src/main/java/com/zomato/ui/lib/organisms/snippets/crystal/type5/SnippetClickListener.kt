/*
 * Routes a click to one of many snippet views, with a single listener class covering all of them.
 * The integer clickType, fixed at construction, picks a branch, and each branch casts target to
 * the view type paired with that code. The branch reads the view's data at click time. Depending
 * on the branch, it records the click through the global tracking provider, calls the view's
 * interaction or listener callback, or calls a method on the view itself.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillView
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType2View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextType23View
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetViewType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextType4View
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextType45View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextType18View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextType57ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetType72View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.V3ImageTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.V3ImageTextSnippetViewType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextType38View

class SnippetClickListener(
    @JvmField val target: Any,
    @JvmField val clickType: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is ignored, and every branch works only from target. Nullable data is
     * read when the click happens, so a click before data is bound mostly reaches callbacks with
     * null arguments or skips them.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                with (target as CrystalSnippetType5View) {
                    // The flag is set before updateVerticalSubtitles so that the refresh sees the
                    // expanded state. If snippetData is null, the refresh and the callback still
                    // run.
                    snippetData?.isExpanded = true
                    updateVerticalSubtitles()
                    interaction?.onExpansionChanged(snippetData, true)
                }
            }
            1 -> {
                with (target as CrystalSnippetType9) {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData?.buttonData)
                    // This forwards the button's clickAction and falls back to actionItemData when
                    // buttonData or its clickAction is null.
                    interaction?.onCrystalSnippetType9ButtonClicked(snippetData?.buttonData?.clickAction ?: snippetData?.actionItemData)
                }
            }
            // This is called through the class name with the view passed in, rather than as a
            // method on the instance.
            2 -> CrystalVideoSnippetType1.onPlayPauseTapped(target as CrystalVideoSnippetType1)
            3 -> {
                with (target as FloatingPillView) {
                    // Tracking runs even when data has no clickAction, but the callback below runs
                    // only when one exists.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
                    data?.clickAction?.let { interaction?.onActionClick(it) }
                }
            }
            4 -> {
                with (target as SnippetHeaderType2View) {
                    // The callback is skipped entirely when currentData is null.
                    currentData?.let { interaction?.onHeaderType2RightButtonClicked(it) }
                }
            }
            5 -> (target as InteractiveSnippetType1).onTailRadioButtonClick()
            6 -> {
                with (target as ImageTextSnippetView) {
                    snippetData?.let { interaction?.onImageTextType1Click(it) }
                }
            }
            7 -> {
                with (target as ImageTextSnippetType16View) {
                    // Because `with` is inline, this return exits onClick itself, so a null
                    // snippetData means no callback.
                    val data = snippetData ?: return
                    interaction?.onImageTextType16Click(data)
                }
            }
            8 -> {
                // The safe cast sets requestCode to 103 only when the click action's data is a
                // DeeplinkActionData. For any other action type, or null, nothing is changed.
                with (target as ImageTextType23View) {
                    (data?.clickAction?.actionData as? DeeplinkActionData)?.requestCode = 103
                    // The requestCode is set before this call, so the callback receives data that
                    // already carries it.
                    initModel?.onImageTextType23Click(data)
                }
            }
            9 -> {
                with (target as ImageTextSnippetViewType27) {
                    // snippetData is passed even when it is null.
                    listener?.onType27ButtonClicked(snippetData)
                }
            }
            10 -> {
                with (target as ImageTextSnippetType32) {
                    // The bottom button is tracked before the null check below, so tracking can
                    // run with null data.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(currentData?.bottomButton)
                    currentData?.let { interaction?.onSnippetType32BottomButtonClicked(it) }
                }
            }
            11 -> {
                with (target as ImageTextType4View) {
                    interaction?.onImageTextType4Click(currentData)
                }
            }
            12 -> {
                with (target as ImageTextType45View) {
                    interaction?.onItemClick(snippetData)
                }
            }
            13 -> {
                with (target as V2ImageTextType18View) {
                    // Here the callback runs before tracking, the reverse of most branches.
                    interaction?.onZV2ImageTextSnippetType18Clicked(currentData)
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(currentData)
                }
            }
            14 -> {
                with (target as ZV2ImageTextSnippetType14) {
                    interaction?.onImageTextType14V2RightActionClick(snippetData)
                }
            }
            15 -> {
                with (target as ZV2ImageTextSnippetType19) {
                    interaction?.onZV2ImageTextSnippetType19Clicked(data)
                }
            }
            16 -> {
                with (target as V2ImageTextSnippetView) {
                    // As in the type16 branch, this return leaves onClick when currentData is
                    // null.
                    val data = currentData ?: return
                    interaction?.onImageTextSnippetDataType33Clicked(data)
                }
            }
            17 -> {
                with (target as ZV2ImageTextSnippetType40) {
                    // Both arguments come from the same bottomContainer.button1Data chain, and
                    // either can be null if a link in that chain is missing.
                    interaction?.onZV2ImageTextSnippetType40ButtonClicked(
                        data
                            ?.bottomContainer
                            ?.button1Data
                            ?.clickAction,
                        data?.bottomContainer?.button1Data
                    )
                }
            }
            18 -> {
                with (target as V2ImageTextType57ViewHolder) {
                    // Scrolling and auto-scroll are both switched off before the pager moves. This
                    // keeps automatic paging from overriding the manual step.
                    data?.enableScrolling = false
                    data?.carouselData?.shouldAutoScroll = false
                    // The pager advances one page from currentSelectedPage, falling back to 0 when
                    // it is null. For example, page 2 goes to 3, and a null page goes to 1. If
                    // binding or media is null, the flags above stay cleared but nothing moves.
                    binding?.media?.viewPager?.setCurrentItem((data?.currentSelectedPage ?: 0) + 1)
                }
            }
            19 -> {
                with (target as ZV2ImageTextSnippetType59) {
                    interaction?.onV2ImageTextSnippetDataType59Clicked(snippetData)
                }
            }
            20 -> {
                (target as V2ImageTextSnippetType72View).handleBottomButtonClick()
            }
            21 -> {
                with (target as ZV2ImageTextSnippetType76) {
                    interaction?.onV2ImageTextSnippetType76Clicked(currentData)
                    // Comparing with false means tracking happens only when currentData is
                    // non-null and disableClickTracking returns false. A null currentData gives
                    // null, which fails the check.
                    if (currentData?.disableClickTracking() == false) {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(currentData)
                    }
                }
            }
            22 -> {
                with (target as ZV3ImageTextSnippetType10) {
                    // Only the left container's clickAction is passed on, and it is null if
                    // snippetData or leftContainer is null.
                    interaction?.onZV3ImageTextSnippetType10Clicked(
                        snippetData?.leftContainer?.clickAction
                    )
                }
            }
            23 -> {
                with (target as V3ImageTextSnippetType26View) {
                    // Tracking runs even when data is null, but the callback below needs non-null
                    // data.
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
                    data?.let { interaction?.onV3ImageTextType26Click(it) }
                }
            }
            24 -> {
                (target as ZV3ImageTextSnippetType33).onTopRightIconClick()
            }
            25 -> {
                with (target as V3ImageTextSnippetType1) {
                    // This branch only records the click and calls no interaction callback.
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData)
                }
            }
            26 -> {
                with (target as ZV3ImageTextSnippetType22) {
                    interaction?.onV3ImageTextSnippetType22Click(data)
                }
            }
            27 -> {
                with (target as V3ImageTextSnippetViewType28) {
                    // The click action is passed, not the whole snippet data.
                    interaction?.onV3ImageTextSnippetType28Click(snippetData?.clickAction)
                }
            }
            28 -> {
                with (target as ZV3ImageTextSnippetType34) {
                    interaction?.onV3ImageTextSnippetType34Clicked(currentData)
                }
            }
            else -> {
                // This catch-all branch handles code 29 and every unlisted value, so any
                // unexpected clickType is cast to V3ImageTextType38View.
                with (target as V3ImageTextType38View) {
                    interaction?.onV3ImageTextSnippetType38Clicked(currentData)
                }
            }
        }
    }
}
