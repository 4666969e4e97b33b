/*
 * Routes clicks from many unrelated views, view holders and fragments through one
 * View.OnClickListener. The constructor fixes a target object and an integer kind, and onClick
 * casts the target to the type that kind expects, then forwards the event to that object's
 * listener, its interaction or one of its own methods. Each kind and target must be paired
 * correctly, because every branch casts without a check and a mismatched pair throws
 * ClassCastException. Listeners and data are read at click time rather than captured at
 * construction, so values assigned after registration are still seen. Any kind other than 0 to 28
 * falls through to the crystal header banner branch.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.application.zomato.R
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetButtonView
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetHeaderView
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantUploadViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackSectionButtonViewHolder
import com.zomato.sushilib.molecules.inputfields.CheckableView
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout
import com.zomato.ui.android.buttons.viewHolder.ButtonViewHolder
import com.zomato.ui.atomiclib.atom.ZButtonWithHLoader
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonSnippet3
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.connectingLink.ConnectingLinkDropdownListener
import com.zomato.ui.lib.data.connectingLink.ZConnectingLinkSnippetType1
import com.zomato.ui.lib.organisms.searchbar.SearchBarViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type2.AccordionType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.ZCheckboxType4Snippet
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.zdatakit.interfaces.ReviewListener
import kotlin.jvm.internal.Ref

// Shared click listener; [kind] selects which handler runs on [target].
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is used only by kinds 7, 8 and 17, and kinds 7 and 17 require it to be
     * non-null. Every other kind works only from the target's own fields.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Safe calls turn the click into a no-op when no interaction is attached. The same
            // holds for kinds 1 and 2.
            0 -> (target as ChatHeaderViewHolder).interaction?.onBackClicked()
            1 -> (target as AudioBubbleSnippet).audioPlayerController?.togglePlayback()
            2 -> (target as ChatSDKNoContentView).interaction?.onRetryClicked()
            3 -> {
                val it = target as ImageBubbleSnippet
                val imageBubbleData = it.imageBubbleData
                // An upload is requested only when both the bubble data and the interaction are
                // present. If either is null, the click does nothing.
                if (imageBubbleData != null) {
                    val interaction = it.interaction
                    if (interaction != null) {
                        interaction.onUploadRequested(imageBubbleData)
                    }
                }
            }
            4 -> (target as ChatSnippetHeaderView).let {
                val interaction = it.interaction
                // Full content opens only when webViewData is present. The interaction is read
                // first, but both values are required for anything to happen.
                it.webViewData?.let { data -> interaction?.onViewFullContent(data) }
            }
            5 -> (target as ChatSnippetButtonView).let {
                val listener = it.listener
                // The listener receives the button's child data as it stands at the moment of the
                // click.
                listener?.onOptionSelected(it.ziaInteractiveChildData)
            }
            6 -> (target as ZomatoPayV3CartFragment).handleClick()
            7 -> (target as TriviaToolbar).let {
                it.interaction?.let { listener ->
                    val rightIcons = it.toolbarData?.rightIconArray
                    // Only the first entry of rightIconArray is reported. Without an array, the
                    // data passed on is null; otherwise index 0 is fetched through
                    // ListUtils2.getSafely.
                    val data: TriviaButtonData? = if (rightIcons != null) ListUtils2.getSafely(
                        0,
                        rightIcons
                    ) else null
                    listener.onButtonClick(v!!, data)
                }
            }
            8 -> (target as ReviewTextSnippetForList).let {
                val listener = it.reviewTextClickListener
                if (listener != null) {
                    // A ReviewListener is given the original review instead of the click. Any
                    // other listener receives the raw view click, so both kinds of listener share
                    // this single branch.
                    if (listener is ReviewListener) {
                        listener.onReviewSelected(it.getOriginalReview())
                    } else {
                        listener.onClick(v)
                    }
                }
            }
            9 -> (target as RestaurantUploadViewHolder).let {
                // Without a listener, the branch exits before anything runs. Otherwise onRetry is
                // called.
                val listener = it.listener ?: return@let
                it.uploadProgressData?.state
                listener.onRetry()
            }
            10 -> (target as ZMenuGallery).onBackPressed()
            // Ref.ObjectRef is Kotlin's wrapper for a captured var. Reading element here picks up
            // whichever tooltip controller was stored last, and a null element skips dismissal.
            11 -> (target as Ref.ObjectRef<*>).let {
                (it.element as NitroTooltipController?)?.dismiss()
            }
            12 -> (target as FeedSnippetType12ViewHolder).let {
                // No data means no callback. When data exists, the tracking list passed on comes
                // from that same data object.
                val data = it.data ?: return@let
                val listener = it.listener
                if (listener != null) {
                    listener.onFeedSnippetType12LayoutClicked(data, data.feedPostTrackingDataList)
                }
            }
            13 -> (target as PersonSnippetViewHolder).handleClick()
            // The collage click is always dispatched with the fixed value 1.
            14 -> (target as ImageCollageSnippetViewHolder).dispatchCollageClick(
                1
            )
            15 -> (target as FeedbackFragment).let {
                // Sets actionClick to null through the view model; nothing happens when the view
                // model or actionClick is absent.
                it.viewModel?.actionClick?.setValue(null)
            }
            16 -> (target as FeedbackCheckboxViewHolder).let {
                // The suffix icon only acts when it carries a clickAction. Haptic feedback fires
                // before the listener check, so the device still vibrates when no listener is
                // attached.
                val clickAction = it.checkboxData?.suffixIcon?.clickAction
                if (clickAction != null) {
                    it.suffixIcon?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    (it.listener ?: return@let).onSuffixIconClicked(it.suffixIcon!!, clickAction, it.checkboxData?.suffixIcon)
                }
            }
            17 -> (target as FeedbackSectionButtonViewHolder).let {
                // Feedback runs before the data and listener checks. Every click therefore
                // vibrates, even when no callback follows.
                v!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val data = it.sectionData ?: return@let
                val listener = it.listener
                if (listener != null) {
                    listener.onButtonClicked(data)
                }
            }
            18 -> (target as CheckableView).let {
                // Forwards the click to the inner checkbox, so a tap anywhere on the view toggles
                // it.
                it.checkBox?.performClick()
            }
            19 -> (target as ButtonViewHolder).let { holder ->
                holder.viewData?.takeIf { it.state == 0 }?.let {
                    holder.listener?.onUnlockButtonClicked(it)
                }
            }
            20 -> (target as ZButtonWithHLoader).let {
                // Tracking runs before the action, and both receive the same data object.
                AtomicLibGlobals.provider?.trackingProvider
                    ?.trackClick(it.data)
                it.interaction?.onAction(it.data)
            }
            21 -> (target as VSearchBar).let {
                // Notifies that the right container was cleared; the search bar itself is not
                // touched here.
                it.listener?.onRightContainerCleared()
            }
            22 -> (target as ZStepperV3).let {
                // The remove click: a BINARY stepper at zero has nothing to remove.
                if (ZStepperV3.StepperType.BINARY != it.type || it.count != 0) {
                    // For example, a BINARY stepper at count 1 decrements while one at count 0
                    // does not. Other stepper types decrement at any count.
                    it.stepperInterface?.onDecrement()
                }
            }
            23 -> (target as RadioButtonSnippet3).let {
                // This kind only records a tracking click; no interaction is invoked.
                AtomicLibGlobals.provider?.trackingProvider
                    ?.trackClick(it.data)
            }
            24 -> (target as ZConnectingLinkSnippetType1).let { snippet ->
                val radioDropdownObject = snippet.data?.radioDropdownObject
                // A non-empty dropdown list opens a popup of radio options. A null or empty list
                // falls back to the plain right-button callback instead.
                if (radioDropdownObject != null && !radioDropdownObject.items.isNullOrEmpty()) {
                    val button = snippet.rightButton
                    val linearLayout = LinearLayout(snippet.context).apply {
                        orientation = LinearLayout.VERTICAL
                        // The container gets a white rounded background with a grey stroke, so the
                        // popup reads as a separate card.
                        ViewUtils2.setRoundedStrokeBackground(
                            this,
                            snippet.context.resources.getColor(R.color.sushi_white),
                            snippet.context.resources.getDimension(R.dimen.dimen_12),
                            snippet.context.resources.getColor(R.color.sushi_grey_100),
                            snippet.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                        )
                        val p = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_femto, snippet.context)
                        // Horizontal padding comes from the femto spacing dimension, while
                        // vertical padding reuses the snippet's own verticalPadding.
                        setPadding(p, snippet.verticalPadding, p, snippet.verticalPadding)
                    }
                    val radioLayout = SushiRadioGroupLayout(snippet.context)
                    // One CheckableView is built for each item, and each view's id is set to the
                    // item's position. A checked id of 2 therefore refers to the third item in
                    // items.
                    radioDropdownObject.items?.forEachIndexed { index, item ->
                        radioLayout.addView(
                            CheckableView(snippet.context)
                                .apply {
                                    ViewUtils2.setMargins(this, left, top, right, bottom)
                                    minimumWidth = context.resources.getDimension(R.dimen.size_110).toInt()
                                    setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                                    setDefaultColor(
                                        ViewUtils2.getColorFromData(
                                            context,
                                            item?.titleData?.color
                                        ) ?: context.resources.getColor(R.color.sushi_black)
                                    )
                                    // All four sides use the snippet's startPadding, so the option
                                    // rows line up with the snippet content.
                                    val itemPadding = snippet.startPadding
                                    setPadding(
                                        itemPadding,
                                        itemPadding,
                                        itemPadding,
                                        itemPadding
                                    )
                                    setPrimaryText(item?.titleData?.text)
                                    // A null item or a null isSelected leaves the option
                                    // unselected and unchecked.
                                    isSelected = item?.isSelected ?: false
                                    isChecked = item?.isSelected ?: false
                                    id = index
                                }
                        )
                    }
                    linearLayout.addView(radioLayout)
                    // The popup is created focusable, so it takes input focus while shown, and it
                    // sizes itself to the wrapped content.
                    val popUp = PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    // The change listener is attached only after every option has been added.
                    // Checked states applied while the options were being built happen before any
                    // listener exists.
                    radioLayout.setOnCheckedChangeListener(
                        ConnectingLinkDropdownListener(
                            radioDropdownObject,
                            popUp,
                            snippet
                        )
                    )
                    // Elevation is applied before the popup is shown, so its shadow is in place
                    // from the first frame.
                    popUp.elevation =
                        snippet.resources.getDimensionPixelOffset(R.dimen.dimen_10).toFloat()
                    // The popup is anchored below the snippet's rightButton.
                    popUp.showAsDropDown(button)
                } else {
                    snippet.listener?.onRightButtonClicked(snippet.data?.rightButtonData)
                }
            }
            25 -> (target as SearchBarViewHolder).let {
                // listener is accessed without a safe call, unlike the other branches.
                it.listener.onSearchBarClicked()
            }
            26 -> (target as AccordionType2ViewHolder).let {
                // Nothing happens without a bottom button clickAction. When one exists, only that
                // action is passed on.
                val clickAction = it.itemData?.bottomButton?.clickAction
                if (clickAction != null) {
                    it.listener?.onAccordionButtonClicked(clickAction)
                }
            }
            27 -> (target as AccordionSnippetType8View).let {
                // Tracking runs first. The interaction then receives the bottom button's
                // clickAction, which is null when there is no bottom button.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                    ?.trackClick(it.snippetData?.bottomButton)
                it.interaction?.onAccordion8BottomButtonClicked(
                    it.snippetData?.bottomButton
                        ?.clickAction
                )
            }
            28 -> (target as ZCheckboxType4Snippet).let {
                // Toggles the checkbox directly instead of delegating the click to it.
                it.checkBox.toggle()
            }
            else -> (target as CrystalHeaderBannerSnippetType1).let {
                // Acts as the default for every kind not matched above. The icon's clickAction is
                // preferred, with actionItemData used when the icon or its action is missing.
                it.interaction?.onCrystalHeaderBannerRightIconClicked(
                    it.data?.iconData?.clickAction ?: it.data?.actionItemData
                )
            }
        }
    }
}
