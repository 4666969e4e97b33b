/*
 * Routes a tapped view to one of many screen-specific handlers, chosen by an integer action id and
 * applied to a target object passed in when the listener is built. Each branch casts the target to
 * the type that id expects and then calls into that object's listeners, view models or host
 * activity. Some branches only close or go back; others send tracking events, request permissions,
 * or start network calls. The listener keeps no state of its own beyond the target and id it was
 * built with. Any id the branches do not list is handled as the feedback-submit action.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.api.OrderApi
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuItemViewHolder
import com.library.zomato.ordering.menucart.views.MenuStoriesFragment
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.offerwall.view.PromoFragmentV2
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.order.ordersummary.OrderSummaryAdapter
import com.library.zomato.ordering.order.ordersummary.data.YourOrderData
import com.library.zomato.ordering.orderscheduling.OrderSchedulingTabFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.upload.OrderUploadCallback
import com.library.zomato.ordering.upload.OrderUploadManager
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardDetailActivity
import com.zomato.android.zcommons.search.viewholders.RecommendedSearchViewHolder
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewView
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.activities.CallbackDialogListener
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.network.response.Questionnaire
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.views.QuestionsTagsView
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.sexyadapter.SexyAdapter
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import okhttp3.FormBody

/**
 * The target and action id are fixed at construction. Each id expects one target type, and a
 * mismatch only fails at click time with a ClassCastException.
 */
