/*
 * Implements one View.OnClickListener that stands in for many click behaviours: the integer action
 * picks a branch, and target is cast to the type that branch expects. Each branch reads state from
 * its target and then forwards to that target's interaction or listener callback, closes a screen,
 * or drives player state. The listener keeps no state of its own beyond these two fields. An
 * action paired with a target of another type throws ClassCastException at click time, and any
 * action not matched by an earlier branch falls through to the stepper branch.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.chatsdk.activities.ChatFormBottomSheetFragment
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.TextInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.fragments.ParticipantInfoFragment
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.snippets.AttachmentBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetHeaderView
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageBubbleView
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.crystal.data.SelfKeyedEventZ
import com.zomato.crystal.view.CrystalSupportPageFragment
import com.zomato.crystal.view.RiderRatingBottomSheet
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature.SeeAllHelperActivity
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens; [action] selects how the click on [target] is handled.
 */
class DispatchingClickListener(
        val target: Any,
        val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {

            0 -> {

                val helper = target as DefaultPlayButtonViewHelper
                // This branch is a play/pause toggle. When playing, it clears playWhenReady on
                // both the player and the view model, which pauses without releasing the player.
                // Otherwise it calls prepareForPlayback before play.
                if (helper.viewModel.isPlaying()) {
                    helper.viewModel.apply { player?.playWhenReady = false; playWhenReady = false }
                } else {
                    helper.prepareForPlayback()
                    helper.viewModel.play()
                }
            }

            1 -> {
                (target as ChatFormBottomSheetFragment).apply {
                    dismissSafely()
                }
            }
            2 -> { (target as ExpandedImageActivity).onBackPressed() }
            3 -> { (target as FeedbackActivity).apply { onBackPressed() } }
            4 -> {
                (target as TextInputBottomSheetChatSDKFragment).apply {
                    // This runs only when a listener is set. The trimmed text is written to
                    // fragmentData's editableText, and the same object goes to onInputResult.
                    // Because run is called without a safe call, onInputResult receives null when
                    // fragmentData is null.
                    listener?.run {
                        fragmentData?.apply {
                            editableText = (
                                    (editText?.text?.toString()?.trim())
                            )
                        }.run { onInputResult(this) }
                    }
                    // The keyboard is hidden only when the host activity exists and is neither
                    // finishing nor destroyed. The dismiss call below runs in every case.
                    activity?.run {
                        if (!isFinishing && !isDestroyed) this else null
                    }?.apply {
                        ChatViewHelper.hideKeyboard(this, requireView())
                    }
                    dismiss()
                }
            }
            5 -> {
                (target as ParticipantInfoFragment).apply {
                    // The back press goes through the activity only when it is an
                    // AppCompatActivity. Any other host, or none, makes the click do nothing.
                    activity?.run {
                        (this as? AppCompatActivity)
                    }?.apply {
                        onBackPressed()
                    }
                }
            }
            6 -> {
                (target as ChatFormButton).apply {
                    interaction?.onActionPerformed(
                            action
                    )
                }
            }
            7 -> {
                (target as AgentDetailsView).apply {
                    interaction?.onCallClicked()
                }
            }
            8 -> {
                (target as ChatGenericMediaView).apply {
                    // The media path is passed in two argument positions, along with the image
                    // view and key. Nothing happens when mediaData or interaction is null.
                    mediaData?.apply {
                        interaction?.run {
                            onMediaTapped(
                                    mediaType, path, path, imageView, key
                            )
                        }
                    }
                }
            }
            9 -> {
                (target as AttachmentBubbleSnippet).apply {
                    interaction?.run {
                        onMediaListChanged(
                                attachmentData?.mediaList
                        )
                    }
                }
            }
            10 -> {
                (target as ImageBubbleSnippet).apply {
                    imageBubbleData?.let {
                        interaction?.run {
                            onImageClicked(
                                    it
                            )
                        }
                    }
                }
            }
            11 -> {
                (target as MessageInputSnippet).apply {
                    interaction?.onAudioClicked()
                }
            }
            12 -> {
                (target as ChatSnippetHeaderView).apply {
                    interaction?.onViewFullContent(
                            webViewData
                    )
                }
            }
            13 -> {
                (target as ZiaImageBubbleView).apply {
                    // The current data is marked with shouldDownload and reloaded through
                    // loadImage. The same object is then handed to onDownloadRequested, so both
                    // steps see the flag set.
                    currentData?.apply {
                        shouldDownload = true
                        loadImage(this)
                    }
                    currentData?.run { interaction?.onDownloadRequested(this) }
                }
            }

            14 -> {
                (target as CrystalSupportPageFragment).apply {
                    this.closePage()
                }
            }

            15 -> {
                (target as RiderRatingBottomSheet).apply {
                    // SelfKeyedEventZ is posted with 0 as its payload before the sheet dismisses
                    // itself.
                    EventBus.post(EventMessage(SelfKeyedEventZ, 0))
                    dismiss()
                }
            }

            16 -> {
                (target as DiningSearchV14Fragment).apply {
                    // This branch runs only when the fragment has a view with a context. It
                    // prefers the click action of the first right header icon and otherwise falls
                    // back to opening auto-suggestion.
                    view?.context?.let { context ->
                        val iconClickAction =
                                ui().headerDataLD.value
                                        ?.rightIcons?.let { ListUtils2.getData(0, it) }?.clickAction
                        // The header's click action is handled only while the fragment is added
                        // and its activity is neither finishing nor destroyed. Otherwise the click
                        // is dropped rather than falling back to the search screen.
                        if (iconClickAction != null) {
                            (if (isAdded) this else null)?.activity?.run {
                                if (!isFinishing && !isDestroyed) this else null
                            }?.apply {
                                DiningSdkClickAction.handleClickActionWithDefaults(
                                        iconClickAction,
                                        this,
                                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                                )
                            }
                        } else {
                            // The auto-suggestion screen gets the search id, the page_type query
                            // parameter when it is a String, the stripped filter, the header data
                            // and the search source. Nothing opens when ScreenLogger.instance is
                            // null.
                            com.zomato.dining.init.ScreenLogger.instance
                                    ?.run {
                                        openAutoSuggestion(
                                                context!!,
                                                ui().searchID,
                                                null,
                                                ui().extraQueryParamsMap?.get(
                                                        "page_type"
                                                ) as? String,
                                                "search_icon",
                                                ui().createStrippedFilter(),
                                                ui().headerDataLD.value,
                                                null,
                                                searchSource?.source,
                                                null,
                                                false,
                                                null,
                                        )
                                    }
                        }
                    }
                }
            }
            17 -> {
                (target as TriviaToolbar).apply {
                    // The clicked view and the entry ListUtils2 returns for index 1 of the
                    // toolbar's right icon array are passed on. A missing array passes null.
                    interaction?.run {
                        onButtonClick(
                                view!!,
                                this@apply.toolbarData?.rightIconArray?.let {
                                    ListUtils2.getData(1, it)
                                }
                        )
                    }
                }
            }
            18 -> {
                (target as ZGalleryPhotoRow).apply {
                    interaction?.onAddPhotoClick()
                }
            }

            19 -> {
                (target as TagInputLayout).apply {
                    // Focus is requested first, and then the input listener is told that editing
                    // is done.
                    setFocus(true)
                    inputListener?.onEditorDone()
                }
            }
            // The back press is skipped while the activity is already finishing.
            20 -> { (target as SeeAllHelperActivity).apply { if (!isFinishing) onBackPressed() } }
            // The gallery reloads with its own sourceId.
            21 -> { (target as ZMenuGallery).apply { refreshGallery(sourceId) } }

            22 -> {
                ((target as Ref.ObjectRef<*>).element as NitroTooltipController?)?.dismiss()
            }
            23 -> {
                (target as FeedSnippetType11ViewHolder).apply {
                    data?.run { listener?.onFeedType11LayoutClicked(this) }
                }
            }
            24 -> {
                (target as PersonSnippetViewHolder).apply {
                    // The let block evaluates to the listener call's result. The whole chain is
                    // null when the snippet data, image, click action or listener is missing, and
                    // handleClick runs whenever the chain yields null.
                    if ((viewModel?.snippetData?.imageData?.clickAction?.let {
                                listener?.onFeedSnippetType3PersonDetailsClicked(it, null)
                            }) == null) {
                        handleClick()
                    }
                }
            }
            25 -> {
                (target as ImageCollageSnippetViewHolder).apply {
                    // Every click here reports collage index 0, whichever part of the snippet was
                    // tapped.
                    dispatchCollageClick(0)
                }
            }

            26 -> {
                (target as ZRadioButton6Data).apply {
                    // A "tap" tracking event is sent with the radio button data itself as its
                    // subject. Nothing is sent when there is no provider or tracking provider.
                    AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                            this, "tap"
                    )
                }
            }
            27 -> {
                (target as VSearchBar).apply {
                    // The current text is saved to previousText before both the edit text and the
                    // auto-complete text are cleared. Only then is the listener told that the mic
                    // was tapped.
                    previousText = text
                    editText.setText("")
                    autoCompleteText.setText("")
                    listener?.onMicClicked()
                }
            }
            28 -> {
                (target as ZCheckableStripV2).apply {
                    // The click is forwarded to the checkbox, so tapping anywhere on the strip
                    // toggles it the same way.
                    checkBox?.performClick()
                }
            }
            else -> {
                (target as ZStepperV3).apply {
                    // The add click: at or above maxCount it reports the max count; below it, an
                    // increment.
                    if (count >= maxCount) {
                        // For example, count 5 with maxCount 5 reports onMaxCountClick, and count
                        // 4 with maxCount 5 reports onIncrement. The count itself is never changed
                        // here.
                        stepperInterface?.onMaxCountClick()
                    } else {
                        stepperInterface?.onIncrement()
                    }
                }
            }
        }
    }

}
