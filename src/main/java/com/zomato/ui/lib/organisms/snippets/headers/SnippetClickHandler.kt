/*
 * Routes a click on a snippet view to that snippet's own handling, choosing the branch by an
 * integer type code fixed at construction. Each branch casts the host view to one concrete snippet
 * class, so a code that does not match the host throws ClassCastException on the first click. Most
 * branches read the host's current data and pass it to an optional interaction or listener, some
 * first reporting the click to the global tracking provider. A few change host state instead, such
 * as a toggle, an animation repeat count or a progress animation.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType4
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagLayoutType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetType17View
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.ZV2ImageTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.ImageTextSnippetType34View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.V3ImageTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.V3ImageTextSnippetType45

// Shared click listener; the type selects which snippet view the host is and what the click does.
class SnippetClickHandler(val host: ViewGroup, val type: Int) : View.OnClickListener {
    /**
     * The clicked view argument is never read; every branch takes its data from host, so one
     * listener instance serves one snippet view.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // When interaction is null the click does nothing, because the callback is reached
                // through a safe call.
                val vh = host as SnippetHeaderType2View
                val vhInteraction = vh.interaction
                vhInteraction?.onHeaderType2Clicked(vh.currentData)
            }
            1 -> {
                // Since host is a val, this cast smart-casts it for the rest of the branch, which
                // is why later lines use host's members without a cast variable.
                host as ActionSnippetType4
                val toggleButtonData = host.currentData?.toggleData
                // Sets isSelected to true only when it was false, and to false in every other
                // case, so false becomes true and true becomes false. When toggleData is null the
                // assignment is skipped. The listener below receives the already flipped state.
                toggleButtonData?.isSelected = host.currentData?.toggleData?.isSelected == false
                host.interaction?.onSwitchClicked(host, host.currentData)
            }
            2 -> {
                host as InteractiveSnippetType1
                host.onHeadRadioButtonClick()
            }
            3 -> {
                host as TagLayoutType2
                val vhInteraction = host.interaction
                vhInteraction?.onTagLayoutType2Clicked(host.itemData)
            }
            4 -> {
                host as ImageTextSnippetType17View
                val vhInteraction = host.interaction
                vhInteraction?.onImageTextType17Click(host.snippetData)
            }
            5 -> {
                host as ImageTextSnippetType32
                // Tracking runs before the interaction call here; if the provider or its
                // trackingProvider is null, tracking is skipped but the interaction still fires.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(host.currentData?.bottomRightButton)
                host.interaction?.onSnippetType32BottomRightButtonClicked(host.currentData)
            }
            6 -> {
                host as ImageTextSnippetType40
                host.interaction?.onType40ItemClicked(host.data)
            }
            7 -> {
                host as ImageTextSnippetType48
                // The click action is passed on its own as well as inside the full snippet data;
                // both are null when snippetData is null.
                host.listener?.onSnippetType48Clicked(host.snippetData?.clickAction, host.snippetData)
            }
            8 -> {
                host as ZV2ImageTextSnippetType22
                host.clickListener?.onZV2ImageTextSnippetType22Clicked(host.currentData)
            }
            9 -> {
                host as ZV2ImageTextSnippetType2
                val vhInteraction = host.interaction
                vhInteraction?.onImageTextType2V2Click(host.snippetData)
            }
            10 -> {
                host as ZV2ImageTextSnippetType14
                host.interaction?.onV2ImageTextSnippetType14Clicked(host.snippetData)
            }
            11 -> {
                host as ImageTextSnippetType16View
                val vhInteraction = host.interaction
                vhInteraction?.handleV2ImageTextSnippetType16Tap(host.currentData)
                // Unlike the other tracked branches, this one calls the interaction first and
                // tracks afterwards.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(host.currentData)
            }
            12 -> {
                host as ZV2ImageTextSnippetType19
                // Track the image data when it carries tracking data, otherwise the snippet data
                if (!host.data?.imageData?.trackingDataList.isNullOrEmpty()
                ) AtomicLibGlobals.provider?.trackingProvider?.trackClick(
                    host.data?.imageData
                ) else AtomicLibGlobals.provider?.trackingProvider?.trackClick(host.data)

                val vhInteraction = host.interaction
                // The image's click action wins and the snippet's click action is the fallback.
                // This choice is independent of the tracking choice above, so if the image has a
                // click action but an empty tracking list, the snippet data is tracked while the
                // image's action is forwarded.
                val actionData = host.data?.imageData?.clickAction ?: host.data?.clickAction

                vhInteraction?.onZV2ImageTextSnippetType19ImageClicked(actionData)
            }
            13 -> {
                host as V2ImageTextSnippetType30
                host.listener?.onV2ImageTextSnippetType30Clicked(host.snippetData)
            }
            14 -> {
                host as ImageTextSnippetType34View
                // Returns before touching the interaction when no data is bound, so the callback
                // never receives null.
                val data = host.snippetData ?: return
                val vhInteraction = host.interaction
                vhInteraction?.onImageTextSnippetDataType34Clicked(data)
            }
            15 -> {
                host as ZV2ImageTextSnippetType40
                val vhInteraction = host.interaction
                // Both arguments come from the bottom container's button, and both are null if any
                // link in that chain is null.
                vhInteraction?.onZV2ImageTextSnippetType40ButtonClicked(
                    host.data?.bottomContainer?.buttonData?.clickAction,
                    host.data?.bottomContainer?.buttonData
                )
            }
            16 -> {
                host as ZV2ImageTextSnippetType44
                // Falls back to -1 when currentData or its max repeat count is null. The count is
                // set before the interaction call, so the handler already sees the updated value.
                host.animationRepeatCount = host.currentData?.imageAnimationMaxRepeatCount ?: -1
                host.interaction?.v2ImageTextSnippetType44SnippetClick(host.currentData)
            }
            17 -> {
                host as V2ImageTextSnippetType47
                // Only the top container is tracked, while the listener receives the whole
                // viewModel.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(host.viewModel?.topContainer)
                host.listener?.onZV2ImageTextSnippetType47TopContainerClick(host.viewModel)
            }
            18 -> {
                host as V2ImageTextSnippetType60View
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(host.currentData)
                host.interaction?.onV2ImageTextSnippetType60Clicked(host.currentData)
            }
            19 -> {
                host as V2ImageTextSnippetView
                host.handleBottomButtonClick()
            }
            20 -> {
                host as ZV2ImageTextSnippetType76
                host.interaction?.onV2ImageTextSnippetType76Clicked(host.currentData)
            }
            21 -> {
                host as ZV2ImageTextSnippetType79
                // The interaction is read through a getter method rather than a property; a null
                // result skips the call.
                host.getInteraction()?.onV2ImageTextSnippetType79RightImageClicked(host.data)
            }
            22 -> {
                host as ZV3ImageTextSnippetType10
                // Only the right container button's click action is forwarded, and it is null if
                // any link in that chain is missing.
                host.interaction?.onZV3ImageTextSnippetType10Clicked(
                    host.snippetData?.rightContainerData?.button?.clickAction
                )
            }
            23 -> {
                host as V3ImageTextSnippetType27View
                // apply makes the bound data the receiver, so the unqualified rightButton,
                // rightButtonProgressLottie and progressLottieCheck below belong to the data,
                // while the views are reached through host explicitly. Nothing runs when data is
                // null.
                host.data?.apply {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(rightButton)
                    // The swap to the progress animation happens only when a lottie with a
                    // non-blank URL is present; otherwise the button stays visible and the click
                    // is only tracked.
                    if (rightButtonProgressLottie != null && !rightButtonProgressLottie?.url.isNullOrBlank()
                    ) {
                        // The button is hidden before the progress icon loads its animation from
                        // the URL and is shown, so the two occupy the slot one at a time.
                        host.rightButton.visibility = View.GONE
                        // lottie is visible hence defining its check
                        progressLottieCheck = true
                        host.rightProgressIcon.setAnimationFromUrl(rightButtonProgressLottie?.url)
                        host.rightProgressIcon.visibility = View.VISIBLE
                    }
                }
            }
            24 -> {
                host as V3ImageTextSnippetType1
                // This branch only reports the click and calls no interaction.
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(host.snippetData)
            }
            25 -> {
                host as ZV3ImageTextSnippetType22
                // The accordion's open or closed state is handled entirely inside the host.
                host.toggleAccordion()
            }
            26 -> {
                host as V3ImageTextSnippetType30View
                val snippetData = host.snippetData ?: return
                val vhInteraction = host.interaction
                // Returns early when snippetData is null, so the callback always gets non-null
                // data.
                vhInteraction?.onV3ImageTextSnippetType30Clicked(snippetData, true)
            }
            27 -> {
                host as ZV3ImageTextSnippetType34
                val vhInteraction = host.interaction
                vhInteraction?.onV3ImageTextSnippetType34BottomButtonClicked(host.currentData)
            }
            28 -> {
                host as ZV3ImageTextSnippetType40
                val data = host.data ?: return
                // The interaction is called only when a click action exists; a snippet without one
                // ignores the click.
                if (data.clickAction != null) {
                    val vhInteraction = host.interaction
                    vhInteraction?.onV3ImageTextSnippetType40Click(data.clickAction)
                }
            }
            else -> {
                // Every code not listed above, including negatives and anything above 28, lands
                // here and is cast to this type.
                host as V3ImageTextSnippetType45
                host.interactionListener?.onZV3ImageTextSnippetType45Clicked(host.data)
            }
        }
    }
}