class ClickDispatcher(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ids 0 to 28 have their own branches. Every other value, including negatives, falls to
        // the else branch, which casts the target to FeedbackActivity.
        when (actionId) {
            0 -> {
                val paymentsSectionViewHolder = target as PaymentsSectionViewHolder
                // The cross action is called with a null argument. When no listener is attached,
                // the tap does nothing.
                paymentsSectionViewHolder.listener?.onCrossClicked(null)
            }
            1 -> {
                val promoHeaderViewHolder = target as PromoHeaderViewHolder
                // The promo data is tracked with the "tap" type and no extra fields, and only then
                // does the header's own click handling run.
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    promoHeaderViewHolder.promo,
                    "tap",
                    null,
                    null,
                    null
                )
                promoHeaderViewHolder.onHeaderClicked()
            }
            2 -> {
                val menuRecommendationItemView = target as MenuRecommendationItemView
                val menuItemData = menuRecommendationItemView.menuItemData
                // With no item data bound, the tap is ignored. The position comes from the item's
                // own recommendation index, not from the adapter.
                if (menuItemData != null) {
                    menuRecommendationItemView.listener.onMenuItemClicked(
                        menuItemData,
                        menuItemData.positionInRecommendationList
                    )
                }
            }
            3 -> {
                val locationViewHolder = target as LocationViewHolder
                locationViewHolder.communicator.onLocationChangeClicked()
            }
            4 -> {
                (target as CartItemViewHolder).listener.onPrimaryAction()
            }
            5 -> {
                val cartFragment = target as CartFragment
                // The back tap is tracked with false before the host activity goes back. A
                // detached fragment has no activity, so only the tracking happens.
                cartFragment.getViewModel()?.trackBackButtonTap(false)
                cartFragment.activity?.onBackPressed()
            }
            6 -> {
                val actionCallback = target as MenuItemViewHolder.ActionCallback
                actionCallback.onAction()
            }
            7 -> {
                val menuCartActivity = target as MenuCartActivity
                menuCartActivity.handleBackClick()
            }
            8 -> {
                val tempMenuCustomizationFragment = target as MenuCustomizationFragment
                // Cloning and the ZMenuItem cast can throw. Any exception is logged and swallowed,
                // so the sheet still closes below.
                try {
                    if (tempMenuCustomizationFragment.getCustomisationViewModel()?.getSelectedMenuItem() != null) {
                        // Keep a copy of the item as it was before the customisation screen closes
                        tempMenuCustomizationFragment.originalMenuItem =
                            tempMenuCustomizationFragment.getCustomisationViewModel()?.getSelectedMenuItem()?.clone() as ZMenuItem
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
                // This runs whether or not the copy above succeeded, and whether or not an item
                // was selected.
                tempMenuCustomizationFragment.dismissSheet(false)
            }
            9 -> {
                val fragment = target as MenuStoriesFragment
                // A story paused by touch is passed true, and any other state is passed false.
                if (fragment.isPausedByTouch) {
                    fragment.togglePlayback(true)
                } else {
                    fragment.togglePlayback(false)
                }
            }
            10 -> {
                (target as SpecialInstructionsBottomSheet).activity?.onBackPressed()
            }
            11 -> {
                val promoFragmentV2 = target as PromoFragmentV2
                // The apply runs only when the view model allows it and the edit text holds text.
                // A missing edit text counts as empty, because TextUtils.isEmpty returns true for
                // null.
                if (promoFragmentV2.viewModel.isPromoApplyAllowed() &&
                    !TextUtils.isEmpty(if (promoFragmentV2.promoEditText != null) promoFragmentV2.promoEditText!!.text else null)
                ) {
                    KeyboardUtils.hideKeyboard(promoFragmentV2.activity)
                    val model = promoFragmentV2.viewModel
                    val textToConsume =
                        if (promoFragmentV2.promoEditText == null) null else promoFragmentV2.promoEditText!!.text
                    // The guard above already ensures text is present, so the empty-string
                    // fallback only keeps the argument non-null.
                    model.onPromoCodeEntered(textToConsume ?: "")
                }
            }
            12 -> {
                val locationMapFragment = target as LocationMapFragment
                val hostRef = locationMapFragment.hostRef
                // The host is read through hostRef. When either the reference or the object it
                // holds is null, the analytics event is skipped, but the location button is still
                // handled.
                val host = if (hostRef != null) hostRef.get() else null
                if (host != null) {
                    host.searchViewModel?.postAnalyticsEvent("LocationMapScreenCurrentLocationTapped")
                }
                locationMapFragment.handleLocationButtonClick()
            }
            13 -> {
                (target as OrderSummaryActivity).onBackPressed()
            }
            14 -> {
                val orderSummaryAdapter = target as OrderSummaryAdapter
                // Favourite toggle: it needs a listener, a stored access token and a network
                // connection. A missing token opens login, and no network shows a toast.
                if (orderSummaryAdapter.listener != null) {
                    // A missing or empty access_token is treated as logged out, and the flow goes
                    // to login with the ADD_FAVORITE action.
                    if (!TextUtils.isEmpty(BasePreferencesManager.getString("access_token", ""))) {
                        // The listener must be an OrderSummaryActivity.AdapterListener, or this
                        // cast throws.
                        val activity = (orderSummaryAdapter.listener as OrderSummaryActivity.AdapterListener).activity
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            (activity.recyclerView.adapter as OrderSummaryAdapter).showFavoriteLoader()
                            val presenter = activity.presenter
                            // The presenter is registered with UploadManager before the request is
                            // built and sent.
                            UploadManager.getInstance().addListener(presenter)
                            val uploadManager = OrderUploadManager.getInstance()
                            val tabId = presenter.currentTab.id
                            // 1 marks the tab as favorite, 0 removes it
                            val favoriteAction = if (!presenter.currentTab.isFavorite()) 1 else 0
                            val tab = presenter.currentTab
                            // Each non-null listener of OrderUploadManager gets onStart with the
                            // request type before the network call starts. Null entries are
                            // skipped.
                            for (uploadListener in uploadManager.listeners) {
                                if (uploadListener == null) {
                                    continue
                                }
                                uploadListener.onStart(if (favoriteAction == 1) 1701 else 1702, 0, null)
                            }
                            // Worked example: a tab that is not yet a favourite gives
                            // favoriteAction 1, so requestType is 1701 and action is "set". A tab
                            // that is already a favourite gives 1702 and "unset".
                            val requestType = if (favoriteAction == 1) 1701 else 1702
                            val actionValue = if (favoriteAction == 1) "set" else "unset"
                            // This is handed to the callback as the result to report on failure: a
                            // status string, the localized could-not-connect message, and false.
                            val failureResult = arrayOf<Any>(
                                "failed",
                                ResourceUtils.getString(R.string.could_not_connect),
                                false
                            )
                            // The form body carries exactly two fields, tab_id and action.
                            val builder = FormBody.Builder()
                            builder.add("tab_id", tabId)
                            builder.add("action", actionValue)
                            val headers = NetworkUtils.getNetworkHeaders()
                            // The request is enqueued asynchronously, and onClick carries on at
                            // once. OrderUploadCallback handles the response with the upload
                            // manager, failure result, tab, tab id and request type.
                            CommonsKitHelper.createService(OrderApi::class.java)
                                .favoriteOrder(BasePreferencesManager.getString("app_id", ""), headers, builder.build())
                                .enqueue(OrderUploadCallback(uploadManager, failureResult, tab, tabId, requestType) as retrofit2.Callback<com.zomato.restaurantkit.newRestaurant.data.GsonGenericFavOrderResponse>)
                            val recyclerView = activity.recyclerView
                            // The adapter items are scanned for the first non-null item of type 4
                            // that is YourOrderData. One event is sent with that item's isFavorite
                            // value. When there is no match, no event is sent.
                            if (recyclerView != null && recyclerView.adapter is OrderSummaryAdapter) {
                                val adapter: SexyAdapter = activity.recyclerView.adapter as OrderSummaryAdapter
                                if (adapter.items != null) {
                                    for (i in 0 until adapter.items.size) {
                                        val item = adapter.items[i] as CustomRecyclerViewData?
                                        if (item != null && item.getType() == 4 && item is YourOrderData) {
                                            val eventBuilder = EventRecord.Builder()
                                            eventBuilder.eventName = "order_mark_as_favorite_tapped"
                                            eventBuilder.value1 = item.isFavorite.toString()
                                            Jumbo.sendEvent(eventBuilder.build())
                                            // This return leaves onClick entirely, so at most one
                                            // event is sent per tap.
                                            return
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without a network, only this toast appears. No loader is shown and
                            // no request is made.
                            Toast.makeText(
                                activity,
                                ResourceUtils.getString(R.string.emptycases_no_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        ZUtil.openLoginFlow(
                            (orderSummaryAdapter.listener as OrderSummaryActivity.AdapterListener).activity,
                            UserLoggedInAction.ADD_FAVORITE
                        )
                    }
                }
            }
            15 -> {
                val orderSchedulingTabFragment = target as OrderSchedulingTabFragment
                val rvTimeSlots = orderSchedulingTabFragment.timeSlotsRecycler
                // getChildViewHolder requires v to be a direct child of this RecyclerView. The
                // clicked slot's layout position is the scroll destination.
                val viewHolder = rvTimeSlots.getChildViewHolder(v)
                rvTimeSlots.smoothScrollToPosition(
                    viewHolder?.layoutPosition ?: -1
                )
            }
            16 -> {
                val fragment = target as GiftCardCustomisationFragment
                // Going back happens only while the fragment is added and its activity is neither
                // finishing nor destroyed. Otherwise the tap is ignored.
                val addedFragment = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        activity.onBackPressed()
                    }
                }
            }
            17 -> {
                val dateRangePickerFragment = target as DateRangePickerFragment
                val viewModel = dateRangePickerFragment.viewModel
                // The listener is told twice, first that the range was cleared and then that a
                // null-to-null range was selected. When listenerRef holds nothing, both calls are
                // skipped, but the dialog is still dismissed.
                viewModel.listenerRef.get()?.onCleared()
                viewModel.listenerRef.get()?.onRangeSelected(null, null)
                dateRangePickerFragment.dismiss()
            }
            18 -> {
                (target as GenericListingActivity).finish()
            }
            19 -> {
                val fragment = target as GenericSnippetDialogFragment
                var trackData = false
                // This is null when the dialog data, footer or second button is missing. In that
                // case no click is tracked.
                val baseTrackingData =
                    fragment.dialogData?.footer?.bottomButton2 as BaseTrackingData?
                if (baseTrackingData != null && !baseTrackingData.disableClickTracking()) {
                    trackData = true
                }
                if (trackData) {
                    // Click tracking also needs the global provider and its tracking provider. If
                    // either is absent, tracking is silently skipped.
                    val configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (configProvider != null) {
                        val provider = configProvider.trackingProvider
                        if (provider != null) {
                            provider.trackClick(fragment.dialogData?.footer?.bottomButton2)
                        }
                    }
                }
                // A "dismiss" action closes the dialog without telling the listener. Any other
                // action, including a null one, goes to the listener if one is set.
                if (fragment.dialogData?.footer?.bottomButton2?.clickAction?.actionType == "dismiss") {
                    fragment.dismiss()
                } else if (fragment.listener != null) {
                    fragment.listener!!.onActionItemSelected(
                        fragment.dialogData?.footer?.bottomButton2?.clickAction
                    )
                }
            }
            20 -> {
                val activity = target as Activity
                // On Android 12 and above, the whole locationPermissions array is requested. Below
                // that, only its first entry is requested. Both use request code 3, which the
                // activity's permission result handling must match.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(
                        activity,
                        PermissionChecks.locationPermissions,
                        3
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            PermissionChecks.locationPermissions[0]
                        ), 3
                    )
                }
            }
            21 -> {
                (target as ReferralScratchCardDetailActivity).onBackPressed()
            }
            22 -> {
                val recommendedSearchViewHolder = target as RecommendedSearchViewHolder
                if (recommendedSearchViewHolder.interaction != null) {
                    // The interaction must be an AutoSuggestionV14Fragment, or this cast throws.
                    val fragment = recommendedSearchViewHolder.interaction as AutoSuggestionV14Fragment
                    // Recent searches are cleared for every source. The trigger source only
                    // decides whether the clear event is sent.
                    fragment.viewModel?.clearRecentRearches()
                    val triggerSource = fragment.viewModel?.triggerSource
                    val autoSuggestionTrackingSource =
                        when (triggerSource) {
                            // The order-history sources (cases 1 and 2 of the switch) are not tracked.
                            com.zomato.dining.search.AutoSuggestionPageSource.O2_HISTORY -> 1
                            com.zomato.dining.search.AutoSuggestionPageSource.O2_HISTORY_TAB -> 2
                            else -> -1
                        }
                    // Worked example: an O2_HISTORY source maps to 1 and sends nothing. Any other
                    // source, null included, maps to -1 and sends "recommended_search_event" with
                    // "clear" and "0".
                    if (autoSuggestionTrackingSource != 1 &&
                        autoSuggestionTrackingSource != 2
                    ) {
                        val eventBuilder = EventRecord.Builder()
                        eventBuilder.eventName = "recommended_search_event"
                        eventBuilder.value1 = "clear"
                        eventBuilder.value2 = "0"
                        eventBuilder.value3 = null
                        Jumbo.sendEvent(eventBuilder.build())
                    }
                }
            }
            23 -> {
                val activity = target as ZStoriesActivity
                // The retry hides the error view and shows the loader before prepareReload. Both
                // views are nullable, so missing views are skipped.
                activity.errorView?.visibility = View.GONE
                activity.loaderView?.visibility = View.VISIBLE
                activity.prepareReload()
                if (activity.piggybackWrapper != null) {
                    activity.piggybackWrapper!!.currentIndex
                    // Before the first load succeeds (state INITIAL), the initial data is fetched
                    // again. Otherwise the stored pendingRequest is retried.
                    if (activity.state == ZStoriesActivity.State.INITIAL) {
                        activity.loadInitialData()
                    } else {
                        activity.loadStories(activity.pendingRequest)
                    }
                }
            }
            24 -> {
                val fragment = target as ZStoryFragmentType2
                val addedFragment = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    // The bottom action runs only while the fragment is added and its activity is
                    // alive.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val bottomButton = fragment.storyData?.bottomContainer
                        if (bottomButton != null) {
                            // The click action always goes through the action-item resolver flow
                            // first. A "dismiss" action then also finishes the activity.
                            fragment.handleClickAction(
                                bottomButton.clickAction,
                                FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                                null
                            )
                            if (bottomButton.clickAction?.actionType == "dismiss") {
                                activity.finish()
                            }
                        }
                    }
                }
            }
            25 -> {
                val zStoryFragmentType6 = target as ZStoryFragmentType6
                // The story tap is tracked only when a story listener is set.
                if (zStoryFragmentType6.storyListener != null) {
                    zStoryFragmentType6.storyListener!!.trackStoryTap(zStoryFragmentType6.storyData)
                }
            }
            26 -> {
                val cameraPreviewView = target as CameraPreviewView
                val previewData = cameraPreviewView.previewData
                // With no preview data, the tap is ignored, and the interaction is never called.
                if (previewData != null) {
                    cameraPreviewView.interaction.onPreviewClicked(previewData)
                }
            }
            27 -> {
                val activity = target as CallbackActivity
                // The restart tap is tracked first. The dialog is then built from
                // callbackResolvedPopup. A null popup gives null image, title and actions, and a
                // non-blocking dialog.
                AnalyticsTracker.trackEvent("CALLBACK_RESTART_CTA_CLICKED")
                val dialogFragmentBuilder = ChatSDKDialogFragment.ChatSDKDialogBuilder(activity)
                dialogFragmentBuilder.viewData = ChatSDKDialogViewData(
                    activity.callbackResolvedPopup?.image,
                    activity.callbackResolvedPopup?.title,
                    null,
                    activity.callbackResolvedPopup?.positiveAction,
                    activity.callbackResolvedPopup?.neutralAction,
                    activity.callbackResolvedPopup?.isBlocking ?: false
                )
                // CallbackDialogListener, built around the activity, receives the dialog's button
                // callbacks.
                dialogFragmentBuilder.listener = CallbackDialogListener(activity)
                dialogFragmentBuilder.show()
            }
            28 -> {
                val activity = target as ChatSdkShareLocationActivity
                val googleMap = activity.googleMap
                var shouldLog = true
                val cameraPosition = googleMap?.cameraPosition
                // This local target shadows the class property of the same name for the rest of
                // this branch.
                val target = cameraPosition?.target
                val viewModel = activity.viewModel
                // The location is fetched for the camera target, the point the map is centred on,
                // only when the map, camera position, target and view model all exist.
                if (googleMap != null && cameraPosition != null && target != null && viewModel != null) {
                    shouldLog = false
                    viewModel.getLocationData(target.latitude, target.longitude)
                }
                if (shouldLog) {
                    // This logs which part of the map chain was null. When only the view model is
                    // missing, all three flags read "false".
                    AnalyticsTracker.logEvent(
                        "API_DATA_NOT_AVAILABLE", mapOf(
                            Pair("functionName", "sendLocationButtonOnClick"),
                            Pair("isMapNull", (activity.googleMap == null).toString()),
                            Pair(
                                "isCameraPositionNull",
                                (activity.googleMap?.cameraPosition == null).toString()
                            ),
                            Pair(
                                "LOCATION_TARGET_NULL",
                                (activity.googleMap?.cameraPosition?.target == null).toString()
                            )
                        )
                    )
                }
            }
            else -> {
                // The else branch handles every action id not listed above.
                val feedbackActivity = target as FeedbackActivity
                val siblingChildren = feedbackActivity.tagsLayout
                // The keyboard is hidden for each QuestionsTagsView child with an edit text. Other
                // children are skipped.
                if (siblingChildren != null) {
                    for (i in 0 until siblingChildren.childCount) {
                        val child = siblingChildren.getChildAt(i)
                        if (child is QuestionsTagsView) {
                            val editText = child.editText
                            if (editText != null) {
                                ChatViewHelper.hideKeyboard(feedbackActivity, editText)
                            }
                        }
                    }
                }
                // The submit click is logged before the CSAT submission. Null values become the
                // string "null" through toString, including var2 when there is no view model.
                with(AnalyticsTracker) {
                    logEvent(
                        "CLICKED_FEEDBACK_SUBMIT",
                        mapOf(
                            Pair(
                                "var1",
                                feedbackActivity.viewModel?.getSelectedRating()?.ratingName.toString()
                            ),
                            Pair(
                                "var2",
                                feedbackActivity.viewModel?.let { feedbackViewModel ->
                                    // Answers keyed by question id
                                    val answers = HashMap<String, String?>()
                                    feedbackViewModel.repo.feedback?.selectedFeedbackRating?.questions?.forEach { question ->
                                        val questionId = question.questionID.toString()
                                        // Worked example: question 7, a multiselect where only the
                                        // option tagged "late" is selected, gives answers["7"] as
                                        // the JSON of ["late"]. A text question uses textAnswer,
                                        // and any other type uses "".
                                        val answer = when (question.questionType) {
                                            "text" -> question.textAnswer
                                            "multiselect", "singleSelect" -> question.options
                                                ?.filter { it.selected }
                                                ?.map { it.tag.toString() }
                                                ?.let { ChatCoreHelpers.toJsonString(it) }
                                            else -> ""
                                        }
                                        // Questions that share an id overwrite each other, so the
                                        // last one wins.
                                        answers[questionId] = answer
                                    }
                                    ChatCoreHelpers.toJsonString(answers)
                                }
                                    .toString()
                            ),
                            Pair(
                                "var3",
                                feedbackActivity.viewModel?.getSelectedRating()?.selectedData.toString()
                            ),
                            Pair(
                                "feedback_id",
                                feedbackActivity.feedbackId.toString()
                            )
                        )
                    )
                }
                // Submission needs the view model. Without it, the analytics event above is still
                // sent, but nothing is submitted.
                with(feedbackActivity.viewModel) {
                    if (this != null) {
                        val conversationId = feedbackActivity.conversationId
                        val feedbackId = feedbackActivity.feedbackId
                        val questionnaire = ArrayList<Questionnaire>()
                        // Every question becomes one Questionnaire entry, whatever its type.
                        // Options with null ids are dropped, and a question with null options gets
                        // a null id list.
                        repo.feedback?.selectedFeedbackRating?.questions?.forEach { question ->
                            val selectedOptionIds = question.options
                                ?.filter { it.selected }
                                ?.mapNotNullTo(ArrayList<Int>()) { it.id }
                            questionnaire.add(
                                Questionnaire(question.questionID, selectedOptionIds, question.textAnswer)
                            )
                        }
                        val feedbackRepo = repo
                        // Both rating ids come from the selected feedback rating and are null when
                        // no rating is selected.
                        val ratingId = feedbackRepo.feedback?.selectedFeedbackRating?.id
                        val feedbackRatingId = repo.feedback?.selectedFeedbackRating?.feedbackRatingId
                        // Conversation and feedback ids are read from the activity at tap time and
                        // passed to submitCSAT together with the collected answers.
                        feedbackRepo.submitCSAT(
                            SubmitCSAT(conversationId, feedbackId, ratingId, feedbackRatingId, questionnaire)
                        )
                    }
                }
            }
        }
    }
}
