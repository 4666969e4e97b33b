/*
 * Routes LiveData emissions from many unrelated screens through one Observer. The integer branch
 * picks the handler, and the target is cast to the owner that handler expects. Each branch casts
 * the emitted value to the type its source publishes, then updates views, adapters, view-model
 * state or navigation on that owner. The branch and target must be paired when the dispatcher is
 * built, because a mismatched pair fails the cast at the first emission. Any branch outside 0 to
 * 28 falls through to the review list handler at the end.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.text.TextUtils
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.views.reviews.bottomsheet.ReviewResolutionBottomSheet
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.library.mediakit.utils.ButtonViewUtils
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.reviewsFeed.reviewv2.views.ReviewListFragment
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.utils.AnimationUtility

import java.io.Serializable

/**
 * Shared observer; [branch] selects which screen's handler runs and [target] is the owner it acts on.
 */
class LiveDataDispatcher(val target: Any, val branch: Int): Observer<Any?> {
    /**
     * Runs on every emission, and the value may be null. Branches that cast with a non-nullable
     * type need a non-null emission, or the cast throws.
     */
    override fun onChanged(it: Any?) {
        when(branch) {
            0 -> {
                val self = (target as CartFragment)
                // The emitted value is ignored, so any emission just triggers a cart refresh.
                self.refreshCart()
            }
            
            1 -> {
                val self = (target as CartFullPageFragment)
                // The value is cast nullably, so a null emission is passed on to setupFloatingView
                // along with the fragment's container.
                self.setupFloatingView(self.floatingViewContainer, it as TabFloatingViewData?)
            }
            
            2 -> {
                val self = (target as ChangeCustomizationFragment)
                val data = it as CustomizationHelperData
                // Customisations with an empty or whitespace-only item id are dropped. A missing
                // view model also skips the update through the safe call.
                if (!data.itemId.isBlank()) {
                    self.viewModel?.updateCustomization(data)
                }
            }
            
            3 -> {
                val self = (target as MenuCustomizationFragment)
                val activity = self.activity
                // Opening the menu needs both a live activity and the fragment's own flag; if
                // either is missing, the emitted page data is ignored.
                if (activity != null && self.shouldOpenNextPage) {
                    val model = (it as NextPageDataHealthy).getMenuCartModel()
                    val bundle = Bundle()
                    bundle.putSerializable("init_model", model)
                    bundle.putBoolean("IS_BOTTOM_SHEET_MODE", true)
                    // The intent is null when OrderingActions has no instance. putExtra is then
                    // skipped and a null intent is stored in the bundle.
                    val intent = com.library.zomato.ordering.init.OrderingActions.instance?.buildIntent(model.resId, activity)
                    val extraBundle = Bundle()
                    val queryParamsMap = model.queryParams
                    // The safe cast yields null when the query map is not Serializable, so the
                    // extra bundle then carries a null entry under this key.
                    extraBundle.putSerializable("query_params_map", queryParamsMap as? Serializable)
                    intent?.putExtra("EXTRA_BUNDLE", extraBundle)
                    // Nests the built intent inside the menu bundle under the standard
                    // intent-extra key, with the query params in the intent's own extra bundle.
                    bundle.putParcelable("android.intent.extra.INTENT", intent)
                    OrderSDK.openMenu(model.resId, activity, bundle, null, "")
                }
            }
            
            4 -> {
                val self = (target as MenuSearchFragment)
                val adapter = self.adapter
                val data = it as MenuAccordionUpdateData
                // ADD, REMOVE and UPDATE each act at data.position, and any other state is
                // ignored. Each case needs its payload present, and ADD and UPDATE also need a
                // non-null adapter.
                when(data.state) {
                    AccordionState.ADD -> {
                        val dataList = data.dataList
                        if (dataList != null && adapter != null) {
                            adapter.addItemsAt(data.position, dataList)
                        }
                    }
                    
                    AccordionState.REMOVE -> {
                        val count = data.count
                        if (count != null) {
                            // The count is narrowed to Int before removal. With a null adapter the
                            // removal is skipped through the safe call.
                            val intValue = count.toInt()
                            adapter?.removeItemRange(data.position, intValue)
                        }
                    }
                    
                    AccordionState.UPDATE -> {
                        val updateItemData = data.updateItemData
                        if (updateItemData != null && adapter != null) {
                            adapter.updateItemAt(data.position, updateItemData)
                        }
                    }
                    
                    else -> {
                    }
                }
            }
            
            5 -> {
                val self = (target as MenuTabViewModel)
                // The pair carries the pill name first and a numeric index second. The index is
                // converted to Int and passed before the name, so an emitter that swaps the order
                // fails these casts.
                val pair = it as Pair<*, *>
                val first = pair.first as String
                self.onPillSelected((pair.second as Number).toInt(), first)
            }
            
            6 -> {
                val self = (target as OfferItemSelectionSheetFragment)
                val list = it as List<UniversalRvData>?
                if (self.activity != null) {
                    val activity = self.activity
                    // The second check also rejects an activity that is finishing, so the adapter
                    // is not touched while the screen is closing.
                    if (activity != null && !activity.isFinishing) {
                        // A null or empty list closes the sheet. dismissAllowingStateLoss does not
                        // throw if the state was already saved.
                        if (list == null || list.isEmpty()) {
                            self.dismissAllowingStateLoss()
                        } else {
                            self.adapter?.setItems(list)
                        }
                    }
                }
            }
            
            7 -> {
                val self = (target as PromoActivity)
                val isLoading = it as Boolean
                // True hides the content view and shows the loader, and false hides the loader and
                // shows the content, so the two are toggled as a pair.
                if (isLoading) {
                    self.pageStateHelper.binding.contentView.setVisibility(View.GONE)
                    self.pageStateHelper.showLoading()
                } else {
                    self.pageStateHelper.hideLoading()
                    self.pageStateHelper.showContent()
                }
            }
            
            8 -> {
                val self = (target as CheckPhoneVerificationFragment)
                val response = it as Resource<*>?
                if (response === null) {
                    self.isVerificationInProgress = false
                    Toast.makeText(self.hostActivity, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
                    return
                }
                val verifyPhoneResponse = response.data as VerifyPhoneResponse?
                when(response.status) {
                    Resource.Status.LOADING -> {
                        self.isVerificationInProgress = true
                    }
                    
                    Resource.Status.ERROR -> {
                        self.isVerificationInProgress = false
                        // The server message is used when present and non-empty; otherwise the
                        // generic error string is shown.
                        val message = if (verifyPhoneResponse != null && !TextUtils.isEmpty(verifyPhoneResponse.message)) {
                            verifyPhoneResponse.message
                        } else {
                            ResourceUtils.getString(R.string.error_try_again)
                        }
                        Toast.makeText(self.hostActivity, message, Toast.LENGTH_SHORT).show()
                    }
                    
                    Resource.Status.SUCCESS -> {
                        self.isVerificationInProgress = false
                        if (verifyPhoneResponse != null) {
                            // Code 1 passes the number and country to the host, which must be a
                            // PersonalDetailsActivity or the cast throws. Other codes schedule an
                            // OTP request only when the verification type is call, matched
                            // ignoring case, and do nothing otherwise.
                            if (verifyPhoneResponse.code == 1) {
                                (self.hostActivity as PersonalDetailsActivity).onPhoneVerified(self.phoneNumber, self.countryId)
                            } else if ("call".equals(self.verificationType, ignoreCase = true)) {
                                self.scheduleOtpRequest(self.phoneNumber, self.countryId)
                            }
                        }
                    }
                    
                    else -> {
                    }
                }
            }
            
            9 -> {
                val self = (target as UserAddressesActivity)
                self.refreshAddresses()
            }
            
            10 -> {
                val self = (target as LocationTagViewHolder)
                val showError = it as Boolean?
                if (showError == true) {
                    val textViewTagError: View? = self.binding?.textViewTagError
                    if (textViewTagError != null) {
                        textViewTagError.setVisibility(View.VISIBLE)
                        // The view is made visible before the shake so the animation is seen, and
                        // the shake runs for the holder's DURATION_MS.
                        AnimationUtility.animateShake(textViewTagError, LocationTagViewHolder.DURATION_MS)
                    }
                } else {
                    self.binding?.textViewTagError?.setVisibility(View.GONE)
                }
            }
            
            11 -> {
                val self = (target as AddressFieldViewHolder)
                val showHint = it as Boolean?
                val binding = self.binding
                if (binding != null) {
                    val root = binding.rootLayout
                    if (root != null) {
                        // A 200 ms fade is begun on the root before the visibility change, so the
                        // transition manager animates the hint toggle. Only true shows the hint;
                        // false and null hide it.
                        val transition: Transition = Fade()
                        transition.setDuration(200L)
                        transition.addTarget(com.appsflyer.R.id.image)
                        TransitionManager.beginDelayedTransition(root, transition)
                        binding.hintView.setVisibility(if (showHint == true) View.VISIBLE else View.GONE)
                    }
                }
            }
            
            12 -> {
                val self = (target as LocationMapFragment)
                val buttonData = it as ButtonData?
                if (self.isAddressBeforeMapFlow) {
                    // The button is stored even when null, so later reads see it cleared. A null
                    // value also hides both location button variants instead of updating them.
                    self.actionButton = buttonData
                    if (buttonData != null) {
                        self.updateLocationButtons()
                    } else {
                        self.binding.myLocationV2.setVisibility(View.GONE)
                        self.binding.myLocationV3.setVisibility(View.GONE)
                    }
                }
            }
            
            13 -> {
                val self = (target as SaveAddressFragment)
                val message = it as String?
                if (message !== null && self.isAdded()) {
                    KeyboardUtils.hideKeyboard(self.activity)
                    Toast.makeText(self.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            
            14 -> {
                // Hands the owner and the possibly null response data to
                // OrderScheduleSelectorFragment.populateFromResponse.
                OrderScheduleSelectorFragment.populateFromResponse(target as com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment, it as ResponseData?)
            }
            
            15 -> {
                val self = (target as AutoSuggestionTabsFragment)
                // The emitted value is ignored. Tabs load only when no tab snippet event is held
                // yet, which is also the case when the view model itself is null.
                val value = self.viewModel?.tabSnippetEvent?.value
                if (value === null) {
                    self.loadTabs()
                }
            }
            
            16 -> {
                val self = (target as ReviewResolutionBottomSheet)
                val data = it as ButtonData?
                if (data === null) {
                    self.bottomButton.setVisibility(View.GONE)
                } else {
                    self.bottomButton.setEnabled(false)
                    self.bottomButton.setClickable(false)
                    val backgroundView = self.bottomButton
                    // Copies only text, size and type from the emitted data and forces a grey 500
                    // background, so no other field of the source button is carried over.
                    val greyButtonData = ButtonData().apply {
                        text = data.text
                        size = data.size
                        type = data.type
                        bgColor = ColorData("grey", "500")
                    }
                    ButtonViewUtils.setupButton(backgroundView as? ViewGroup, greyButtonData)
                    self.bottomButton.setVisibility(View.VISIBLE)
                }
            }
            
            17 -> {
                val self = (target as FullScreenVideoPlayer2Activity)
                val rv = self.rv
                self.layoutManager.findFirstVisibleItemPosition()
                // Targets the item after currentPosition, and a null adapter counts as zero items.
                // For example, currentPosition 2 with 5 items scrolls toward position 3.
                val nextItem = self.currentPosition + 1
                if (nextItem <= (rv.adapter?.itemCount ?: 0)) {
                    rv.smoothScrollToPosition(nextItem)
                    // The scroll is smooth, so the view at nextItem may not be laid out yet.
                    // onPageSelected runs only when the layout manager already holds that view,
                    // using its adapter position.
                    val nextView = self.layoutManager.findViewByPosition(nextItem)
                    if (nextView != null) {
                        self.onPageSelected(rv.getChildAdapterPosition(nextView))
                    }
                }
            }
            
            18 -> {
                val self = (target as GiftCardBalanceFragment)
                val list = it as ArrayList<UniversalRvData>?
                val swipeRefreshLayout = self.swipeRefreshLayout
                // The refresh spinner is stopped on every emission, even when the list is null.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.setRefreshing(false)
                }
                if (list != null) {
                    // A non-null list is inserted at the top of the existing items rather than
                    // replacing them, and the overlay is hidden.
                    self.adapter?.addItemsAt(0, list)
                    self.overlay?.setVisibility(View.GONE)
                }
            }
            
            19 -> {
                val self = (target as GiftCardLandingPageFragment)
                val list = it as ArrayList<UniversalRvData>?
                if (list != null) {
                    // A non-null list replaces all adapter items; null is ignored.
                    self.adapter?.setItems(list)
                }
            }
            
            20 -> {
                val self = (target as HomeListGenericHeaderFragment)
                // The resource is cast non-nullably, so a null emission throws. Statuses not
                // listed here do nothing.
                val resource = it as Resource<*>
                when(resource.status) {
                    Resource.Status.SUCCESS -> {
                        self.handleSuccess(resource)
                    }
                    Resource.Status.ERROR -> {
                        self.showError()
                    }
                    Resource.Status.LOADING -> {
                        self.showLoading()
                    }
                    else -> {
                    }
                }
            }
            
            21 -> {
                (target as BaseGenericBottomSheet).setupHeader(it as GenericBottomSheetData.Header?)
            }
            
            22 -> {
                val self = (target as GenericListingFragment)
                self.setupToolbar(it as HeaderData?)
            }
            
            23 -> {
                val self = (target as AudioInputBottomSheetChatSDKFragment)
                // A null string is passed to setText, which shows empty text. A missing text view
                // skips the update.
                self.playingTimeText?.setText(it as String?)
            }
            
            24 -> {
                val self = (target as CrystalBottomSheetFragmentV2)
                val eventMessage = it as EventMessage
                val data = eventMessage.data
                // Only list payloads open the cooking-instruction sheet; any other payload,
                // including null, is ignored. The list is copied into a new ArrayList before it is
                // handed to the view model.
                if (data is List<*>) {
                    val instructions = ArrayList(data)
                    self.viewModel?.showInstructionBottomSheet(InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET.value, instructions)
                }
            }
            
            25 -> {
                val self = (target as CrystalFragmentV2VMImpl)
                // When delaying, the pending callback is posted to run after callbackDelay
                // milliseconds. Otherwise it is invoked at once on the observer's thread.
                if (self.shouldDelayCallback) {
                    self.getHandler().postDelayed(self.pendingCallback, self.callbackDelay)
                } else {
                    // Wraps the callback in a new Runnable, so nothing posted earlier is removed here
                    self.getHandler().removeCallbacks(self.pendingCallback)
                    self.pendingCallback.invoke()
                }
            }
            
            26 -> {
                val self = (target as ZPayDiningStatusFragment)
                val data = it as GenericDialogData?
                if (data != null) {
                    val fragment = GenericSnippetDialogFragment.newInstance(data, "DiningSdk")
                    fragment.show(self.getChildFragmentManager(), "ZPayDineoutStatusFragment")
                }
            }
            
            27 -> {
                val self = (target as BaseFeedPostFragment<*>)
                val detailRvData = it as UniversalRvData
                // Computed before any removal, so the scroll target is the current last row, which
                // may still be the overlay.
                val lastItemIndex = self.getAdapter().itemCount - 1
                val gridLayoutManager = self.getFeedRecyclerView().layoutManager as? GridLayoutManager
                // Scrolls only when a GridLayoutManager is in use and the last row is not
                // completely visible; any other layout manager skips the scroll.
                if (gridLayoutManager != null && gridLayoutManager.findLastCompletelyVisibleItemPosition() < lastItemIndex) {
                    ViewUtils2.resetScroll(lastItemIndex, self.getFeedRecyclerView())
                }
                // A trailing overlay row is removed before the index search, so the new item is
                // not placed after it.
                if (self.getAdapter().getItemOrNull(self.getAdapter().itemCount - 1) is UniversalOverlayData) {
                    self.getAdapter().removeItemAt(self.getAdapter().itemCount - 1)
                }
                // Walks back to the last FeedSnippetType11Data; falls back to the last index
                var last11dataIndex = self.getAdapter().items.lastIndex
                while (true) {
                    if (self.getAdapter().getItemOrNull(last11dataIndex) == null) {
                        last11dataIndex = self.getAdapter().items.lastIndex
                        break
                    }
                    if (self.getAdapter().getItemOrNull(last11dataIndex) is FeedSnippetType11Data) {
                        break
                    }
                    last11dataIndex--
                }
                // Example: items [header, type11, reply, reply] start at index 3, step back past
                // both replies and stop at 1, so the new item is inserted at 2, right after the
                // last type-11 snippet.
                self.getAdapter().addItemAt(last11dataIndex + 1, detailRvData)
            }
            
            28 -> {
                val self = (target as ReviewDisplayFragment)
                val shouldReset = it as Boolean?
                if (shouldReset != null && shouldReset) {
                    val fragment = self.getChildFragmentManager().findFragmentByTag("ReviewListFragment")
                    val reviewListFragment = fragment as? ReviewListFragment
                    reviewListFragment?.getViewModel()?.requestType = RequestType.NORMAL
                }
            }
            
            else -> {
                // Reached by every branch value not matched above, so the target must be a
                // ReviewListFragment for each such value.
                val self = (target as ReviewListFragment)
                val pair = it as Pair<*, *>
                // Error results are dropped entirely, leaving hasNextPage and the list untouched.
                // Otherwise hasNextPage is set before the resource is handled.
                if ((pair.first as Resource<*>).status != Resource.Status.ERROR) {
                    val first = pair.first as Resource<*>
                    val booleanValue = pair.second as Boolean
                    self.getViewModel().hasNextPage = booleanValue
                    self.handleResourceState(first as Resource<List<UniversalRvData>>)
                }
            }
            
        }
    }
    
}
