/*
 * Routes a tap to one of many snippet views or view holders. An integer code, fixed at
 * construction, decides both the type the stored target is cast to and which callback runs. Codes
 * 0 through 28 each have their own branch, and every other value, negatives included, falls to the
 * last branch, which treats the target as a V3ImageTextSnippetType26View. Most branches read the
 * target's listener or interaction and its current data at tap time, then forward that data or an
 * action taken from it. A few instead trigger another click, change view or data state, or emit a
 * tracking event. The listener keeps no state beyond its two constructor values, so one instance
 * serves one target with one behavior.
 */
package com.zomato.ui.atomiclib.snippets.radiobutton.type3

import android.view.View
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.searchbar.SearchBarViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type2.AccordionType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.giftcard.GiftCardTransactionView
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType9
import com.zomato.ui.lib.organisms.snippets.imageswipe.PagerIndicatorViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetViewType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetType52View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextType57ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetType26View
import com.zomato.ui.lib.utils.ViewUtils

/**
 * Click listener shared by several snippets; [clickType] selects which action runs on [clickTarget].
 */
class RadioButtonType3ClickListener(val clickTarget: Any, val clickType: Int) : View.OnClickListener {
    /**
     * Each branch casts with Kotlin's as, which throws ClassCastException at tap time if
     * clickTarget is not the type paired with clickType, so the code and the target must be chosen
     * together when the listener is built.
     */
    override fun onClick(v: View) {
        when (clickType) {
            // Redirects the tap to the snippet's inner radio button, so that button's own click
            // handling and checked-state change run as if it had been tapped directly.
            0 -> {
                (clickTarget as RadioButtonSnippet3).radioButton.performClick()
            }
            1 -> {
                val viewHolder = clickTarget as SearchBarViewHolder
                viewHolder.listener.onSearchBarClicked()
            }
            // Only collapsible accordion data is reported. If itemData is null, not collapsible,
            // or no listener is attached, the tap does nothing. adapterPosition is read at tap
            // time, so it reflects the holder's current place in the adapter.
            2 -> {
                val viewHolder = clickTarget as AccordionType2ViewHolder
                val data = viewHolder.itemData
                if (data != null && data.isCollapsible) {
                    val listener = viewHolder.listener
                    if (listener != null) {
                        listener.onAccordionClicked(viewHolder.adapterPosition, data)
                    }
                }
            }
            // The tracking event fires before, and independently of, the interaction check, so
            // taps are tracked even when no interaction is set. When snippetData is null the
            // interaction is still called, with a null action.
            3 -> {
                val snippetView = clickTarget as AccordionSnippetType8View
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                var clickAction: ActionItemData? = null
                val tracker = provider?.trackingProvider
                tracker?.trackEvent(snippetView.snippetData, null)
                val interaction = snippetView.interaction
                if (interaction != null) {
                    val snippetData = snippetView.snippetData
                    if (snippetData != null) {
                        clickAction = snippetData.clickAction
                    }
                    interaction.onAccordion8TitleButtonClicked(clickAction)
                }
            }
            // Works like the accordion type 8 branch but without tracking: when an interaction is
            // present, the banner's actionItemData is forwarded, or null when the banner has no
            // data.
            4 -> {
                val view = clickTarget as CrystalHeaderBannerSnippetType1
                val listener = view.interaction
                var actionItemData: ActionItemData? = null
                if (listener != null) {
                    val bannerData = view.data
                    if (bannerData != null) {
                        actionItemData = bannerData.actionItemData
                    }
                    listener.onCrystalHeaderBannerSnippetType1Clicked(actionItemData)
                }
            }
            5 -> {
                val view = clickTarget as CrystalSnippetType5View
                view.performClick()
            }
            // Passing true asks the video snippet to show its controls; nothing is forwarded to a
            // listener here.
            6 -> {
                val crystalVideoSnippetType1 = clickTarget as CrystalVideoSnippetType1
                crystalVideoSnippetType1.handleVideoControlsVisibility(true)
            }
            // Precondition: whenever an interaction is attached, itemData must already be set,
            // because the !! throws NullPointerException on null.
            7 -> {
                val view = clickTarget as GiftCardTransactionView
                val interaction = view.interaction
                if (interaction != null) {
                    interaction.onGiftCardsTransactionClicked(view.itemData!!)
                }
            }
            // The bottom container's right button is forwarded. A null currentData or
            // bottomContainer yields a null argument rather than skipping the callback.
            8 -> {
                val view = clickTarget as ZHeaderSnippetType9
                val interaction = view.interaction
                if (interaction != null) {
                    val currentData = view.currentData
                    var rightButton: ButtonData? = null
                    val bottomContainer = currentData?.bottomContainer
                    if (bottomContainer != null) {
                        rightButton = bottomContainer.rightButton
                    }
                    interaction.onHeaderSnippetType9BottomContainerRightButtonClicked(rightButton)
                }
            }
            9 -> {
                val pagerIndicatorViewHolder = clickTarget as PagerIndicatorViewHolder
                val zImageSwipeSnippetViewListener = pagerIndicatorViewHolder.listener
                if (zImageSwipeSnippetViewListener != null) {
                    zImageSwipeSnippetViewListener.onIndicatorClicked(pagerIndicatorViewHolder.indicatorData)
                }
            }
            // Delegates entirely to the snippet's own tail radio button handler.
            10 -> {
                val interactiveSnippetType1 = clickTarget as InteractiveSnippetType1
                interactiveSnippetType1.onTailRadioButtonClick()
            }
            // Both data and interaction must be non-null; otherwise the tap is dropped without any
            // callback.
            11 -> {
                val viewHolder = clickTarget as ImageTextSnippetType12View.ViewHolder
                val data = viewHolder.data
                if (data != null) {
                    val interaction = viewHolder.interaction
                    if (interaction != null) {
                        interaction.onSnippetClicked(data)
                    }
                }
            }
            // Same precondition as the gift card branch: snippetData must be set whenever an
            // interaction exists, or the !! throws.
            12 -> {
                val holder = clickTarget as ZImageTextSnippetType15.SnippetHolder
                val interaction = holder.interaction
                if (interaction != null) {
                    interaction.onSnippetClicked(holder.snippetData!!)
                }
            }
            // currentData is passed as it stands, so the receiver may get null.
            13 -> {
                val view = clickTarget as ImageTextSnippetView
                val listener = view.interaction
                if (listener != null) {
                    listener.onImageTextType22Click(view.currentData)
                }
            }
            14 -> {
                val imageTextSnippetViewType27 = clickTarget as ImageTextSnippetViewType27
                val interaction = imageTextSnippetViewType27.listener
                if (interaction != null) {
                    interaction.onType27ItemClicked(imageTextSnippetViewType27.snippetData)
                }
            }
            // As in the other !! branches, currentData must be non-null whenever an interaction is
            // attached.
            15 -> {
                val view = clickTarget as ImageTextSnippetType32
                val interaction = view.interaction
                if (interaction != null) {
                    interaction.onSnippetType32Clicked(view.currentData!!)
                }
            }
            // Three things happen on a tap. A ViewActionRunnable built from the view and the value
            // 25 is posted on the view to run 200 milliseconds later. Then the ripple on the
            // clicked view v, which need not be the snippet itself, is added or cleared.
            16 -> {
                val view = clickTarget as ZHorizontalListActionView
                view.postDelayed(ViewActionRunnable(view, 25), 200L)
                val snippetData = view.snippetData
                // The ripple is added only when shouldAddRippleEffect is exactly true; null
                // snippetData, a null flag or false all clear it.
                if (snippetData?.shouldAddRippleEffect == true) {
                    ViewUtils.addRippleEffect(v)
                } else {
                    ViewUtils.clearRippleEffect(v)
                }
            }
            17 -> {
                val viewHolder = clickTarget as V2ImageTextType1View
                val zImageTextV2SnippetViewInteraction = viewHolder.interaction
                if (zImageTextV2SnippetViewInteraction != null) {
                    zImageTextV2SnippetViewInteraction.onImageTextType1V2Click(viewHolder.snippetData)
                }
            }
            18 -> {
                val view = clickTarget as com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetView
                val snippetData = view.snippetData
                // This check lets each load through only once. If showLoader is already true the
                // tap is ignored, so repeated taps during loading don't reach the interaction
                // again. A null or false showLoader counts as not loading.
                if (snippetData != null && snippetData.showLoader != true) {
                    // Because showLoader is set before the callback, a second tap arriving before
                    // the data is reset fails the check above.
                    val loaderData = view.snippetData
                    if (loaderData != null) {
                        loaderData.showLoader = true
                    }
                    val buttonData = view.snippetData
                    val bottomButton = buttonData?.bottomButton
                    if (bottomButton != null) {
                        // isActionDisabled is stored as an integer taken from the clicked view's
                        // enabled state: an enabled view stores 1, a disabled one 0.
                        bottomButton.isActionDisabled = if (v.isEnabled) 1 else 0
                    }

                    // resetActionButton runs after the data changes, so it sees showLoader as true
                    // and the updated flag. The interaction is notified only afterward, with the
                    // same data object.
                    view.resetActionButton()
                    val zImageTextV2SnippetViewInteraction = view.interaction
                    if (zImageTextV2SnippetViewInteraction != null) {
                        zImageTextV2SnippetViewInteraction.onImageTextType9V2Click(view.snippetData)
                    }
                }
            }
            19 -> {
                val view = clickTarget as ZV2ImageTextSnippetType13
                val interaction = view.interaction
                if (interaction != null) {
                    interaction.onV2Type13ItemClicked(view.snippetData)
                }
            }
            20 -> {
                val view = clickTarget as V2ImageTextSnippetType15View
                val interaction = view.interaction
                if (interaction != null) {
                    interaction.onImageTextType15V2ActionClick(view.snippetData)
                }
            }
            // Unlike most branches, this one passes the snippet view itself along with its data,
            // so the receiver can act on the view directly.
            21 -> {
                val snippetType40 = clickTarget as ZV2ImageTextSnippetType40
                val interaction = snippetType40.interaction
                if (interaction != null) {
                    interaction.onZV2ImageTextSnippetType40Clicked(snippetType40, snippetType40.data)
                }
            }
            22 -> {
                val snippetView = clickTarget as V2ImageTextSnippetType47
                // The tap is forwarded to the top container's own click listener. callOnClick
                // runs that listener without the click sound or accessibility event of
                // performClick.
                snippetView.topContainer.callOnClick()
            }
            23 -> {
                val snippetView = clickTarget as V2ImageTextSnippetType52View
                val listener = snippetView.clickListener
                if (listener != null) {
                    // Only the click action is forwarded, or null when currentData is null; the
                    // callback still runs as long as a listener exists.
                    val currentData = snippetView.currentData
                    listener.onZV2ImageTextType52Click(currentData?.clickAction)
                }
            }
            // A tap stops automatic movement: scrolling is turned off on the data and auto-scroll
            // on its carousel data, with each step skipped when its part is null.
            24 -> {
                val viewHolder = clickTarget as V2ImageTextType57ViewHolder
                val data = viewHolder.data
                if (data != null) {
                    data.enableScrolling = false
                }
                val sliderSourceData = viewHolder.data
                if (sliderSourceData != null) {
                    val sliderData = sliderSourceData.carouselData
                    if (sliderData != null) {
                        sliderData.shouldAutoScroll = false
                    }
                }
                val pageSourceData = viewHolder.data
                // The pager is moved to one before the stored page, so a currentSelectedPage of 3
                // selects item 2. Missing data or a missing page falls back to 0 before the
                // subtraction.
                val currentPage = pageSourceData?.currentSelectedPage ?: 0
                val binding = viewHolder.binding
                // Each link from binding through media to viewPager is null-checked, so a holder
                // without a bound pager keeps only the flag changes above.
                if (binding != null) {
                    val galleryView = binding.media
                    if (galleryView != null) {
                        val viewPager = galleryView.viewPager
                        if (viewPager != null) {
                            viewPager.setCurrentItem(currentPage - 1)
                        }
                    }
                }
            }
            25 -> {
                val view = clickTarget as ZV2ImageTextSnippetType59
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                // As in the accordion type 8 branch, snippetData is tracked first, whether or not
                // an interaction is attached.
                val tracker = provider?.trackingProvider
                tracker?.trackEvent(view.snippetData, null)
                val interaction = view.interaction
                if (interaction != null) {
                    interaction.onV2ImageTextSnippetDataType59Clicked(view.snippetData)
                }
            }
            26 -> {
                val snippetView = clickTarget as V2ImageTextSnippetView
                val interaction = snippetView.interaction
                if (interaction != null) {
                    // The elvis return leaves onClick entirely when data is null, so the
                    // interaction is skipped rather than handed null.
                    interaction.onV2Type71SnippetClick(snippetView.data ?: return)
                }
            }
            27 -> {
                val snippetType79 = clickTarget as ZV2ImageTextSnippetType79
                val data = snippetType79.data
                // The presence of a right-icon click action picks the callback: with one, the tap
                // is reported as a right-icon click; otherwise, as a plain snippet click. Null
                // data also takes the plain path. Both callbacks receive the whole data and are
                // skipped when no interaction exists.
                val clickAction = data?.rightContainer?.icon?.clickAction
                if (clickAction != null) {
                    val interaction = snippetType79.interaction
                    if (interaction != null) {
                        interaction.onV2ImageTextSnippetType79RightIconClicked(snippetType79.data)
                    }
                } else {
                    val interaction = snippetType79.interaction
                    if (interaction != null) {
                        interaction.onV2ImageTextSnippetType79Clicked(snippetType79.data)
                    }
                }
            }
            28 -> {
                val snippetType10 = clickTarget as ZV3ImageTextSnippetType10
                val interaction = snippetType10.interaction
                // The action comes from the left container. A null snippetData or leftContainer
                // forwards null rather than skipping the callback.
                var actionItemData: ActionItemData? = null
                if (interaction != null) {
                    val snippetData = snippetType10.snippetData
                    if (snippetData != null) {
                        val leftContainer = snippetData.leftContainer
                        if (leftContainer != null) {
                            actionItemData = leftContainer.clickAction
                        }
                    }
                    interaction.onZV3ImageTextSnippetType10Clicked(actionItemData)
                }
            }
            else -> {
                // Reached for every code outside 0 to 28. The overlay container is tracked first,
                // or null if view.data is null, before the interaction check. The overlay's click
                // action is what the add-icon callback receives, or null when the data or overlay
                // is missing.
                val view = clickTarget as V3ImageTextSnippetType26View
                val provider = AtomicLibGlobals.provider
                var actionItemData: ActionItemData? = null
                val tracker = provider?.trackingProvider
                val viewData = view.data
                tracker?.trackEvent(viewData?.overlayContainer, null)
                val interaction = view.interaction
                if (interaction != null) {
                    val data = view.data
                    if (data != null) {
                        actionItemData = data.overlayContainer?.clickAction
                    }
                    interaction.onV3ImageTextType26AddIconClick(actionItemData)
                }
            }
        }
    }

}
