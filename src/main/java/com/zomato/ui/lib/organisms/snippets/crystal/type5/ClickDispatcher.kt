/*
 * Routes a click to per-snippet handling by an integer code. Each listener is built with the view
 * group to act on and one code from the companion constants, and onClick switches on that code,
 * casts the target to the matching snippet view and calls into it. Most branches pass the
 * snippet's current data to the view's interaction or listener object. Some also send click
 * tracking through the global tracking provider, and a few change view state directly, such as
 * expansion flags, selection or a flip animation. The target's real class must match the code,
 * since each cast otherwise throws ClassCastException, and any code without its own branch falls
 * into the last branch.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup

import com.application.zomato.R
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.helper.HideOnAnimationEndListener
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType9
import com.zomato.ui.lib.organisms.snippets.headers.ZSnippetHeaderType5
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.ZTagLayout6
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetType14View
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetType21View
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetType31View
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetType84View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ImageTextType7View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetType23View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetType32View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetType38View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetType52View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.ZV2ImageTextSnippetType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetType32
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Target and code are fixed for the listener's lifetime, and both are JvmField so Java callers
 * read them as plain fields. One instance serves one view and one kind of click.
 */
class ClickDispatcher(@JvmField val target: ViewGroup, @JvmField val clickType: Int) : View.OnClickListener {
    /**
     * Only the type 38 branch uses the clicked view v. Every other branch acts on target alone, so
     * this listener can sit on a child view while its effects land on the enclosing snippet.
     */
    override fun onClick(v: View?) {
        when(clickType) {
            // The expansion flag is cleared before updateVerticalSubtitles runs, so the redraw
            // sees the collapsed state, and only then is the interaction told with false.
            S3_COLLAPSE_BUTTON_CLICK -> {
                // A bare cast statement smart-casts target for the rest of the branch, which works
                // because target is a val; the other branches rely on this too.
                target as CrystalSnippetType5View
                target.snippetData?.isExpanded = false
                target.updateVerticalSubtitles()
                target.interaction?.onExpansionChanged(target.snippetData,false)
            }
            IMAGE_VIDEO_TYPE1_CONTAINER_CLICK -> {
                // This code is handled by a static helper on the video snippet class instead of an
                // interaction object.
                CrystalVideoSnippetType1.onContainerClicked(target as CrystalVideoSnippetType1)
            }
            Z_HEADER_SNIPPET_TYPE_9_BOTTOM_BUTTON -> {
                target as ZHeaderSnippetType9
                target.interaction?.onHeaderSnippetType9BottomContainerClicked(target.currentData)
            }
            Z_SNIPPET_HEADER_TYPE_5_SHARE_CLICK -> {
                target as ZSnippetHeaderType5
                // Nothing is sent when the header has no data.
                target.data?.let { target.snippetInteraction?.onHeaderType5ShareButtonClicked(it) }
            }
            IMAGE_COLLECTION_TYPE1_RIGHT_CONTAINER -> {
                target as ImageCollectionType1ViewHolder
                // The click action sits deep inside the right container. A null anywhere along the
                // chain still calls the interaction, passing null, instead of skipping the call.
                target.interaction?.onZImageCollectionSnippetType1ContainerClicked(target.snippetData?.rightContainerData?.bottomContainerData?.container2Data?.imageData?.clickAction)
            }
            INTERACTIVE_TYPE_1_HEAD_RADIO_CLICK -> {
                target as InteractiveSnippetType1
                target.onHeadRadioButtonClick()
            }
            Z_TAG_LAYOUT_6_TAG_CLICK -> {
                target as ZTagLayout6
                // The tag's background is cleared first, and then the interaction receives the
                // data. Finally a ViewActionRunnable with code 13 is posted to the tag view, so it
                // runs after this click handler returns, from the main thread's message queue.
                UiViewUtils.clearBackground(target.tagView)
                target.tagLayoutData?.let { target.interaction?.onZTagLayout6Clicked(it) }
                target.tagView.post(ViewActionRunnable(target, 13))
            }
            IMAGE_TEXT_TYPE_14_CLICK -> {
                target as ImageTextSnippetType14View
                target.interaction?.onType14ItemClicked(target.currentData)
            }
            IMAGE_TEXT_TYPE_21_CLICK -> {
                target as ImageTextSnippetType21View
                target.interaction?.onImageTextType21Click(target.snippetData)
            }
            IMAGE_TEXT_TYPE_26_CONTAINER_CLICK -> {
                target as ImageTextType26View
                // The snippet is marked as interacted before the callback, so the interaction
                // already sees the updated flag.
                target.snippetData?.hasInteracted = true
                target.interaction?.onOverlayAnimationClick(target.snippetData)
                val context: Context = target.context
                // rootContainer is made visible and flipped in, while overlayLottie is flipped out
                // and later hidden.
                val visibleView = target.rootContainer
                val inVisibleView = target.overlayLottie
                // Flip the hidden view out and the visible one in; on failure only swap their visibility.
                try {
                    visibleView.visibility = View.VISIBLE
                    // Camera distance scales with screen density, so the flip's perspective stays
                    // in proportion across screens. At density 2.0 it is 16000, and at 3.0 it is
                    // 24000.
                    val cameraDistance = 8000 * context.resources.displayMetrics.density
                    visibleView.cameraDistance = cameraDistance
                    inVisibleView.cameraDistance = cameraDistance
                    // Both resources must inflate to AnimatorSet. Any failure in loading or
                    // casting lands in the catch below.
                    val flipOut = AnimatorInflater.loadAnimator(context, R.animator.flip_out) as AnimatorSet
                    flipOut.setTarget(inVisibleView)
                    val flipIn = AnimatorInflater.loadAnimator(context, R.animator.flip_in) as AnimatorSet
                    flipIn.setTarget(visibleView)
                    flipOut.start()
                    flipIn.start()
                    // The hide listener is attached to flipIn, so overlayLottie disappears only
                    // when the flip-in ends.
                    flipIn.addListener(HideOnAnimationEndListener(inVisibleView))
                } catch (e: Exception) {
                    // The fallback leaves the same end state a finished animation would: overlay
                    // gone, root container visible.
                    inVisibleView.visibility = View.GONE
                    visibleView.visibility = View.VISIBLE
                    AtomicLibGlobals.logException(e)
                }
            }
            IMAGE_TEXT_TYPE_31_CONTAINER_CLICK -> {
                target as ImageTextSnippetType31View
                target.interaction?.onImageTextType31Click(target.data)
            }
            IMAGE_TEXT_TYPE_39_RIGHT_BUTTON_CLICK -> {
                target as ImageTextSnippetType39View
                // Tracking for the right button runs before the interaction callback. The callback
                // also receives a RightButtonActionListener built around this view.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(target.snippetData?.rightButton)
                target.interaction?.onType39RightButtonClicked(target.snippetData, ImageTextSnippetType39View.RightButtonActionListener(target))
            }
            IMAGE_TEXT_TYPE_9_COMPOSITE_INTERACTION -> {
                target as ImageTextSnippetView
                target.interaction?.onImageTextType9Click((target as ImageTextSnippetView).snippetData)
            }
            V2_TITLE_SUBTITLE_TYPE_84 -> {
                target as V2TitleSubtitleSnippetType84View
                target.listener?.onV2TitleSubtitleSnippetType84Interacted(target.snippetData)
            }
            IMAGE_TEXT_TYPE_7_BUTTON_CLICK -> {
                target as ImageTextType7View
                target.interaction?.onImageTextType7V2Click(target.data)
            }
            Z_V2_IMAGE_TEXT_TYPE_13_BUTTON_CLICK -> {
                target as ZV2ImageTextSnippetType13
                // The right button and the snippet id are passed separately, and both are null
                // when snippetData is null.
                target.interaction?.onV2Type13RightButtonClicked(target.snippetData?.rightButton,target.snippetData?.id)
            }
            V2_IMAGE_TEXT_TYPE_23_CONTAINER_CLICK -> {
                target as V2ImageTextSnippetType23View
                // Zoom is on only when shouldExpand is exactly true. A null or false value sends
                // the tap to tracking and the interaction instead.
                val zoomEnabled = target.snippetData?.imageData?.shouldExpand == true
                if (zoomEnabled) {
                    // This is a toggle in which a null isExpanded counts as collapsed, so the
                    // first tap zooms in. For example, isExpanded false gives zoomIn true, the
                    // flag is stored as true and expand runs. The next tap reads true, stores
                    // false and collapses.
                    val expand = target.snippetData?.imageData?.isExpanded ?: false
                    val zoomIn = !expand
                    if (target.snippetData?.imageData != null) {
                        target.snippetData?.imageData?.isExpanded = zoomIn
                    }
                    if (zoomIn) target.expand(false) else target.collapse(false)
                }else{
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickTrackable = target.snippetData)
                    target.interaction?.onV2ImageTextSnippetType23Clicked(target.snippetData,false)
                }
            }
            V2_IMAGE_TEXT_TYPE_32_BIG_IMAGE_RIGHT_C1_CLICK -> {
                target as V2ImageTextSnippetType32View
                // apply runs only when snippetData is non-null, so a snippet without data reports
                // nothing.
                target.snippetData?.apply {
                    target.interaction?.onImageTextSnippetDataType32Image2Clicked(this)
                }
            }
            V2_IMAGE_TEXT_TYPE_38_CLICK -> {
                target as V2ImageTextSnippetType38View
                // Haptic feedback is enabled on the clicked view itself before a context-click
                // vibration is requested. v must be non-null on this path.
                v!!.isHapticFeedbackEnabled = true
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                target.data?.apply{
                    // Flips the selection, with null counting as unselected: null becomes true,
                    // true becomes false and false becomes true.
                    selected = selected != true
                }
                // The tick is redrawn from the toggled data before the listener hears of the
                // change.
                target.updateTickVisibility(target.data)
                target.data?.let { target.listener?.onV2ImageTextSnippetType38ItemClicked(it) }
            }
            V2_IMAGE_TEXT_TYPE_52_CLICK -> {
                (target as V2ImageTextSnippetType52View).apply {
                    // Inside apply, target still refers to the dispatcher's field, so callOnClick
                    // invokes whatever click listener the snippet view itself holds.
                    target.callOnClick()
                }
            }
            V2_IMAGE_TEXT_TYPE_59_RIGHT_BUTTON_CLICK -> {
                target as ZV2ImageTextSnippetType59
                target.interaction?.onV2ImageTextSnippetDataType59RightIcon2Clicked(target.snippetData)
            }
            TEXT_IMAGE_TYPE_65_GREEN_BUTTON -> {
                target as ImageTextSnippetType65View
                // The callback runs only when the companion's DefaultValue is non-null. Its click
                // action is the bottom container's end button action when present, and the
                // snippet's own action otherwise.
                ImageTextSnippetType65View.DefaultValue
                    ?.let {
                        target.interaction?.onV2ImageTextSnippetType65ButtonClicked(
                            target.currentData?.bottomContainer?.endButtonData?.clickAction
                                ?: target.currentData?.clickAction,
                            target.currentData)
                    }
                var itemToTrack: com.zomato.ui.atomiclib.uitracking.BaseTrackingData? = null
                // The tracking target is the end button when it has a non-null trackingDataList.
                // Otherwise it is the whole snippet data, which covers a missing end button too.
                // For example, a button whose list is null leaves currentData as itemToTrack.
                target.currentData?.bottomContainer?.endButtonData?.trackingDataList
                    ?.let {
                        itemToTrack = target.currentData?.bottomContainer?.endButtonData
                    }
                    ?: run {
                        itemToTrack = (target as ImageTextSnippetType65View).currentData
                    }
                // Here tracking follows the interaction call, unlike types 39 and 26, which track
                // first.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickTrackable = itemToTrack)
            }
            V2_IMAGE_TEXT_TYPE_76_RIGHT_BUTTON -> {
                target as ZV2ImageTextSnippetType76
                target.interaction?.onV2ImageTextSnippetType76ButtonClicked(target.currentData)
                // Tracks only when disableClickTracking returns false. A missing button or a null
                // result skips tracking, while the interaction above is called either way.
                val shouldTrackClick = target.currentData?.rightButton?.disableClickTracking()?.not() == true
                if (shouldTrackClick) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickTrackable = target.currentData?.rightButton)
                }
            }
            Z_V2_IMAGE_TEXT_TYPE_79_LEFT_BUTTON_CLICK -> {
                target as ZV2ImageTextSnippetType79
                // The interaction is reached through a getter method rather than a property.
                target.getInteraction()?.onV2ImageTextSnippetType79LeftButtonClicked(target.data)
            }
            Z_V2_IMAGE_TEXT_TYPE_82_CONTAINER_CLICK -> {
                target as ZV2ImageTextSnippetType82
                target.listener?.onV2ImageTextSnippetType82Click(target.snippetData)
            }
            V3_IMAGE_TEXT_TYPE_26_BUTTON_CLICK -> {
                target as V3ImageTextSnippetType26View
                // Tracking is called even when bottomButton is null. The interaction is called
                // only if the button has a click action.
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickTrackable = target.data?.bottomButton)
                target.data?.bottomButton?.clickAction?.let { target.interaction?.onV3ImageTextType26BottomButtonClicked(it) }
            }
            Z_V3_IMAGE_TEXT_SNIPPET_TYPE_33 -> {
                (target as ZV3ImageTextSnippetType33).onSnippetClick()
            }
            V3_IMAGE_TEXT_TYPE_57_CLICK -> {
                (target as ZV3ImageTextSnippetType57).apply {
                    // performClick runs the snippet view's own click handling, not any of the
                    // branches here.
                    target.performClick()
                }
            }
            Z_V3_IMAGE_TEXT_SNIPPET_TYPE22->{
                target as ZV3ImageTextSnippetType22
                target.interaction?.onV3ImageTextSnippetType22ButtonClick(target.data?.button)
            }
            else -> {
                // This branch is the catch-all: any code not matched above, including values
                // outside 0 to 28, is treated as type 32. With a click action, the interaction
                // receives it; without one, the tap counts as a stepper increase on the current
                // data.
                target as ZV3ImageTextSnippetType32
                target.currentData?.clickAction?.let{
                    target.interaction?.onV3ImageTextSnippetType32Click(target.currentData?.clickAction)
                }?:run{
                    (target as ZV3ImageTextSnippetType32).let { it.interaction?.onV3ImageTextSnippetType32StepperIncrease(it.currentData) }
                }
            }

        }
    }

    /**
     * The codes form one gapless sequence from 0 to 28. Type 32 has no constant of its own and is
     * reached by any other value, for example 29.
     */
    companion object {
        // Click types understood by onClick.
        const val S3_COLLAPSE_BUTTON_CLICK = 0
        const val IMAGE_VIDEO_TYPE1_CONTAINER_CLICK = 1
        const val Z_HEADER_SNIPPET_TYPE_9_BOTTOM_BUTTON = 2
        const val Z_SNIPPET_HEADER_TYPE_5_SHARE_CLICK = 3
        const val IMAGE_COLLECTION_TYPE1_RIGHT_CONTAINER = 4
        const val INTERACTIVE_TYPE_1_HEAD_RADIO_CLICK = 5
        const val Z_TAG_LAYOUT_6_TAG_CLICK = 6
        const val IMAGE_TEXT_TYPE_14_CLICK = 7
        const val IMAGE_TEXT_TYPE_21_CLICK = 8
        const val IMAGE_TEXT_TYPE_26_CONTAINER_CLICK = 9
        const val IMAGE_TEXT_TYPE_31_CONTAINER_CLICK = 10
        const val IMAGE_TEXT_TYPE_39_RIGHT_BUTTON_CLICK = 11
        const val IMAGE_TEXT_TYPE_9_COMPOSITE_INTERACTION = 12
        const val V2_TITLE_SUBTITLE_TYPE_84 = 13
        const val IMAGE_TEXT_TYPE_7_BUTTON_CLICK = 14
        const val Z_V2_IMAGE_TEXT_TYPE_13_BUTTON_CLICK = 15
        const val V2_IMAGE_TEXT_TYPE_23_CONTAINER_CLICK = 16
        const val V2_IMAGE_TEXT_TYPE_32_BIG_IMAGE_RIGHT_C1_CLICK = 17
        const val V2_IMAGE_TEXT_TYPE_38_CLICK = 18
        const val V2_IMAGE_TEXT_TYPE_52_CLICK = 19
        const val V2_IMAGE_TEXT_TYPE_59_RIGHT_BUTTON_CLICK = 20
        const val TEXT_IMAGE_TYPE_65_GREEN_BUTTON = 21
        const val V2_IMAGE_TEXT_TYPE_76_RIGHT_BUTTON = 22
        const val Z_V2_IMAGE_TEXT_TYPE_79_LEFT_BUTTON_CLICK = 23
        const val Z_V2_IMAGE_TEXT_TYPE_82_CONTAINER_CLICK = 24
        const val V3_IMAGE_TEXT_TYPE_26_BUTTON_CLICK = 25
        const val Z_V3_IMAGE_TEXT_SNIPPET_TYPE_33 = 26
        const val V3_IMAGE_TEXT_TYPE_57_CLICK = 27
        const val Z_V3_IMAGE_TEXT_SNIPPET_TYPE22 = 28
    }
}
