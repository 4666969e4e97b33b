/*
 * Forwards updates from an observed source to screen-specific code. Each instance holds a target
 * object and an integer kind, and onChanged casts both the target and the emitted value to the
 * types that kind expects before it updates views, adapters or view models on that target. Longer
 * branches move into private helpers that do the same casts, and the last branch takes every kind
 * not matched earlier. Nothing is stored here beyond the two constructor values, so all lasting
 * state lives on the target. A mismatch between kind, target type and value type fails at the
 * first cast, before any view is touched.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.app.ReviewsKitCommunicatorImpl
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.order.address.v2.rv.AddressInputViewHolder
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.library.zomato.ordering.uikit.OrderingTrackingHelper
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.CodeInputEditorActionListener
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.CodeInputKeyListener
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.CodeInputTextWatcher
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.RefreshCrystalPageData
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.cartkit.CartUtils
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.cartkit.genericcartV2.RefreshGenericCartAction
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.chatcorekit.mqtt.ZMqttEvent
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatTimeFormatter
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.gamification.trivia.lobby.TriviaLobbyFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.reviewsFeed.obp.ObpDispatchRunnable
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.shimmer.ShimmerCardData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageDataWithAspectRatio
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.data.action.HeaderData

import kotlin.Pair

import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.models.NoCvvDetailsData

// One observer type shared by many screens; [kind] selects which screen's update runs on [target].
class LifecycleObserverDispatcher(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    /**
     * Runs one branch per emission, chosen only by kind. Branches never fall through to one
     * another, and values of kinds 0 to 28 are handled inline or by a named helper. Any other
     * kind, including negative ones, reaches the auto-pay button branch and is cast there.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // A null value is passed on to ZTextData.create unchanged, so the error view receives
            // text built from null rather than being skipped. The red colour is applied on every
            // emission.
            0 -> with(target as MenuCustomizationFragment) {
                val text = value as TextData?
                setTextData(
                    this.errorMessage,
                    ZTextData.create(
                        23,
                        text,
                        textColorRes = R.color.sushi_red_500,
                    ),
                )
            }

            1 -> with(target as MenuSearchFragment) {
                // The pair carries the label first and the number second, while onPillSelected
                // takes them in the opposite order.
                val pair = value as Pair<*, *>
                // Going through Number accepts any boxed numeric type. For example, a Long 3
                // becomes 3 and a Double 2.7 truncates to 2.
                viewModel?.onPillSelected((pair.second as Number).toInt(), pair.first as String)
            }

            2 -> with(target as MenuStoriesItemFragment) {
                // Null emissions are dropped entirely, so onPayloadApplied is not called for them
                // either.
                if (value != null) {
                    // The equality check against true makes a missing cartRepo or selection list
                    // count as not empty. In that case the payload is applied unchanged.
                    val isNotSelected =
                        cartRepo?.selectedItems?.isEmpty() == true
                    // With an empty selection, only the id is kept and the second field is forced
                    // to 0. For example, a payload with id 5 and second field 3 is applied as id 5
                    // with 0. A value that is not a MenuItemPayload yields a null id.
                    if (isNotSelected) {
                        applyPayload(
                            MenuItemPayload(
                                (value as? MenuItemPayload)?.id,
                                0,
                            ),
                        )
                    } else {
                        applyPayload(value)
                    }
                    // Runs after either branch, so the interaction hears about every non-null
                    // emission.
                    interaction?.onPayloadApplied()
                }
            }

            3 -> with(target as MenuTabFragmentViewModelImpl) {
                // This is an unchecked cast. Because generics are erased, a pair with the wrong
                // element types only fails when first or second is read on the next line.
                val data = value as Pair<MenuFab.FabListData, String>
                onFabListItemSelected(data.first, data.second)
            }

            4 -> with(target as PromoActivity) {
                val data = value as Pair<Intent, Int>
                // An emission that arrives after the activity has started finishing, or has been
                // destroyed, is dropped instead of launching a new activity.
                if (!isFinishing && !isDestroyed) {
                    startActivityForResult(data.first, data.second)
                }
            }

            5 -> with(target as AddressInputViewHolder) {
                // Only 0 and 1 change the container: 0 gives a red stroked background and 1 a red
                // filled one. Null or any other number leaves the current background as it is.
                when (value as Int?) {
                    0 -> {
                        ViewUtils.setRoundedStrokeBackground(ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10), ResourceUtils.getColor(R.color.sushi_red_500), ResourceUtils.getColor(R.color.sushi_red_500), container)
                    }
                    1 -> {
                        ViewUtils.setRoundedBackground(ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10), ResourceUtils.getColor(R.color.sushi_red_500), container)
                    }
                }
            }

            6 -> with(target as OrderScheduleSelectorFragment) {
                // The emitted value is ignored and only acts as a trigger. The URL and post body
                // come from initModel at the moment of the emission, and the third argument is
                // always null.
                viewModel?.fetchTimings(initModel?.actionData?.url, initModel?.actionData?.postBody, null)
            }

            7 -> with(target as AutoSuggestionTabsFragment) {
                handleAutoComplete(value as SearchAutoCompleteData)
            }

            // This is an unchecked cast. Elements of the wrong type are only found when the
            // adapter reads them.
            8 -> (target as SmartMenuFragment).populateAdapterData(value as ArrayList<UniversalRvData>)
            9 -> with(target as FullScreenVideoPlayer1Activity) {
                val data = value as ZTextData?

                if (shouldHideVideoTitle()) {
                    binding?.videoTitleX?.visibility = View.GONE
                } else {
                    binding?.videoTitleX?.apply {
                        visibility = View.VISIBLE
                        binding?.videoTitleX?.let { setTextData(it, data) }
                    }
                }
            }

            10 -> with(target as TvShowDetailActivity) {
                val data = value as ZTextData?
                setTextData(toolbarTitle, data)
                setTextData(bottomSheetTitle, data)

                // The animation is reloaded and restarted on each emission, including repeated
                // emissions of the same text.
                bottomSheetTitle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.item_animation_fall_down))
            }

            // Emits true to expand and false to collapse. The items list gets one shimmer
            // placeholder only while it is empty, so repeated expansions reuse the same entry
            // rather than adding more.
            11 -> with(target as ZomatoAwardsFragment) {
                val status = value as Boolean
                if (items.isNullOrEmpty()) {
                    items.add(
                        ShimmerCardData(
                            NitroOverlayData().apply {
                                setOverlayType(3)
                                setSizeType(3)
                                setShimmerLayoutID(R.layout.shimmer_zomato_awards_category)
                            },
                        ),
                    )
                }

                // Items are inserted just after the accordion's position. For example, an
                // accordion at index 4 means insertion at index 5. When indexOfAccordion returns
                // null, nothing happens.
                if (status) {
                    indexOfAccordion(viewModel?.listener?.id)?.let {
                        adapter?.addItemsAt(it.toInt() + 1, items)
                    }
                } else {
                    // Collapsing removes exactly one row, the one at accordion index + 1.
                    indexOfAccordion(viewModel?.listener?.id)?.let {
                        adapter?.removeItemAt(it.toInt() + 1)
                    }
                }
            }

            // Builds the whole claim form from the response on each emission. It creates one input
            // box per 'X' in the code and PIN formats, wires the listeners that tie the boxes
            // together, then sets titles, the button and tracking.
            12 -> with(target as GiftCardClaimFragment) {
                val data = value as GiftCardClaimResponseData?
                // Height of each code box, worked out from the code format and reused for the PIN boxes.
                var textFieldHeight = 0
                // Any earlier error message is hidden before the new data is applied.
                errorText?.visibility = View.GONE

                // The header receives the data before the null check below, so a null emission
                // still reaches it.
                zvvHeader?.setData(data)
                // The claim (ViewClickDispatcher kind 18) reads the page's button from initModel.
                initModel?.data = data

                // All the building below is skipped for null data. In that case only the header,
                // initModel and the hidden error text change.
                data?.apply {
                    headerTitle?.let {
                        (activity as? GiftCardClaimFragment.InteractionListener)?.showHeaderIndigo(TextData(it))
                    }

                    // The image is laid out at a fixed 2.0 aspect ratio, whatever scale type is
                    // chosen next.
                    setImageDataWithAspectRatio(imageView, imageData, 2.0f)

                    // Only CENTER_INSIDE and FIT_XY are carried over. Every other server scale
                    // type, and a missing one, falls back to CENTER_CROP.
                    imageData?.scaleType?.apply {
                        imageView?.scaleType = when (this) {
                            ScaleType.CENTER_INSIDE -> {
                                ImageView.ScaleType.CENTER_INSIDE
                            }

                            ScaleType.FIT_XY -> {
                                ImageView.ScaleType.FIT_XY
                            }

                            else -> {
                                ImageView.ScaleType.CENTER_CROP
                            }
                        }
                    } ?: run {
                        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    infoView?.setData(infoViewData)

                    textField?.let { textField ->
                        textField.format?.let { formatString ->
                            val currentCode: String? = textField.text?.text

                            // firstFieldLength is accumulated, not reset, so a second emission adds
                            // to the earlier count.
                            for (i in formatString.indices) {
                                if (formatString[i] == 'X') {
                                    firstFieldLength++
                                }
                            }
                            // For example, with format "XXXX-XXXX" the count is 8, so a 1080 px
                            // wide screen gives 1080 / 9.6 = 112.5, which truncates to 112 px per
                            // box.
                            textFieldHeight = (ViewUtils.getScreenWidth() / (firstFieldLength * 1.2)).toInt()

                            // The index advances on every format character, separators included,
                            // so createInputField gets the position within the format string. For
                            // "XX-XX", the boxes get positions 0, 1, 3 and 4.
                            var index = 0
                            formatString.forEach {
                                val currentIndex = index++
                                when (it) {
                                    'X' -> {
                                        // A prefilled code shorter than the number of X slots
                                        // throws StringIndexOutOfBounds here. inputLength
                                        // also carries over between emissions.
                                        val inputTextField = createInputField(currentIndex, textFieldHeight, currentCode?.get(inputLength++))
                                        // Only boxes that were actually created go into
                                        // firstInputFields. Positions used by the listeners below
                                        // are therefore indexes into this list, not into the
                                        // format string.
                                        inputTextField?.let { editText ->
                                            firstInputFields.add(editText)
                                        }
                                        expandedSheetInputContainer?.addView(inputTextField)
                                    }
                                    '-' -> expandedSheetInputContainer?.addView(createSpacerView())
                                }
                            }

                            // Each box gets its own watcher, key listener and action listener. All
                            // of them share the same firstInputFields list and are told the box's
                            // index in it. The watcher also gets the counted length, and passes
                            // false here where the PIN fields pass true.
                            firstInputFields.forEachIndexed { index, editText ->
                                val inputWatcher = CodeInputTextWatcher(this@with, firstInputFields, firstFieldLength, false)
                                val deleteListener = CodeInputKeyListener(this@with, firstInputFields)
                                val actionListener = CodeInputEditorActionListener(this@with, firstInputFields)

                                inputWatcher.position = index
                                deleteListener.position = index
                                actionListener.position = index

                                editText.setTextWatcher(inputWatcher)
                                editText.inputEditText.setOnKeyListener(deleteListener)
                                editText.inputEditText.setOnEditorActionListener(actionListener)
                                // Every code box accepts numeric input only.
                                editText.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                                // Only the last box gets the Done action, and only when
                                // shouldShowDoneAction allows it. With 8 boxes, index 7 shows Done
                                // and indexes 0 to 6 show Next.
                                editText.inputEditText.imeOptions =
                                    if (index == firstFieldLength - 1 && shouldShowDoneAction()) {
                                        EditorInfo.IME_ACTION_DONE
                                    } else {
                                        EditorInfo.IME_ACTION_NEXT
                                    }

                                // Returns true, consuming the action, only for Done, and then
                                // hides the keyboard. Returning false for other actions leaves the
                                // platform's default handling in place.
                                editText.inputEditText.setOnEditorActionListener { _, actionId, _ ->
                                    (actionId == EditorInfo.IME_ACTION_DONE)
                                        .apply {
                                            if (this@apply) KeyboardUtils.hideKeyboard(requireActivity())
                                        }
                                }
                            }
                        }
                    }

                    // Uses the same position scheme as the code boxes. Each box is sized with the
                    // height worked out from the code format, and starts empty because no prefill
                    // is passed.
                    pinField?.let { pinField ->
                        pinField.format?.let { formatString ->
                            var index = 0
                            formatString.forEach {
                                val currentIndex = index++
                                when (it) {
                                    'X' -> {
                                        // Like the code count, secondFieldLength is never reset before
                                        // counting.
                                        secondFieldLength++
                                        val pinTextField = createInputField(currentIndex, textFieldHeight, null)
                                        pinTextField?.let { editText ->
                                            secondInputFields.add(editText)
                                        }
                                        pinInputContainer?.addView(pinTextField)
                                    }
                                    '-' -> pinInputContainer?.addView(createSpacerView())
                                }
                            }

                            // The PIN boxes mirror the code boxes, share secondInputFields, and
                            // pass true to the watcher.
                            secondInputFields.forEachIndexed { index, editText ->
                                val inputWatcher = CodeInputTextWatcher(this@with, secondInputFields, secondFieldLength, true)
                                val deleteListener = CodeInputKeyListener(this@with, secondInputFields)
                                val actionListener = CodeInputEditorActionListener(this@with, secondInputFields)

                                actionListener.position = index
                                inputWatcher.position = index
                                deleteListener.position = index

                                editText.inputEditText.setOnKeyListener(deleteListener)
                                editText.setTextWatcher(inputWatcher)
                                editText.inputEditText.setOnEditorActionListener(actionListener)

                                editText.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                                // PIN digits are masked with the platform password transformation.
                                editText.inputEditText.transformationMethod =
                                    PasswordTransformationMethod.getInstance()

                                // The Done action appears only on the final PIN box, and only if
                                // shouldShowDoneAction allows it.
                                editText.inputEditText.imeOptions =
                                    if (index == secondFieldLength - 1 && shouldShowDoneAction()) {
                                        EditorInfo.IME_ACTION_DONE
                                    } else {
                                        EditorInfo.IME_ACTION_NEXT
                                    }

                                // Pressing Done on the PIN keyboard hides the keyboard and submits
                                // the claim, just as the claim button does. Other actions return
                                // false.
                                editText.inputEditText.setOnEditorActionListener { _, actionId, _ ->
                                    (actionId == EditorInfo.IME_ACTION_DONE)
                                        .apply {
                                            if (this@apply) KeyboardUtils.hideKeyboard(requireActivity())
                                            if (this@apply) claimGiftCard()
                                        }
                                }
                            }

                            // The icon is styled from fixed icon data and acts as a reset for the
                            // PIN.
                            maskIcon?.apply {
                                setIconData(
                                    this,
                                    ZIconData.create(
                                        IconData(
                                            _code = "e843",
                                            color = ColorData(
                                                "red",
                                                "500",
                                            ),
                                        ),
                                    ),
                                )
                                setOnClickListener {
                                    // Clicking it empties every PIN box and moves focus back to
                                    // the first one, so the PIN can be typed again from the start.
                                    secondInputFields.forEachIndexed { index, editText ->
                                        editText.inputEditText.text?.clear()
                                        if (index == 0) {
                                            editText.requestFocus()
                                        }
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // Runs when there is no pinField, when its format is null, or when
                        // maskIcon is null. The first two leave the icon hidden on a code-only
                        // form.
                        maskIcon?.visibility = View.GONE
                    }

                    // An OPEN_HELP blocker fires its click action as soon as the data arrives, but
                    // only while the fragment has an activity. Other blocker types are ignored.
                    blockerData?.let { blocker ->
                        when (blocker.type) {
                            BlockerType.OPEN_HELP -> activity?.let { fragmentActivity ->
                                ZomatoClickActionHandler.handleActionItemData(blocker.clickAction, fragmentActivity)
                            }

                            else -> {
                                // nothing needs to be done
                            }
                        }
                    }

                    // Show Form
                    dataContainer?.visibility = View.VISIBLE

                    //  Button Data
                    claimButton?.setButtonData(data.expandedButton, R.dimen.dimen_0)

                    // Expanded Title
                    expandedSheetTitle?.let {
                        setTextData(
                            it,
                            ZTextData.create(
                                33,
                                data.expandedTitle,
                            ),
                        )
                    }

                    // Text Field Title
                    sheetInputTitle?.let {
                        setTextData(
                            it,
                            ZTextData.create(
                                22,
                                data.textField?.title,
                            ),
                        )
                    }

                    // PIN Field Title
                    pinInputTitle?.let {
                        setTextData(
                            it,
                            ZTextData.create(
                                22,
                                data.pinField?.title,
                            ),
                        )
                    }

                    // Button clicks and the PIN Done action both lead to the same claimGiftCard
                    // call.
                    claimButton?.setOnClickListener {
                        claimGiftCard()
                    }

                    // Bottom Text
                    this@with.bottomText?.let {
                        setTextData(
                            it,
                            ZTextData.create(
                                22,
                                data.bottomText,
                            ),
                            isClickable = data.bottomText?.isClickable ?: false,
                            markdownVersion = data.bottomText?.markDownVersion,
                        )
                    }

                    // This must come after setOnClickListener above. On the platform, setting a
                    // click listener marks the view clickable, so clearing isClickable afterwards
                    // is what keeps the grey button disabled at first.
                    claimButton?.apply {
                        setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_400))
                        isClickable = false
                    }

                    // An impression event is tracked for every non-null emission, so a repeated
                    // emission is tracked again.
                    OrderingTrackingHelper.trackEvent(this, "impression", null, null, null)

                    // Focus is cleared from every code and PIN box once the form is built.
                    firstInputFields.forEach {
                        it.clearFocus()
                    }

                    secondInputFields.forEach {
                        it.clearFocus()
                    }
                }
            }

            13 -> {
                (target as GiftCardCustomisationFragment).apply {
                    // A null header still wires the back arrow and sets the title from null. Only
                    // the button part is skipped.
                    val headerData = value as HeaderData?

                    backArrow?.setOnClickListener {
                        // The back arrow forwards to the activity's back handling and does nothing
                        // when the fragment has no activity.
                        activity?.onBackPressed()
                    }

                    headerTitle?.apply {
                        setTextData(
                            this,
                            ZTextData.create(35, headerData?.title),
                        )
                    }

                    // Only the first entry of buttonList is used. It is cast to ButtonData, so any
                    // other type there fails the cast, while an empty list skips the button.
                    headerData?.buttonList?.let { list ->
                        (list.getOrNull(0) as ButtonData?)?.let { button ->
                            button.font = button.font ?: TextSizeData("semibold", "400")
                            // The default font is written into the button object itself whenever
                            // it has none, and is then used for the bottom button with micro
                            // spacing.
                            bottomButton?.setButtonData(button, R.dimen.sushi_spacing_micro)
                            // The click handler passes this same button object to
                            // onBottomButtonClicked.
                            bottomButton?.setOnClickListener { onBottomButtonClicked(button) }
                        }
                    }
                }
            }

            // Null data is ignored.
            14 -> (target as GiftCartFragment).apply {
                val data = value as NoCvvDetailsData?
                data?.let {
                    // The activity is read only while the fragment is added. It must also not be
                    // finishing or destroyed before the no-CVV fragment is shown in
                    // noCvvFlowContainer through childFragmentManager.
                    val fragmentActivity = if (isAdded) activity else null
                    if (fragmentActivity != null &&
                        !fragmentActivity.isFinishing &&
                        !fragmentActivity.isDestroyed
                    ) {
                        CartUtils.showNoCvvFragment(this, childFragmentManager, noCvvFlowContainer, it)
                    }
                }
            }

            15 -> (target as GenericListingFragment).apply {
                // The value must be a non-null ActionItemData, because a null fails the cast.
                viewModel?.handleAction(value as ActionItemData)
            }

            // The screen reacts to both the resource status and the view model's
            // networkRequestType. Load-more results append or change only the footer state, while
            // pull-to-refresh results replace the list or use the full overlay.
            16 -> (target as ReferralScratchCardFragment).apply {
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val list = resource.data as List<UniversalRvData>?
                        if (list != null) {
                            // On success with a non-null list, the overlay is set to type 0 and
                            // the footer is marked finished before the items change. A null list
                            // leaves the screen untouched.
                            referralFragmentNitroOverlay.setOverlayType(0)
                            snippetAdapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                            when (viewModel?.networkRequestType) {
                                RequestType.LOADING_MORE -> {
                                    // Load-more results are appended after the existing items.
                                    snippetAdapter?.let { it.addItemsToEnd(list) }
                                }

                                RequestType.PULL_TO_REFRESH -> {
                                    // A refresh replaces all items.
                                    snippetAdapter?.setItems(list, true)

                                    holderItemPosition?.let { saveStickyHeader ->
                                        val index =
                                            list.indexOfFirst { it is StickySnippetType1Data }
                                        // Stores the index of the first sticky snippet in the new
                                        // list, or -1 if there is none. For example, [A, sticky,
                                        // B] stores 1.
                                        saveStickyHeader.value = index
                                    }
                                }

                                else -> Unit
                            }
                        }
                    }

                    // For any other request type, the LOADING and ERROR branches change nothing.
                    Resource.Status.LOADING -> {
                        when (viewModel?.networkRequestType) {
                            RequestType.LOADING_MORE -> {
                                snippetAdapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
                            }

                            RequestType.PULL_TO_REFRESH -> {
                                // A refresh clears the list first and then shows overlay type 3 in
                                // its place.
                                snippetAdapter?.clearData()
                                referralFragmentNitroOverlay.setOverlayType(3)
                            }

                            else -> Unit
                        }
                    }

                    Resource.Status.ERROR -> {
                        when (viewModel?.networkRequestType) {
                            RequestType.LOADING_MORE -> {
                                // A failed load-more only marks the footer as errored, so the
                                // items already loaded stay visible.
                                snippetAdapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR)
                            }

                            RequestType.PULL_TO_REFRESH -> {
                                referralFragmentNitroOverlay.apply {
                                    // The overlay is given a data object switched to type 1 with
                                    // no-content view data. If that data is null, null is passed
                                    // to setItem.
                                    setItem(
                                        data?.apply {
                                            setOverlayType(1)
                                            setNoContentViewData(getNoContentViewData())
                                        },
                                    )
                                }
                            }

                            else -> Unit
                        }
                    }

                    else -> Unit
                }
            }

            // The value must be an Event. Its payload is only acted on while the fragment is added
            // and its activity exists and is neither finishing nor destroyed.
            17 -> (target as GenericCartFragment).apply {
                val event = value as Event

                val isFragmentAlive: Boolean =
                    (target as GenericCartFragment).isAdded && (target as GenericCartFragment).activity != null && (
                        (target as GenericCartFragment).activity?.isFinishing == false &&
                            (target as GenericCartFragment).activity?.isDestroyed == false
                        )

                if (isFragmentAlive) {
                    // The payload is checked against the two types below independently. A payload
                    // of any other type is ignored.
                    val data = event.payload

                    (data as? RefreshGenericCartAction)?.let {
                        viewModel.apply {
                            // Collects the request bodies that are needed when one sub-cart
                            // refreshes the whole cart.
                            val list: MutableList<Any?> = ArrayList()

                            it.subCartMap?.let { map ->
                                for ((_, value) in map) {
                                    // Map keys are ignored. Only request bodies of type
                                    // SelectedTicketItemsData are kept, and all others are
                                    // skipped.
                                    val subCart = value.requestBodyData
                                    if (subCart is RefreshGenericCartData.SelectedTicketItemsData) {
                                        list.add(subCart)
                                    }
                                }
                            }
                            // This replaces any earlier "order" value, and writes an empty list
                            // when the map is null or nothing matches.
                            requestParams["order"] = list
                            // The cart is fetched only after requestParams has been updated, so
                            // the request carries the new order list.
                            fetchCart(true)
                        }
                    }

                    (data as? RefreshGenericCartData)?.let {
                        viewModel.apply {
                            // The refresh data is stored with fixed arguments: null, 0, true and
                            // an empty string.
                            storeRefreshData(it, null, 0, true, "")
                        }
                    }
                }
            }

            18 -> handleReadReceipts(value)
            // The payload must be an MQTT event, and other payloads are ignored.
            // agentChatDataMissingCount counts connection failures since the last successful
            // connect.
            19 -> (target as CallbackActivityVM).apply {
                (value as Event).payload.let { data ->
                    ((data as? ZMqttEvent))?.let {
                        when (data) {
                            is ZMqttEvent.Connected -> {
                                // A successful connect resets the failure count, so the threshold
                                // below applies to consecutive failures only.
                                agentChatDataMissingCount = 0
                                ChatCoreState.setMqttConnected(true)
                            }

                            is ZMqttEvent.ConnectionStatus -> {
                                // The status is applied only when the event asks for an update.
                                if (data.shouldUpdate) ChatCoreState.setMqttConnected(data.isConnected)
                            }

                            is ZMqttEvent.ConnectionFailed -> {
                                // The count is increased before the comparison. With a threshold
                                // of 3, onMqttFailure first runs on the fourth failure since the
                                // last connect, and again on every failure after that.
                                if (++agentChatDataMissingCount > ChatSdkConfig.mqttRetryThreshold) {
                                    onMqttFailure()
                                }
                            }

                            is ZMqttEvent.Disconnected -> {
                                // The local flag is cleared before shouldRetryMqtt decides between
                                // reconnecting and reporting failure.
                                isMqttConnected = false
                                if (shouldRetryMqtt()) {
                                    connectMqtt()
                                } else {
                                    onMqttFailure()
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }

            20 -> (target as CrystalFragmentV2VMImpl).apply {
                // A payload of any other type gives a null action, which still leads to a full
                // refresh with the loader shown.
                val action = (value as Event).payload as? RefreshCrystalPageData

                // Any non-null alternateActions list, even an empty one, replaces the refresh.
                // Each action is handled in order, and an empty list does nothing at all.
                action?.alternateActions?.also { list ->
                    list.forEach {
                        handleItemAction(it, null, null, null)
                    }
                } ?: run {
                    // Both page data slots are cleared before refreshPage, so the refresh starts
                    // without the old primary and secondary data. The loader is shown unless the
                    // action turns it off.
                    pageDataStore.setPrimaryData(null)
                    pageDataStore.setSecondaryData(null)
                    refreshPage(action?.shouldShowLoader ?: true, action)
                }
            }
            21 -> handleNitroOverlay(value)
            22 -> (target as TriviaLobbyFragment).apply {
                // Any non-null event triggers a lobby refetch, and its payload is not read.
                val event = value as Event?
                event?.let {
                    viewModelLobby.fetchData()
                }
            }
            23 -> {
                (target as WriteReviewFragment).apply {
                    // The value must be a non-null ActionItemData.
                    handleAction(value as ActionItemData)
                }
            }
            // The same update as BaseFeedFragment's own bookmark and feed-event observers.
            24 -> (target as BaseFeedFragment<*>).let { fragment ->
                fragment.getAdapter().updateMatchingItems(value!!, fragment.getViewModel()::shouldUpdateItem)
            }
            25 -> handleFeedPostAction(value)
            26 -> handleFeedbackAction(value)
            27 -> handleObpResource(value)
            28 -> handleReviewVisibility(value)
            else -> handleAutoPayButton(value)
        }
    }

    /**
     * The value is a pair holding a message id and the read-receipt response for that message.
     */
    private fun handleReadReceipts(value: Any?) {
        with(target as ReadReceiptsFragment) {
            val pair = value as Pair<*, *>
            val response = pair.second as ChatCoreBaseResponse<*>

            when (response.status) {
                ChatCoreApiStatus.LOADING -> {
                    // While loading, only the progress bar is shown, and the list keeps its
                    // current rows.
                    readProgressBar?.visibility = View.VISIBLE
                }

                ChatCoreApiStatus.SUCCESS -> {
                    // Rows are built only when the response body reports success. Otherwise the
                    // list is left alone, but the progress bar is still hidden below.
                    if ((response.body as ReadReceiptsResponse?)?.success == true) {
                        // This is null when the view model or its repo is missing, and in that
                        // case the adapter is not touched.
                        val participantItemDataList: ArrayList<ParticipantInfoItemData>? =
                            viewModel?.repo?.let {
                                ArrayList<ParticipantInfoItemData>().apply {
                                    (response.body as ReadReceiptsResponse?)?.events?.readEvents?.let { events ->
                                        for (event in events) {
                                            val userId = event.userId
                                            val clientId = event.clientId
                                            val userName = event.userName
                                            val profileImageUrl = event.photoUrl
                                            val timestamp = event.timestamp

                                            // An event missing any of its five fields is skipped
                                            // without notice, so the list can be shorter than the
                                            // events received.
                                            if (userId != null && clientId != null && userName != null &&
                                                profileImageUrl != null && timestamp != null
                                            ) {
                                                val readTimestamp = timestamp.toLong()
                                                val sequence = clientId.toInt()
                                                // Whether a row counts as sender or receiver is
                                                // decided by ChatUtils.isCurrentUserMessage from the
                                                // client id and user id.
                                                val ownerType =
                                                    if (ChatUtils.isCurrentUserMessage(
                                                            sequence,
                                                            userId,
                                                        )
                                                    ) {
                                                        OwnerType.SENDER
                                                    } else {
                                                        OwnerType.RECEIVER
                                                    }

                                                // Each row shows the reader's name and photo with a
                                                // "date • time" label, both formatted from the same
                                                // read timestamp.
                                                val item = ParticipantInfoItemData(
                                                    OwnerData(
                                                        ownerType = ownerType,
                                                        ownerClientId = sequence,
                                                        ownerId = userId,
                                                        ownerName = TextData(text = userName),
                                                        ownerPicture = ImageData(
                                                            url = profileImageUrl,
                                                        ),
                                                    ),
                                                    TextData(
                                                        text = "${ChatTimeFormatter.formatDate(readTimestamp)} • ${ChatTimeFormatter.formatTime(readTimestamp)}",
                                                    ),
                                                    null,
                                                    null,
                                                )
                                                add(item)
                                            }
                                        }
                                    }
                                }
                            }

                        // A response for a different message than the one this fragment shows is
                        // dropped, so a late reply cannot overwrite the current list.
                        if (pair.first == internalMessageId) {
                            if (participantItemDataList != null) {
                                // Clearing before addAll makes the new list replace the old one
                                // instead of adding to it.
                                adapter.clearData()
                                adapter.addAll(participantItemDataList)
                            }
                        }
                    }
                    readProgressBar?.visibility = View.GONE
                }

                ChatCoreApiStatus.ERROR -> {
                    readProgressBar?.visibility = View.GONE
                }

                // A logout error only notifies the listener and leaves the progress bar as it is.
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    listener?.onCompleted()
                }

                else -> Unit
            }
        }
    }

    /**
     * The value must be NitroOverlayData. Its overlay type controls the overlay, the chat holder
     * and the list.
     */
    private fun handleNitroOverlay(value: Any?) {
        with(target as ZPayDiningStatusFragment) {
            val nitroOverlayData = value as NitroOverlayData
            val isOverlayShown = nitroOverlayData.overlayType != 0

            overlay.let { baseNitroOverlay ->
                (baseNitroOverlay as BaseNitroOverlay<NitroOverlayData>).setItem(nitroOverlayData)
            }
            // The chat holder is visible only when the overlay type is 0, and any other type hides
            // it.
            chatHolder?.visibility = if (isOverlayShown) View.GONE else View.VISIBLE

            // Type 1 also empties the adapter. Other non-zero types hide the chat holder but keep
            // the rows.
            if (nitroOverlayData.overlayType == 1) {
                adapter.clearData()
            }
        }
    }

    private fun handleFeedPostAction(value: Any?) {
        with(target as FeedPostFragment) {
            // The action is handed to the feed initializer's communicator together with the
            // fragment's activity. When no communicator instance exists, the action is dropped.
            val data = value as ActionItemData?
            val communicator = com.zomato.reviewsFeed.init.FeedInitializer.instance
            if (communicator != null) {
                communicator.handleActionItem(activity, data)
            }
        }
    }
    private fun handleFeedbackAction(value: Any?) {
        with(target as FeedbackFragment) {
            // The value must be a non-null ActionItemData.
            val data = value as ActionItemData
            handleActionItemData(data)
        }
    }
    private fun handleObpResource(value: Any?) {
        // SUCCESS schedules content delivery and ERROR shows the no-content view, while LOADING
        // and other statuses change nothing.
        with(target as ObpBaseFragment) {
            val resource = value as Resource<*>
            when (resource.status) {
                // A non-null list is delivered through ObpDispatchRunnable on the fragment's
                // handler after a 700 ms delay, so it reaches the screen later than the emission.
                // A null list is ignored.
                Resource.Status.SUCCESS -> {
                    (resource.data as List<*>?)?.let { data ->
                        handler.postDelayed(ObpDispatchRunnable(0, this, data), 700)
                    }
                }

                Resource.Status.ERROR -> {
                    binding?.noContentView?.apply {
                        visibility = View.VISIBLE
                        // Type 1 is used when a network is available and 0 when offline. Refresh
                        // refetches the tab content.
                        setNoContentViewType(
                            if (NetworkUtils.isNetworkConnected()) {
                                1
                            } else {
                                0
                            },
                        )
                        // Each error resets the refresh click listener on the no-content view, and
                        // the new one replaces the old.
                        setOnRefreshClickListener {
                            setupTabContent()
                        }
                    }
                }

                else -> Unit
            }
        }
    }
    private fun handleReviewVisibility(value: Any?) {
        with(target as ReviewDisplayFragment) {
            // The first flag controls the no-reviews container and the second controls the
            // remove-all-filters container. Both are set on every emission.
            val value = value as Pair<Boolean, Boolean>
            noReviewsFoundContainer?.let {
                it.visibility = if (value.first) View.VISIBLE else View.GONE
            }
            removeAllFiltersContainer?.let {
                it.visibility = if (value.second) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * Reached by kind 29 and by every other kind no earlier branch matches.
     */
    private fun handleAutoPayButton(value: Any?) {
        with(target as AutoPayBottomSheetFragment) {
            val status = value as Boolean
            // True shows the loader on the submit button and false hides it. A null value fails
            // the cast.
            submitButton.showLoader(status)
        }
    }
}
