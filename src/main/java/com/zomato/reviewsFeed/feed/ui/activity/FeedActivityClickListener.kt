/*
 * Routes a single view click to one of thirty handlers, chosen by the integer actionType fixed at
 * construction. Each branch casts target to the class that branch expects: a feed or review
 * activity, a view holder, a tooltip reference or a snippet view. It then forwards the tap to that
 * object's interaction callback, flips local state on it, or does both. Nothing is stored between
 * clicks, so each call reads the target's current fields at the moment of the tap.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.app.MediaKitInitialiserImpl
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.reviewsFeed.feedback.snippets.FeedbackTogglePillView
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackMediaViewHolder
import com.zomato.reviewsFeed.review.display.view.ReviewDisplayActivity
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ButtonFontWithBadgeView
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.init.providers.LibTrackingProvider
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetType7View
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxView
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType4ViewV2
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetType20View
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43View
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetType8View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ImageTextType6View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetType17View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetType23View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetType32View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetType38View
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper

import java.io.Serializable

import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Click listener shared by several views; [actionType] selects what kind of object [target] is
 * and which click handling runs.
 */
class FeedActivityClickListener(val target: Any?, val actionType: Int) : View.OnClickListener {
    /**
     * The pairing of actionType and target is fixed when the listener is built, so the cast in
     * each branch must match the target that was passed in.
     */
    override fun onClick(v: View) {
        // A target whose class does not match its branch makes the cast throw ClassCastException
        // on click. A null target throws too, except in branch 5, which casts to a nullable type.
        when (actionType) {
            0 -> {
                with(target as FeedPostActivity) {
                    // For a logged-in user the typed comment is posted and the input is reset.
                    // Logged-out users go to the login flow instead, and their text stays in the
                    // field.
                    if (CommonLib.isLoggedIn()) {
                        val comment: String = commentField?.editText?.text.toString()
                        // Blank or whitespace-only input is ignored, and the field is left
                        // unchanged. The text that is sent is the untrimmed string.
                        if (!TextUtils.isEmpty(comment.trim())) {
                            // A null postId is sent as an empty string.
                            viewModel?.postComment(comment,
                                                   postId ?: "", Random(100).nextInt().toString())
                            // The field is cleared only after postComment is called, so the text
                            // was already read into comment.
                            commentField?.editText?.setText("")
                            commentField?.editText?.clearFocus()
                            currentFocus?.clearFocus()
                            // Focus is cleared on the field and on the window's current focus, and
                            // the soft keyboard is hidden after posting.
                            KeyboardUtils.hideKeyboard(this)
                        }
                    } else {
                        // fails fast if the initialiser is not the app's implementation
                        MediaKit.initialiser as MediaKitInitialiserImpl
                        // The source string "ReviewAddComment" tags where the login flow was
                        // opened from.
                        OrderSDK.getInstance().openLoginFlow(this, "ReviewAddComment")
                    }
                }
            }
            // The ref's element is read at click time, so the tooltip controller can be set into
            // the ref after this listener is created.
            1 -> { with(target as Ref.ObjectRef<*>) {
                    (element as NitroTooltipController).dismiss()
                }
            }
            2 -> { with(target as FeedbackTogglePillView) {
                    // Sets the pill to the opposite of its current data.isSelected.
                    setIsActive(!data.isSelected)
                }
            }
            3 -> { with(target as FeedbackMediaViewHolder) {
                    val mediaData = data
                    // With no media data the tap does nothing, not even haptic feedback.
                    if (mediaData != null) {
                        photoRow.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        // The selected photos are copied into a new ArrayList. An extraData value
                        // that is null or not Serializable is replaced by the string "-1".
                        listener?.openGallery(ArrayList(mediaData.selectedPhotoList),
                                              mediaData.extraData as? Serializable ?: "-1",
                                              mediaData.addPhotosBtnData)
                    }
                }
            }
            4 -> { with(target as ReviewDisplayActivity) {
                    // The fragment is found by tag. If it is absent or of another type, resId
                    // falls back to 0.
                    val fragment = supportFragmentManager.findFragmentByTag("ReviewDisplayFragment") as? ReviewDisplayFragment
                    val resId = fragment?.resId ?: 0
                    // The write-review screen opens with rating 0.0 and 0 for the next argument,
                    // plus a source string naming the top-right button.
                    WriteReviewActivity.start(this, resId, 0.0, 0, "reviews_page_top_right_button")
                }
            }
            5 -> { with(target as ClickActionHandler?) {
                    // A null handler drops the click silently.
                    this?.onClick(v)
                }
            }
            6 -> { with(target as ButtonFontWithBadgeView) {
                    // The button's click action is forwarded. When buttonData is null, null is
                    // passed.
                    clickListener?.onClick(buttonData?.clickAction)
                }
            }
            // Only a binary stepper at count 0 ignores the tap. For example, BINARY with count 0
            // skips onAdd, while BINARY with count 1, or any other type at count 0, calls it.
            7 -> { with(target as ZStepperV2) {
                    if (stepperType != ZStepperV2.StepperType.BINARY
                        ||
                        count != 0
                    ) {
                        stepperInterface?.onAdd()
                    }
                }
            }
            8 -> { with(target as AccordionSnippetType7View) {
                    // The flag is flipped before the callback, so the handler and the icon
                    // rotation both see the new state. If data is null, the icon is rotated for
                    // the collapsed state.
                    data?.let { it.expanded = !it.expanded }
                    interaction?.handleAccordionSnippetType7Tap(data)
                    rightIcon?.let { TimelineViewHelper.rotateIcon(it, data?.expanded == true) }
                    applyExpansion(true)
                    // A null data is treated as collapsed for the left image animation.
                    animateLeftImage(data?.expanded ?: false)
                }
            }
            9 -> { with(target as CheckBoxView) {
                    // The checkbox is toggled in code, so any change listener on checkBox fires as
                    // it would for a direct tap.
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
            10 -> { with(target as CrystalSnippetType5View) {
                    // This always collapses rather than toggling, and reports false to the
                    // interaction after the subtitles are redrawn.
                    snippetData?.isExpanded = false
                    updateVerticalSubtitles()
                    interaction?.onExpansionChanged(snippetData, false)
                }
            }
            11 -> { with(target as ZHeaderSnippetType7) {
                    interaction?.onHeaderSnippetType7BottomContainerButtonClicked(currentData)
                }
            }
            12 -> { with(target as SnippetHeaderType4ViewV2) {
                    interaction?.onHeaderType4Clicked(currentData)
                }
            }
            13 -> { with(target as ImageCollectionType1ViewHolder) {
                    // The click action sits deep in the nested data. Any null link along the chain
                    // passes null.
                    interaction?.onZImageCollectionSnippetType1ContainerClicked(snippetData?.rightContainerData?.topContainerData?.container2Data?.imageData?.clickAction)
                }
            }
            14 -> { with(target as InteractiveSnippetType1) {
                    val trackingData = data?.defaultButton?.trackingDataList
                    // The map stays empty unless currentSelection is exactly "head" or "tail". In
                    // those cases var1 carries that word.
                    val map = HashMap<String, String>()
                    map.clear()
                    if (data?.currentSelection == "head") {
                        map.put("var1", "head")
                    }
                    else {
                        if (data?.currentSelection == "tail") {
                            map.put("var1", "tail")
                        }
                    }
                    // The rebuilt list is written back into defaultButton before trackClick, so
                    // the tracked event includes var1.
                    val trackingList = LibTrackingProvider.providerClient.buildTrackingList(map, trackingData)
                    data?.defaultButton?.trackingDataList = trackingList
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(data?.defaultButton)
                    // An invisible choice image forces shouldCallApi to true. Otherwise the
                    // existing value is kept.
                    if (choiceImage.visibility == View.INVISIBLE) {
                        data?.shouldCallApi = true
                    }
                    // If shouldCallApi is null, the interaction is not notified at all.
                    data?.shouldCallApi?.let {
                        interaction?.interactiveSnippetType1ButtonClick(data, data?.currentSelection, it)
                    }
                }
            }
            15 -> { with(target as ZTagLayout5) {
                    val actionData = tagLayoutData?.tagData?.clickAction?.actionData
                    // only update actions without their own data get the tapped item attached
                    if (actionData is UpdateSnippetActionData && actionData.data == null) {
                        // The tapped tag's recycler item data is attached to the action before the
                        // interaction receives the layout data.
                        actionData.rvItemData = tagLayoutData?.rvItemData
                    }
                    interaction?.onZTagLayout5Clicked(tagLayoutData)
                }
            }
            16 -> { with(target as ImageTextSnippetType20View) {
                    interaction?.onClick(snippetData)
                }
            }
            17 -> {
                with(target as ImageTextType26View) {
                    interaction?.onImageTextType26ItemClicked(snippetData)
                }
            }
            18 -> {
                with(target as ZImageTextSnippetType3) {
                    interaction?.onImageTextType3Click(snippetData)
                }
            }
            19 -> {
                with(target as ImageTextSnippetType39View) {
                    interaction?.onType39ItemClicked(snippetData)
                }
            }
            20 -> { with(target as ImageTextType43View) {
                    // A button with a click action takes priority. Otherwise the snippet's own
                    // action is used, and the tracked object matches the path taken.
                    if (snippetData?.button?.clickAction != null) {
                        interaction?.onImageTextType43ButtonClick(snippetData?.button,
                                                                  snippetData)
                        AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData?.button)
                    } else {
                        interaction?.onImageTextType43Click(snippetData?.action,
                                                            snippetData)
                        AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData)
                    }
                }
            }
            21 -> { with(target as ImageTextSnippetType8View) {
                    interaction?.onImageTextType8Click(snippetData)
                }
            }
            22 -> { with(target as V2TextSnippetView) {
                    interactionListener?.onV2TextSnippetType83Interaction(currentData)
                }
            }
            23 -> { with(target as ImageTextType6View) {
                    interaction?.onImageTextType6V2Click(data)
                }
            }
            24 -> { with(target as ZV2ImageTextSnippetType10) {
                    interaction?.onV2ImageTextSnippetType10TopButtonClicked(data)
                }
            }
            25 -> {
                with(target as V2ImageTextSnippetType15View) {
                    interaction?.onImageTextType15V2BottomActionClick(snippetData)
                }
            }
            26 -> { with(target as V2ImageTextSnippetType17View) {
                    clickListener?.onV2ImageTextSnippetType17ItemClicked(snippetData)
                }
            }
            27 -> {
                with(target as V2ImageTextSnippetType23View) {
                    // The click is tracked before the interaction is called, and true is passed as
                    // the second argument.
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData?.button)
                    interaction?.onV2ImageTextSnippetType23ButtonClicked(snippetData, true)
                }
            }
            28 -> { with(target as V2ImageTextSnippetType32View) {
                    // Only an explicit false goes ahead. A null snippetData or null flag, or a
                    // progress bar already showing, skips the whole tap.
                    if (snippetData?.isShowingActionProgressBar == false) {
                        if (snippetData?.showLoaderOnButtonClick == true) {
                            val actionData = snippetData?.button?.clickAction?.actionData
                            // With showLoaderOnButtonClick true, the flag becomes true only if the
                            // button's action has actionData. For example, a null actionData
                            // leaves it false.
                            snippetData?.isShowingActionProgressBar =
                                actionData != null && snippetData?.isShowingActionProgressBar == false
                        } else {
                            snippetData?.isShowingActionProgressBar = false
                        }
                        // snippetData is non-null here because the check above compared its flag
                        // to false.
                        interaction?.onImageTextSnippetDataType32ActionButtonClicked(snippetData!!)
                        // The flag is read again after the callback, so the interaction can change
                        // it. Anything other than false, including null, shows the progress view.
                        if (snippetData?.isShowingActionProgressBar != false) {
                            progress.visibility = View.VISIBLE
                        } else {
                            progress.visibility = View.GONE
                        }
                    }
                }
            }
            else -> { with(target as V2ImageTextSnippetType38View) {
                    // Every actionType outside 0 to 28, such as 29 or a negative value, lands here
                    // and casts target to the type 38 view.
                    listener?.onV2ImageTextSnippetType38ItemClicked(data)
                }
            }
        }
    }
}
