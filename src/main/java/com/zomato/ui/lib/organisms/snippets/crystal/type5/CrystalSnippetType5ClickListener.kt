/*
 * Turns a click into the action of whichever snippet owns it, using an integer code fixed at
 * construction. A single onClick switches on clickType, casts the stored owner to the snippet type
 * that code expects, and then reads that snippet's current data and interaction field. Most
 * branches forward the data to the interaction callback, a few call a static helper or a method on
 * the view itself, and three also report the click to the global tracking provider. No state is
 * kept between clicks, so every click reads the owner's fields as they stand at that moment.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.form.type1.FormType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType4View
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextType6ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetType20View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetType23View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ImageTextV2Type56ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.ZV2ImageTextSnippetType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetType69View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.ImageTextV2Type74View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetType77View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ImageTextV3Type12ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.V3ImageTextSnippetType29View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetType42

/**
 * Click listener shared by several snippet views; [clickType] selects how [owner] is
 * interpreted and which action is dispatched.
 */
class CrystalSnippetType5ClickListener(
    @JvmField val owner: ViewGroup,
    @JvmField val clickType: Int
) : View.OnClickListener {

    /**
     * The clicked view v is ignored and everything comes from owner, so one listener works
     * wherever it is attached. The owner must be of the type the branch for clickType casts to, or
     * the cast throws ClassCastException when the click happens, not when the listener is built.
     * Codes 0 to 28 each have their own branch, and any other value, including a negative one,
     * falls to the else branch.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Code 0 forwards only the click action, and only when an interaction is set. If
                // snippetData is null, the action passed on is null.
                val crystalSnippetType5View = owner as CrystalSnippetType5View
                val crystalSnippetType5Interactions = crystalSnippetType5View.interaction
                if (crystalSnippetType5Interactions != null) {
                    val crystalSnippetType5Data = crystalSnippetType5View.snippetData
                    crystalSnippetType5Interactions.onActionClicked(crystalSnippetType5Data?.clickAction)
                }
            }
            // The work is left to a static helper on the video snippet class, which receives the
            // owner after the cast.
            1 -> CrystalVideoSnippetType1.onFullScreenClicked(owner as CrystalVideoSnippetType1)
            2 -> {
                val formViewHolder = owner as FormType1ViewHolder
                // The form submits its own input, and no interaction callback is used here.
                formViewHolder.submitInput()
            }
            3 -> {
                val sectionHeaderView = owner as SectionHeaderType4View
                // Because of the safe call, currentData!! is evaluated only when an interaction
                // exists. With an interaction set and currentData null, this throws
                // NullPointerException.
                sectionHeaderView.interaction?.onHeaderType4RightButtonClicked(sectionHeaderView.currentData!!)
            }
            4 -> {
                val imageCollectionViewHolder = owner as ImageCollectionType1ViewHolder
                val listener = imageCollectionViewHolder.interaction
                if (listener != null) {
                    // Any null link in this chain, from snippetData down to imageData, passes a
                    // null click action to the listener instead of skipping the call.
                    listener.onZImageCollectionSnippetType1ContainerClicked(
                        imageCollectionViewHolder.snippetData?.rightContainerData?.topContainerData?.container1Data?.imageData?.clickAction
                    )
                }
            }
            5 -> {
                val interactiveViewHolder = owner as InteractiveType2ViewHolder
                // The branch depends on whether the right image carries animation data at the
                // moment of the click, not on any stored state. It decides whether the Lottie view
                // or the static image is kept.
                if (interactiveViewHolder.data?.rightImage?.animationData != null) {
                    ZLottieAnimationView.bindAnimationData(interactiveViewHolder.rightLottieView, interactiveViewHolder.data?.rightImage?.animationData)
                    interactiveViewHolder.rightImageView.visibility = View.GONE
                    // A missing repeatCount in the animation data falls back to 0.
                    interactiveViewHolder.rightLottieView.repeatCount = interactiveViewHolder.data?.rightImage?.animationData?.repeatCount ?: 0
                    // The interaction is notified before isAnimationCompleted is set, so a
                    // callback that reads the data still sees the earlier flag.
                    interactiveViewHolder.interaction?.onInteractiveSnippetType2RightImageClicked(interactiveViewHolder.data)
                    interactiveViewHolder.data?.isAnimationCompleted = true
                } else {
                    // With no animation data, the Lottie view is hidden and the completion flag is
                    // cleared.
                    val imageView = interactiveViewHolder.rightImageView
                    imageView.visibility = imageView.visibility
                    interactiveViewHolder.rightLottieView.visibility = View.GONE
                    interactiveViewHolder.data?.isAnimationCompleted = false
                }
            }
            6 -> {
                val imageTextSnippetView = owner as ImageTextSnippetView
                // snippetData is passed even when it is null, so the callback has to accept null.
                imageTextSnippetView.interaction?.onImageTextType18Click(imageTextSnippetView.snippetData)
            }
            7 -> CarouselGalleryView.onBottomRightTagClicked(owner as CarouselGalleryView)
            8 -> {
                val type33View = owner as ZImageTextSnippetType33
                val imageTextSnippetDataType33 = type33View.currentData
                // currentData is read once into a local, so the null check and the callback see
                // the same object and the callback never gets null.
                if (imageTextSnippetDataType33 != null) {
                    type33View.interaction?.onImageTextSnippetType33Clicked(imageTextSnippetDataType33)
                }
            }
            9 -> {
                val type37View = owner as ImageTextSnippetType37View
                val imageTextSnippetDataType37 = type37View.snippetData
                // The data is checked first, so onSnippet37BottomButtonClicked is never called
                // with null.
                if (imageTextSnippetDataType37 != null) {
                    type37View.interaction?.onSnippet37BottomButtonClicked(imageTextSnippetDataType37)
                }
            }
            10 -> {
                val type42ViewHolder = owner as ImageTextType42ViewHolder
                type42ViewHolder.interaction?.onImageTextType42Click(type42ViewHolder.snippetData)
            }
            11 -> {
                val type6ViewHolder = owner as ImageTextType6ViewHolder
                type6ViewHolder.interaction?.onImageTextType6Click(type6ViewHolder.snippetData)
            }
            12 -> {
                val v2Type20View = owner as V2ImageTextSnippetType20View
                // The whole current data is passed for the copy-icon click, not just one field.
                v2Type20View.interaction?.onZV2ImageTextSnippetType20CopyIconClicked(v2Type20View.currentData)
            }
            13 -> {
                val v2Type14View = owner as ZV2ImageTextSnippetType14
                v2Type14View.interaction?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(v2Type14View.snippetData)
            }
            14 -> {
                val v2Type23View = owner as V2ImageTextSnippetType23View
                // Tracking runs before the interaction. When the provider or its trackingProvider
                // is missing, tracking is skipped without notice but the interaction is still
                // called.
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                if (provider != null) {
                    val trackingProvider = provider.trackingProvider
                    if (trackingProvider != null) {
                        // The last argument is 14 in all three tracking calls in this listener,
                        // whatever the clickType is.
                        UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, v2Type23View.snippetData, null, 14)
                    }
                }
                // The second argument is always false when this listener makes the call.
                v2Type23View.interaction?.onV2ImageTextSnippetType23Clicked(v2Type23View.snippetData, false)
            }
            15 -> {
                val v2SnippetView = owner as V2ImageTextSnippetView
                v2SnippetView.interaction?.onSnippetClicked(v2SnippetView.snippetData)
            }
            16 -> {
                val v2Type37View = owner as V2ImageTextSnippetType37View
                val v2ImageTextSnippetType37Interaction = v2Type37View.interaction
                if (v2ImageTextSnippetType37Interaction != null) {
                    // Only the snippet's click action is passed on, and it is null when
                    // snippetData is null.
                    v2ImageTextSnippetType37Interaction.onV2ImageTextSnippetType37SnippetClicked(v2Type37View.snippetData?.clickAction)
                }
            }
            17 -> {
                val v2Type56ViewHolder = owner as ImageTextV2Type56ViewHolder
                v2Type56ViewHolder.interaction?.v2ImageTextSnippetType56SnippetClick(v2Type56ViewHolder.snippetData)
            }
            18 -> {
                val v2Type58View = owner as ZV2ImageTextSnippetType58
                // This branch reads the provider from AtomicLibGlobals, whereas clickTypes 14 and
                // 19 read com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider.
                val provider = AtomicLibGlobals.provider
                val trackingProvider = provider?.trackingProvider
                if (trackingProvider != null) {
                    // Unlike codes 14 and 19, this one tracks the bottom button's data rather than
                    // the whole snippet data.
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider,
                        v2Type58View.data?.bottomContainer?.buttonData,
                        null,
                        14
                    )
                }
                val zV2ImageTextSnippetType58Interaction = v2Type58View.interaction
                if (zV2ImageTextSnippetType58Interaction != null) {
                    // The button data is read again here rather than kept from the tracking call,
                    // so both reads see the view's data as it is at this point.
                    zV2ImageTextSnippetType58Interaction.v2ImageTextSnippetType58ButtonClick(v2Type58View.data?.bottomContainer?.buttonData)
                }
            }
            19 -> {
                val v2Type63View = owner as V2ImageTextSnippetType63View
                // The order is the reverse of code 14: the interaction runs first and tracking
                // second, so an exception thrown by the callback also skips the tracking.
                v2Type63View.interaction?.onV2ImageTextSnippetType63Clicked(v2Type63View.currentData)
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                if (provider != null) {
                    val trackingProvider = provider.trackingProvider
                    if (trackingProvider != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, v2Type63View.currentData, null, 14)
                    }
                }
            }
            20 -> {
                val v2Type69View = owner as V2ImageTextSnippetType69View
                // Unlike the other branches, interaction is called without a safe call here.
                v2Type69View.interaction.handleV2ImageTextSnippetType69Interaction(v2Type69View.data)
            }
            21 -> {
                val v2Type74View = owner as ImageTextV2Type74View
                // The view itself is passed along with its data, so the callback can work on the
                // clicked snippet directly.
                v2Type74View.interaction?.onZV2ImageTextSnippetType74Clicked(v2Type74View, v2Type74View.data)
            }
            22 -> {
                val v2Type77View = owner as V2ImageTextSnippetType77View
                v2Type77View.interaction?.handleV2ImageTextSnippetType77Interaction(v2Type77View.snippetData)
            }
            23 -> {
                // This snippet has no click action.
                owner as V2ImageTextSnippetType80View
            }
            24 -> {
                val v3Type12ViewHolder = owner as ImageTextV3Type12ViewHolder
                v3Type12ViewHolder.interaction?.onV3ImageTextSnippetType12Subtitle4Expanded(v3Type12ViewHolder.snippetData)
            }
            25 -> {
                val v3Type29View = owner as V3ImageTextSnippetType29View
                // The view handles the button itself, and that button is null if any link from
                // snippetData to bottomContainer is missing.
                v3Type29View.handleButtonClick(v3Type29View.snippetData?.bottomContainer?.button)
            }
            26 -> {
                val v3Type16View = owner as V3ImageTextSnippetType16
                // This type exposes its callback as listener rather than interaction.
                v3Type16View.listener?.onV3ImageTextSnippetType16ButtonClick(v3Type16View.data)
            }
            27 -> {
                val v3Type24View = owner as V3ImageTextSnippetType24View
                val v3ImageTextSnippetData = v3Type24View.snippetData
                // Only non-null snippet data reaches onV3ImageTextSnippetType24Click.
                if (v3ImageTextSnippetData != null) {
                    v3Type24View.interaction?.onV3ImageTextSnippetType24Click(v3ImageTextSnippetData)
                }
            }
            28 -> {
                val v3Type30View = owner as V3ImageTextSnippetType30View
                val v3ImageTextSnippetType30Data = v3Type30View.snippetData
                // As with code 27, the callback is skipped when snippetData is null.
                if (v3ImageTextSnippetType30Data != null) {
                    v3Type30View.interaction?.onV3ImageTextSnippetType30RightButtonClicked(v3ImageTextSnippetType30Data)
                }
            }
            else -> {
                // Any code not matched above ends up here, so a wrong or unexpected clickType
                // shows up as a failed cast to this type.
                val v3Type42View = owner as ZV3ImageTextSnippetType42
                v3Type42View.interaction?.onZV3ImageTextSnippetType42TagClicked(v3Type42View.data)
            }
        }
    }
}
