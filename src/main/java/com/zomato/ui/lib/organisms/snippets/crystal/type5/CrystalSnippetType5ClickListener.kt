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
     * Each branch unchecked-casts owner to the view type paired with its clickType, so a listener
     * built with the wrong pairing throws ClassCastException on the first tap, not at
     * construction. The v argument is never read; all state comes from owner.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val crystalSnippetType5View = owner as CrystalSnippetType5View
                val crystalSnippetType5Interactions = crystalSnippetType5View.interaction
                if (crystalSnippetType5Interactions != null) {
                    val crystalSnippetType5Data = crystalSnippetType5View.snippetData
                    // A null snippetData still reaches onActionClicked, as a null click action.
                    crystalSnippetType5Interactions.onActionClicked(crystalSnippetType5Data?.clickAction)
                }
            }
            // Full-screen handling lives in a static helper on the video snippet, which receives
            // the cast owner.
            1 -> CrystalVideoSnippetType1.onFullScreenClicked(owner as CrystalVideoSnippetType1)
            2 -> {
                val this0 = owner as FormType1ViewHolder
                this0.submitInput()
            }
            3 -> {
                val this02 = owner as SectionHeaderType4View
                this02.interaction?.onHeaderType4RightButtonClicked(this02.currentData!!)
            }
            4 -> {
                val this03 = owner as ImageCollectionType1ViewHolder
                val listener = this03.interaction
                if (listener != null) {
                    // Any null link in the nested chain passes a null click action to the listener
                    // rather than skipping the call.
                    listener.onZImageCollectionSnippetType1ContainerClicked(
                        this03.snippetData?.rightContainerData?.topContainerData?.container1Data?.imageData?.clickAction
                    )
                }
            }
            5 -> {
                val this04 = owner as InteractiveType2ViewHolder
                if (this04.data?.rightImage?.animationData != null) {
                    // The animation is loaded and the static image hidden before the listener is
                    // called, so the listener sees the Lottie view already showing.
                    ZLottieAnimationView.bindAnimationData(this04.rightLottieView, this04.data?.rightImage?.animationData)
                    this04.rightImageView.visibility = View.GONE
                    // With no repeatCount in the animation data, the animation plays once (repeat
                    // count 0).
                    this04.rightLottieView.repeatCount = this04.data?.rightImage?.animationData?.repeatCount ?: 0
                    this04.interaction?.onInteractiveSnippetType2RightImageClicked(this04.data)
                    // animationCompleted is set after the listener returns, so the listener still
                    // sees the previous value. The else branch resets it to false when there is no
                    // animation data.
                    this04.data?.isAnimationCompleted = true
                } else {
                    val imageView = this04.rightImageView
                    // Assigning the current visibility back leaves the static image as it was;
                    // only the Lottie view is hidden in this branch.
                    imageView.visibility = imageView.visibility
                    this04.rightLottieView.visibility = View.GONE
                    this04.data?.isAnimationCompleted = false
                }
            }
            6 -> {
                val this05 = owner as ImageTextSnippetView
                this05.interaction?.onImageTextType18Click(this05.snippetData)
            }
            // Handled by a static helper on CarouselGalleryView, like clickType 1.
            7 -> CarouselGalleryView.onBottomRightTagClicked(owner as CarouselGalleryView)
            8 -> {
                val this07 = owner as ZImageTextSnippetType33
                val imageTextSnippetDataType33 = this07.currentData
                // The callback is skipped entirely while currentData is null instead of being
                // passed null.
                if (imageTextSnippetDataType33 != null) {
                    this07.interaction?.onImageTextSnippetType33Clicked(imageTextSnippetDataType33)
                }
            }
            9 -> {
                val this08 = owner as ImageTextSnippetType37View
                val imageTextSnippetDataType37 = this08.snippetData
                // As with clickType 8, the callback fires only once snippetData is set.
                if (imageTextSnippetDataType37 != null) {
                    this08.interaction?.onSnippet37BottomButtonClicked(imageTextSnippetDataType37)
                }
            }
            10 -> {
                val this09 = owner as ImageTextType42ViewHolder
                this09.interaction?.onImageTextType42Click(this09.snippetData)
            }
            11 -> {
                val this010 = owner as ImageTextType6ViewHolder
                this010.interaction?.onImageTextType6Click(this010.snippetData)
            }
            12 -> {
                val this011 = owner as V2ImageTextSnippetType20View
                this011.interaction?.onZV2ImageTextSnippetType20CopyIconClicked(this011.currentData)
            }
            13 -> {
                val this012 = owner as ZV2ImageTextSnippetType14
                this012.interaction?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(this012.snippetData)
            }
            14 -> {
                val this013 = owner as V2ImageTextSnippetType23View
                // Tracking runs before the interaction callback here, and only when both the
                // provider and its tracking provider are non-null; the click is still forwarded
                // when tracking is skipped.
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                if (provider != null) {
                    val trackingProvider = provider.trackingProvider
                    if (trackingProvider != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, this013.snippetData, null, 14)
                    }
                }
                // The false argument is passed on every tap from this listener.
                this013.interaction?.onV2ImageTextSnippetType23Clicked(this013.snippetData, false)
            }
            15 -> {
                val this014 = owner as V2ImageTextSnippetView
                this014.interaction?.onSnippetClicked(this014.snippetData)
            }
            16 -> {
                val this015 = owner as V2ImageTextSnippetType37View
                val v2ImageTextSnippetType37Interaction = this015.interaction
                if (v2ImageTextSnippetType37Interaction != null) {
                    // A null snippetData is forwarded as a null click action.
                    v2ImageTextSnippetType37Interaction.onV2ImageTextSnippetType37SnippetClicked(this015.snippetData?.clickAction)
                }
            }
            17 -> {
                val this016 = owner as ImageTextV2Type56ViewHolder
                this016.interaction?.v2ImageTextSnippetType56SnippetClick(this016.snippetData)
            }
            18 -> {
                val this017 = owner as ZV2ImageTextSnippetType58
                // This branch reads the provider from AtomicLibGlobals, whereas clickTypes 14 and
                // 19 read com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider.
                val provider = AtomicLibGlobals.provider
                val trackingProvider2 = provider?.trackingProvider
                if (trackingProvider2 != null) {
                    // The tracked payload is the bottom button data, not the whole snippet, and
                    // the same object is then handed to the interaction.
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider2,
                        this017.data?.bottomContainer?.buttonData,
                        null,
                        14
                    )
                }
                val zV2ImageTextSnippetType58Interaction = this017.interaction
                if (zV2ImageTextSnippetType58Interaction != null) {
                    zV2ImageTextSnippetType58Interaction.v2ImageTextSnippetType58ButtonClick(this017.data?.bottomContainer?.buttonData)
                }
            }
            19 -> {
                val this018 = owner as V2ImageTextSnippetType63View
                this018.interaction?.onV2ImageTextSnippetType63Clicked(this018.currentData)
                // Unlike clickType 14, the interaction is notified first and the click is tracked
                // afterwards, so an exception thrown by the callback skips tracking.
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                if (provider != null) {
                    val trackingProvider3 = provider.trackingProvider
                    if (trackingProvider3 != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider3, this018.currentData, null, 14)
                    }
                }
            }
            20 -> {
                val this019 = owner as V2ImageTextSnippetType69View
                // interaction is dereferenced without a null check here, unlike the other
                // branches.
                this019.interaction.handleV2ImageTextSnippetType69Interaction(this019.data)
            }
            21 -> {
                val this020 = owner as ImageTextV2Type74View
                // The view itself is passed along with its data so the receiver can act on the
                // tapped instance.
                this020.interaction?.onZV2ImageTextSnippetType74Clicked(this020, this020.data)
            }
            22 -> {
                val this021 = owner as V2ImageTextSnippetType77View
                this021.interaction?.handleV2ImageTextSnippetType77Interaction(this021.snippetData)
            }
            23 -> {
                // This snippet has no click action.
                owner as V2ImageTextSnippetType80View
            }
            24 -> {
                val this023 = owner as ImageTextV3Type12ViewHolder
                this023.interaction?.onV3ImageTextSnippetType12Subtitle4Expanded(this023.snippetData)
            }
            25 -> {
                val this024 = owner as V3ImageTextSnippetType29View
                // The click is handled by the view itself, not an external interaction, and a
                // missing bottom container passes null.
                this024.handleButtonClick(this024.snippetData?.bottomContainer?.button)
            }
            26 -> {
                val this025 = owner as V3ImageTextSnippetType16
                this025.listener?.onV3ImageTextSnippetType16ButtonClick(this025.data)
            }
            27 -> {
                val this026 = owner as V3ImageTextSnippetType24View
                val v3ImageTextSnippetData = this026.snippetData
                // Null snippet data suppresses the click rather than forwarding null.
                if (v3ImageTextSnippetData != null) {
                    this026.interaction?.onV3ImageTextSnippetType24Click(v3ImageTextSnippetData)
                }
            }
            28 -> {
                val this027 = owner as V3ImageTextSnippetType30View
                val v3ImageTextSnippetType30Data = this027.snippetData
                // Same null guard: no callback until snippetData is set.
                if (v3ImageTextSnippetType30Data != null) {
                    this027.interaction?.onV3ImageTextSnippetType30RightButtonClicked(v3ImageTextSnippetType30Data)
                }
            }
            else -> {
                // Every clickType outside 0 to 28, including negative values, lands here, so a
                // mismatched code surfaces as a cast failure to ZV3ImageTextSnippetType42 instead
                // of being ignored.
                val this028 = owner as ZV3ImageTextSnippetType42
                this028.interaction?.onZV3ImageTextSnippetType42TagClicked(this028.data)
            }
        }
    }
}
