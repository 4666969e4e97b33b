/*
 * Routes a click to one of many snippet views or view holders, chosen by an integer caseId fixed
 * when the listener is built. In onClick, target is cast to the type that caseId expects. Most
 * branches read the snippet's current data and pass it to the snippet's interaction callback, but
 * only when that callback is set. Some branches first flip an expanded flag and then animate or
 * rebind the view. Two branches also send tracking data through the global provider, and any
 * caseId outside 0 to 28 falls into the last branch.
 */
package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonSnippet5
import com.zomato.ui.lib.atom.ZTvSwitch
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetType10View
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetType5View
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6View
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType3View
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderView
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetType5View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetType20View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.ImageTextSnippetType34View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextSnippetType48View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53

// Click listener shared by many snippets; caseId selects how the click on target is handled.
class SwitchingClickListener(val target: Any, val caseId: Int) : View.OnClickListener {
    /**
     * The clicked view argument is never read; every branch acts on target. Because the cast uses
     * as, pairing a caseId with a target of another type throws ClassCastException on the first
     * click, not at construction.
     */
    override fun onClick(view: View) {
        when (caseId) {
            // Sets the radio button checked rather than toggling it, so repeated clicks leave it
            // checked.
            0 -> (target as RadioButtonViewHolder).radioButton.setChecked(true)
            // performClick runs whatever click handling is attached to the snippet's radio button,
            // as if the button itself had been tapped.
            1 -> {
                (target as RadioButtonSnippet5).radioButton.performClick()
            }
            2 -> {
                val zTvSwitch = target as ZTvSwitch
                // Acts only when the left side is not yet selected, so onItemSelected(0) fires
                // once per switch to the left and not on every tap.
                if (!zTvSwitch.leftButton.isSelected) {
                    zTvSwitch.leftButton.isSelected = true
                    // Clears the right side so that only one side reads as selected.
                    zTvSwitch.rightButton.isSelected = false
                    zTvSwitch.interaction?.onItemSelected(0)
                }
            }
            3 -> {
                val accordionSnippetType10View = target as AccordionSnippetType10View
                val zAccordionSnippetType10Data = accordionSnippetType10View.snippetData
                // Expansion is toggled only when both the data and its expandedContainerData
                // exist. Otherwise the click falls through to the plain container-click path
                // below.
                if (zAccordionSnippetType10Data != null && zAccordionSnippetType10Data.expandedContainerData != null) {
                    accordionSnippetType10View.snippetData?.let { data ->
                        data.expandedContainerData?.isExpanded = data.isExpanded()?.not()
                    }
                    // The rotation is read after the flip: expanded gives 180 degrees and
                    // collapsed gives 0. The icon animates to it over rotateAnimDuration.
                    val rotation = if (accordionSnippetType10View.snippetData?.isExpanded() == true) 180f else 0f
                    val animation = accordionSnippetType10View.rightIcon?.animate()?.rotation(rotation)
                        ?.setDuration(accordionSnippetType10View.rotateAnimDuration)
                    // The animation is stored on the view before it starts, so the view holds a
                    // handle to the running rotation.
                    accordionSnippetType10View.toggleIconAnimation = animation
                    animation?.start()
                    accordionSnippetType10View.updateExpansion(true)
                    val interaction = accordionSnippetType10View.interaction
                    if (interaction != null) {
                        interaction.onZAccordionSnippetType10Toggled(accordionSnippetType10View.snippetData!!)
                        // Returning here stops the container-click callback below from also
                        // firing. With no interaction, control falls through, and the same null
                        // check below skips that call too.
                        return
                    }
                }
                val interaction = accordionSnippetType10View.interaction
                if (interaction != null) {
                    // Reached when there is no expandable data. snippetData!! throws if
                    // snippetData is null while an interaction is set.
                    interaction.onZAccordionSnippetType10ContainerClicked(accordionSnippetType10View.snippetData!!)
                }
            }
            // The whole expand or collapse is left to the view's own toggleExpanded.
            4 -> {
                (target as AccordionSnippetType5View).toggleExpanded()
            }
            5 -> {
                val accordionSnippetType8View = target as AccordionSnippetType8View
                val expandCollapseConfig = accordionSnippetType8View.snippetData?.expandCollapseConfig
                if (expandCollapseConfig != null) {
                    // A null or false flag becomes true, and true becomes false. For example, a
                    // first click on a config with isExpanded null expands it.
                    expandCollapseConfig.isExpanded = !(accordionSnippetType8View.snippetData?.expandCollapseConfig?.isExpanded == true)
                }
                val interaction = accordionSnippetType8View.interaction
                if (interaction != null) {
                    // Passes the state after the flip, or null when the snippet has no
                    // expandCollapseConfig.
                    interaction.onAccordion8ExpandCollapseButtonClicked(accordionSnippetType8View.snippetData?.expandCollapseConfig?.isExpanded)
                }
                // Rebinding runs after the callback and whether or not an interaction exists, so
                // the collapsed items and button always show the flipped state.
                accordionSnippetType8View.bindCollapsedItems()
                accordionSnippetType8View.bindButtonState()
            }
            6 -> {
                val counterSnippet = target as CounterSnippet
                val interaction = counterSnippet.interaction
                if (interaction != null) {
                    // When an interaction is set, mData and its btnSubmitData must both be
                    // non-null, or the !! throws.
                    interaction.onCounterSnippetType1ButtonClicked(counterSnippet.mData?.btnSubmitData!!)
                }
            }
            7 -> {
                val crystalOfferSnippetView = target as CrystalOfferSnippetView
                val crystalOfferViewData = crystalOfferSnippetView.snippetData
                if (crystalOfferViewData != null) {
                    // A null isExpanded is treated as collapsed, so the first click expands the
                    // offer.
                    crystalOfferViewData.isExpanded = !(crystalOfferViewData.isExpanded ?: false)
                }
                val interaction = crystalOfferSnippetView.interaction
                if (interaction != null) {
                    interaction.onExpandCollapseTriggered(crystalOfferSnippetView.snippetData)
                }
                // Passing the same, just-mutated data back to setData redraws the view in its new
                // state. This happens even when no interaction is set.
                crystalOfferSnippetView.setData(crystalOfferSnippetView.snippetData)
            }
            8 -> {
                val crystalSnippetType6View = target as CrystalSnippetType6View
                val interaction = crystalSnippetType6View.interaction
                if (interaction != null) {
                    // Sends the bottom button's click action, which is null if any link in the
                    // chain is missing.
                    interaction.onImpressionAction(crystalSnippetType6View.currentData?.bottomButton?.clickAction)
                }
            }
            9 -> {
                val crystalSnippetV2Type1 = target as CrystalSnippetV2Type1
                val interaction = crystalSnippetV2Type1.interaction
                if (interaction != null) {
                    interaction.onTitleClicked(crystalSnippetV2Type1.snippetData)
                }
            }
            10 -> {
                // The view's own left icon listener toggles the sound; nothing is left to call here.
                target as CrystalVideoSnippetType1
            }
            11 -> {
                // Clicks on this header trigger no action.
                target as SnippetHeaderView
            }
            12 -> {
                val snippetHeaderType3View = target as SnippetHeaderType3View
                val interaction = snippetHeaderType3View.interaction
                if (interaction != null) {
                    // If itemData is null, the return exits onClick without calling the
                    // interaction.
                    interaction.onHeaderType3Clicked(snippetHeaderType3View.itemData ?: return)
                }
            }
            13 -> {
                val imageCollectionType1ViewHolder = target as ImageCollectionType1ViewHolder
                val listener = imageCollectionType1ViewHolder.interaction
                if (listener != null) {
                    // Any missing level in this chain yields a null click action, which is still
                    // handed to the listener.
                    val clickAction = imageCollectionType1ViewHolder.snippetData?.leftContainerData?.containerData?.imageData?.clickAction
                    listener.onZImageCollectionSnippetType1ContainerClicked(clickAction)
                }
            }
            14 -> {
                val interactiveType2ViewHolder = target as InteractiveType2ViewHolder
                val listener = interactiveType2ViewHolder.interaction
                if (listener != null) {
                    // data must be non-null whenever a listener is set, or the !! throws.
                    listener.onInteractiveSnippetType2Clicked(interactiveType2ViewHolder.data!!)
                }
            }
            15 -> {
                val zImageTextSnippetType10 = target as ZImageTextSnippetType10
                val interaction = zImageTextSnippetType10.imageTextType10Interaction
                if (interaction != null) {
                    // data must be non-null whenever an interaction is set, or the !! throws.
                    interaction.onImageTextType10BottomButtonClick(zImageTextSnippetType10.data!!)
                }
            }
            16 -> {
                val typeViewHolder = target as ImageTextSnippetType24View.ImageTextSnippetType24ViewHolder
                // Nothing happens at click time. A SmartMenuActionRunnable built from the holder
                // is posted to run on the container after 200 milliseconds.
                typeViewHolder.container.postDelayed(SmartMenuActionRunnable(typeViewHolder, 14), 200)
            }
            17 -> {
                val zImageTextSnippetType33 = target as ZImageTextSnippetType33
                val imageTextSnippetType33Data = zImageTextSnippetType33.currentData
                // The cross-button callback needs both currentData and an interaction. If either
                // is null, the click is dropped.
                if (imageTextSnippetType33Data != null) {
                    val interaction = zImageTextSnippetType33.interaction
                    if (interaction != null) {
                        interaction.onImageTextSnippetType33CrossButtonClicked(imageTextSnippetType33Data)
                    }
                }
            }
            18 -> {
                val imageTextSnippetType37View = target as ImageTextSnippetType37View
                val snippetData = imageTextSnippetType37View.snippetData
                // The click action is taken from the same snippetData that is passed alongside it,
                // so both describe the current binding.
                if (snippetData != null) {
                    val interaction = imageTextSnippetType37View.interaction
                    if (interaction != null) {
                        interaction.onSnippetType37Clicked(snippetData.clickAction, snippetData)
                    }
                }
            }
            19 -> {
                val imageTextSnippetView = target as ImageTextSnippetView
                val interaction = imageTextSnippetView.interaction
                if (interaction != null) {
                    // currentData must be non-null when an interaction is set, or the !! throws.
                    interaction.onImageTextType41Click(imageTextSnippetView.currentData!!)
                }
            }
            20 -> {
                val imageTextSnippetType5View = target as ImageTextSnippetType5View
                val interaction = imageTextSnippetType5View.interaction
                if (interaction != null) {
                    // snippetData is forwarded as-is, so it may be null.
                    interaction.onImageTextType5Click(imageTextSnippetType5View.snippetData)
                }
            }
            21 -> {
                val zv2ImageTextSnippetType27View = target as ZV2ImageTextSnippetType27View
                val zv2ImageTextSnippetType27Interaction = zv2ImageTextSnippetType27View.interaction
                if (zv2ImageTextSnippetType27Interaction != null) {
                    // The click action and the data are passed separately. Both are null when
                    // snippetData is null.
                    zv2ImageTextSnippetType27Interaction.handleZV2ImageTextSnippetType27ViewClick(zv2ImageTextSnippetType27View.snippetData?.clickAction, zv2ImageTextSnippetType27View.snippetData)
                }
            }
            22 -> {
                val v2ImageTextSnippetType20View = target as V2ImageTextSnippetType20View
                val interaction = v2ImageTextSnippetType20View.interaction
                if (interaction != null) {
                    // The view itself is passed along with its current data.
                    interaction.onZV2ImageTextSnippetType20Clicked(v2ImageTextSnippetType20View, v2ImageTextSnippetType20View.currentData)
                }
            }
            23 -> {
                val zV2ImageTextSnippetType14 = target as ZV2ImageTextSnippetType14
                val interaction = zV2ImageTextSnippetType14.interaction
                if (interaction != null) {
                    // snippetData is forwarded even if null.
                    interaction.onImageTextType14V2RightActionClick(zV2ImageTextSnippetType14.snippetData)
                }
            }
            24 -> {
                val zV2ImageTextSnippetType19 = target as ZV2ImageTextSnippetType19
                // The overlay decides what is tracked. A non-empty trackingDataList on the overlay
                // container tracks the image data; a null data, null overlay or empty list tracks
                // the whole snippet data. Either way, tracking happens only when a provider with a
                // trackingProvider exists, and always before the click callback.
                if (!zV2ImageTextSnippetType19.data?.overlayContainerData?.trackingDataList.isNullOrEmpty()) {
                    AtomicLibGlobals.provider?.trackingProvider?.let {
                        UiTrackingProvider.TrackingProviderHelper.trackData(it, zV2ImageTextSnippetType19.data?.imageData, null, 14)
                    }
                } else {
                    AtomicLibGlobals.provider?.trackingProvider?.let {
                        UiTrackingProvider.TrackingProviderHelper.trackData(it, zV2ImageTextSnippetType19.data, null, 14)
                    }
                }
                val zV2ImageTextSnippetType19Interaction = zV2ImageTextSnippetType19.interaction
                if (zV2ImageTextSnippetType19Interaction != null) {
                    // The click callback runs after tracking and receives data, which may be null.
                    zV2ImageTextSnippetType19Interaction.onZV2ImageTextSnippetType19Clicked(zV2ImageTextSnippetType19.data)
                }
            }
            25 -> {
                val v2ImageTextSnippetType30 = target as V2ImageTextSnippetType30
                val listener = v2ImageTextSnippetType30.listener
                if (listener != null) {
                    // Only the button's click action is sent, and it is null when the data or
                    // button is absent.
                    listener.onV2ImageTextSnippetType30ButtonClicked(v2ImageTextSnippetType30.snippetData?.button?.clickAction)
                }
            }
            26 -> {
                val imageTextSnippetType34View = target as ImageTextSnippetType34View
                val imageTextSnippetDataType34 = imageTextSnippetType34View.snippetData
                // The bottom-container callback needs the data, its bottomContainer and an
                // interaction all to be present.
                if (imageTextSnippetDataType34 != null) {
                    val bottomContainer = imageTextSnippetDataType34.bottomContainer
                    if (bottomContainer != null) {
                        val interaction = imageTextSnippetType34View.interaction
                        if (interaction != null) {
                            interaction.onImageTextSnippetDataType34BottomContainerClicked(bottomContainer)
                        }
                    }
                }
                // Tracking runs separately from the callback above. It still happens when there is
                // no interaction, and it passes null when bottomContainer is missing.
                AtomicLibGlobals.provider?.trackingProvider?.let {
                    UiTrackingProvider.TrackingProviderHelper.trackData(it, imageTextSnippetType34View.snippetData?.bottomContainer, null, 14)
                }
            }
            27 -> {
                val zV2ImageTextSnippetType40 = target as ZV2ImageTextSnippetType40
                val snippetInteraction = zV2ImageTextSnippetType40.interaction
                if (snippetInteraction != null) {
                    // Both arguments come from button2Data, so the click action is null whenever
                    // button2Data is absent.
                    val clickAction2 = zV2ImageTextSnippetType40.data?.bottomContainer?.button2Data?.clickAction
                    val button2Data = zV2ImageTextSnippetType40.data?.bottomContainer?.button2Data
                    snippetInteraction.onZV2ImageTextSnippetType40ButtonClicked(clickAction2, button2Data)
                }
            }
            28 -> {
                val v2ImageTextSnippetType48View = target as V2ImageTextSnippetType48View
                val interaction = v2ImageTextSnippetType48View.interaction
                if (interaction != null) {
                    // Sends the bottom button's click action, which is null if currentData or
                    // bottomButton is missing.
                    interaction.onV2ImageTextType48ButtonClicked(v2ImageTextSnippetType48View.currentData?.bottomButton?.clickAction)
                }
            }
            else -> {
                // Every caseId not handled above, including negative values, lands here, so such a
                // listener needs a ZV2ImageTextSnippetType53 target.
                val zV2ImageTextSnippetType53 = target as ZV2ImageTextSnippetType53
                val snippetInteractionListener = zV2ImageTextSnippetType53.interactionListener
                if (snippetInteractionListener != null) {
                    // snippetData must be non-null when a listener is set, or the !! throws.
                    snippetInteractionListener.v2ImageTextSnippetType53SnippetClick(zV2ImageTextSnippetType53.snippetData!!)
                }
            }
        }
    }
}
