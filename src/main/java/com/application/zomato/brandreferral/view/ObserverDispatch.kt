/*
 * Turns LiveData emissions into screen-specific UI work through one Observer class. Each instance
 * pairs a target (a fragment, activity, view model or MediatorLiveData) with an integer case id
 * that is fixed at construction. onChanged casts the target and the emitted value to the types
 * that case expects, then updates views, adapters, LiveData fields or navigation on that target.
 * The instance keeps no state beyond its two constructor fields, so it must be registered with a
 * target of the exact type its case casts to, or the target cast throws ClassCastException. Any
 * case id with no branch of its own, including negative ones, falls through to refreshing the cart
 * activity.
 */
package com.application.zomato.brandreferral.view

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.gold.newgold.history.GenericTabsResponse
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.gold.newgold.history.GoldHistoryPagerAdapter
import com.application.zomato.gold.newgold.history.Tab
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.login.LoginFlowState
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ClickDispatchListener as ViewClickListener
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel
import com.application.zomato.pro.planPage.v1.data.ProPlanPageBottomContainer
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.faq.GoldFaqFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.home.DeferredAdapterAction
import com.application.zomato.zfe.ZFEDashboardFragment
import com.application.zomato.zfe.ZFEPillData
import com.application.zomato.zfe.PillUtils
import com.application.zomato.zpl.ZPLFragment
import com.calvizo.calvizoCommonsKit.databinding.FrameContainerBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalBottomSheetFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.data.AddAction
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupView
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.EDVDialogButtonListener
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.zdatakit.utils.Utils
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

/**
 * Observer shared by several screens; [caseId] selects which screen's handler runs for [target].
 */
class ObserverDispatch(
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : Observer<Any?> {
    /**
     * The suppression covers generic casts such as List<UniversalRvData> and
     * Resource<GenericTabsResponse>. These only check the raw type at runtime, so an element of
     * the wrong type fails later, where it is used, rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The branch depends on caseId alone. Cases 4, 9, 12, 25 and 28 and the fallback ignore
        // value, so for them an emission only acts as a trigger.
        when (caseId) {
            0 -> {
                val fragment = target as BrandReferralFragment
                // The cast is nullable, so a null emission is not skipped. It reaches
                // ZTextData.create with the constant 22 and the grey colour still applied.
                val it = value as TextData?
                val titleView = fragment.toolbarTitle
                // The title is set only while the fragment's toolbar title view exists, so an
                // emission that arrives before the view is bound is dropped.
                if (titleView != null) {
                    ViewUtils2.setTextData(titleView, ZTextData.Companion.create(22, it, null, null, null, null, null, 0, R.color.sushi_grey_700))
                }
            }
            1 -> {
                val fragment = target as FeedingIndiaCartFragment
                // The cast to a list is unchecked per element, so the list is handed to the
                // adapter exactly as it was emitted.
                val dataList = value as List<UniversalRvData>
                val adapter = fragment.adapter
                // replaceItems takes the whole emitted list, so each emission has to carry the
                // complete set of cart rows.
                adapter.replaceItems(dataList)
            }
            2 -> {
                val activity = target as GoldHistoryActivity
                val resource = value as Resource<GenericTabsResponse>?
                if (resource != null) {
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            // On success, overlay type 0 is written both on the overlay and on its
                            // data object. setItem then passes the updated data back to the
                            // overlay.
                            activity.overlay?.overlayType = 0
                            val nitroOverlay = activity.overlay
                            if (nitroOverlay != null) {
                                val nitroOverlayData = nitroOverlay.data
                                nitroOverlayData?.setOverlayType(0)
                                nitroOverlay.setItem(nitroOverlayData)
                            }
                            val response = resource.data
                            if (response != null) {
                                // Only the first tab is examined. getItemAt with index 0 and the
                                // nullable cast allow a response that has no tabs.
                                val tab = ListUtils2.getItemAt(0, response.getTabs()) as Tab?
                                val tabTitle = tab?.getTitle()
                                // The tab bar is hidden only when the first tab's title exists and
                                // is empty. For example, titles [""] hide it, while [null],
                                // ["Past"] or no tabs at all keep it visible.
                                val isTabEmpty = tabTitle != null && tabTitle.length == 0
                                activity.tabLayout?.visibility = if (isTabEmpty) View.GONE else View.VISIBLE
                                val fragmentManager = activity.supportFragmentManager
                                // A new pager adapter is built from the response on every success,
                                // and the tab layout is then linked to the pager that now holds
                                // it.
                                val fragmentAdapter = GoldHistoryPagerAdapter(fragmentManager, response)
                                activity.viewPager?.adapter = fragmentAdapter
                                activity.tabLayout?.setupWithViewPager(activity.viewPager)
                                val titleString = response.getHeaderTitle()
                                if (titleString != null) {
                                    // A blank header title counts as absent, so the page title
                                    // keeps whatever text it already had instead of being cleared.
                                    val title = if (titleString.isBlank()) null else titleString
                                    if (title != null) {
                                        ViewUtils2.bindTextData(activity.pageTitle, ZTextData.Companion.create(26, null, title, null, null, null, null, android.R.attr.textColorPrimary))
                                    }
                                }
                                val buttonData = response.getHeaderRightActionButton()
                                // The right toolbar button is shown only when the response carries
                                // button data. A later response without that data hides a button
                                // shown earlier.
                                if (buttonData != null) {
                                    val toolbarRightButton = activity.toolbarRightButton
                                    toolbarRightButton?.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
                                    activity.toolbarRightButton?.visibility = View.VISIBLE
                                } else {
                                    activity.toolbarRightButton?.visibility = View.GONE
                                }
                            }
                        }
                        Resource.Status.LOADING -> {
                            // Loading writes type 2 on both the overlay and its data, while the
                            // error branch below writes 1 on the data object only.
                            activity.overlay?.overlayType = 2
                            val nitroOverlay = activity.overlay
                            if (nitroOverlay != null) {
                                val nitroOverlayData = nitroOverlay.data
                                nitroOverlayData?.setOverlayType(2)
                                nitroOverlay.setItem(nitroOverlayData)
                            }
                        }
                        Resource.Status.ERROR -> {
                            val nitroOverlay = activity.overlay
                            if (nitroOverlay != null) {
                                val nitroOverlayData = nitroOverlay.data
                                nitroOverlayData?.setOverlayType(1)
                                nitroOverlay.setItem(nitroOverlayData)
                            }
                        }
                        else -> {}
                    }
                }
            }
            3 -> {
                val activity = target as GenericFormActivity
                // The emitted action, null included, goes unchanged to the shared click-action
                // handler, with the activity as context and the action-item resolver flow type.
                val it = value as ActionItemData?
                ZomatoClickActionHandler.handleClickAction(it, activity, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
            }
            4 -> {
                val fragment = target as LegendsCalendarFragment
                // The emission is only a signal to close the screen by finishing the hosting base
                // activity. This happens only while the fragment is attached and its activity is
                // neither finishing nor destroyed, so an emission after teardown does nothing.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    val baseActivity = if (activity != null && !activity.isFinishing && !activity.isDestroyed) UiViewUtils.getBaseActivity(activity) else null
                    baseActivity?.finish()
                }
            }
            5 -> {
                val activity = target as ZomatoActivity
                // Only an explicit true, together with a language list that already holds a value,
                // starts observing languagesLiveData with the activity as lifecycle owner. Null or
                // false does nothing. Each qualifying true registers a further ObserverDispatcher
                // instance.
                val isGoldAllMealsEnabled = value as Boolean?
                if (isGoldAllMealsEnabled != null && isGoldAllMealsEnabled && LoginFlowState.languagesLiveData.getValue() != null) {
                    LoginFlowState.languagesLiveData.observe(activity, ObserverDispatcher(activity, 9))
                }
            }
            6 -> {
                val fragment = target as NotificationPrefsFragment
                // A null item or missing title data sets null text on the toolbar title instead of
                // leaving the old text.
                val item = value as TitleRvData?
                val titleView = fragment.toolbarTitle
                titleView.setText(item?.titleData?.text)
            }
            7 -> {
                val viewModel = target as PhoneVerificationViewModel
                // A null resource makes the when subject null, which matches no branch, so every
                // LiveData on the view model stays untouched.
                val resource = value as Resource<PhoneVerificationBaseResponse>?
                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        val success = resource?.data
                        // flow records whether a response body was handled. It stays false only
                        // when SUCCESS arrives with null data, and that case is then reported like
                        // a failed OTP request.
                        var flow = false
                        if (success != null) {
                            if (success.isSuccess) {
                                // ttl falls back to 0 when the body is not a VerifyPhoneResponse
                                // or has no ttl. The page id falls back to an empty string when no
                                // phone number is set.
                                val ttl = (success as? VerifyPhoneResponse)?.ttl ?: 0
                                val pageId = viewModel.phoneNumber ?: ""
                                val messageUuid = success.messageUuid
                                // messageEvent receives the triple (phone number, ttl, message id)
                                // before showLoader turns false, so main-thread observers of the
                                // event run first.
                                viewModel.messageEvent.setValue(Triple(pageId, ttl, messageUuid))
                                viewModel.showLoader.setValue(false)
                            } else {
                                // A body that reports failure uses its own message, or the generic
                                // OTP error string when it has none, and hides the loader.
                                val message = success.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                                viewModel.errorMessage.setValue(message)
                                viewModel.showLoader.setValue(false)
                            }
                            val flowName = viewModel.source
                            val pageId2 = viewModel.phoneNumber
                            // The tracked status is read back from errorMessage. After a
                            // successful body it is whatever error was last set on the view model,
                            // or an empty string if none was ever set.
                            val status = viewModel.errorMessage.getValue()
                            val status2 = status ?: ""
                            // The fifth argument is the body's success flag as text, for example
                            // "true" or "false". The two branches below that have no body send an
                            // empty string in that position.
                            ZTracker.trackNamedEvent("otp_request_status_phone_verification", flowName, pageId2, status2, success.isSuccess.toString(), "", "")
                            flow = true
                        }
                        if (!flow) {
                            // For a success with no body, otpGenerated is set to false, and the
                            // resource's message, or the generic error string, becomes the error
                            // message.
                            viewModel.otpGenerated.setValue(false)
                            val message2 = resource?.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                            viewModel.errorMessage.setValue(message2)
                            val flowName2 = viewModel.source
                            val pageId3 = viewModel.phoneNumber
                            val status = viewModel.errorMessage.getValue()
                            val status2 = status ?: ""
                            ZTracker.trackNamedEvent("otp_request_status_phone_verification", flowName2, pageId3, status2, "", "", "")
                        }
                    }
                    Resource.Status.ERROR -> {
                        // Errors prefer the resource's message over the generic string, hide the
                        // loader and are tracked with an empty success flag.
                        val message3 = resource?.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                        viewModel.errorMessage.setValue(message3)
                        viewModel.showLoader.setValue(false)
                        val flowName3 = viewModel.source
                        val pageId4 = viewModel.phoneNumber
                        val status = viewModel.errorMessage.getValue()
                        val status2 = status ?: ""
                        ZTracker.trackNamedEvent("otp_request_status_phone_verification", flowName3, pageId4, status2, "", "", "")
                    }
                    // LOADING only shows the loader. Statuses other than the three handled here
                    // are ignored.
                    Resource.Status.LOADING -> viewModel.showLoader.setValue(true)
                    else -> {}
                }
            }
            8 -> {
                val fragment = target as ProPlanPageV2Fragment
                // A null container hides the bottom action area. Otherwise the ribbon label is
                // styled and the buttons are appended, and only then is the area made visible.
                val content = value as ProPlanPageBottomContainer?
                val bottomActionContainer = fragment.bottomContainer
                if (content != null) {
                    val ribbonData = content.ribbonData
                    val tvContainerTextView = fragment.label
                    // The ribbon title is bound with the constant 21 and blue as its colour
                    // argument. A null ribbon gives a null title.
                    ViewUtils2.setTextData(tvContainerTextView, ZTextData.Companion.create(21, ribbonData?.title, null, null, null, null, null, 0, R.color.sushi_blue_500))
                    val tvContainerTextView2 = fragment.label
                    val alignment = ribbonData?.title?.alignment
                    // Gravity comes from the title's alignment when one is present; otherwise the
                    // raw value 17 is used.
                    val gravityTextView = if (alignment != null) ViewUtils2.getGravityFromAlignment(alignment) else 17
                    tvContainerTextView2.setGravity(gravityTextView)
                    val context2 = tvContainerTextView.context
                    // A colour that cannot be resolved from the ribbon data clears the label
                    // background instead of keeping an earlier one.
                    val bgColorInt = ViewUtils2.getColorFromData(context2, ribbonData?.bgColor)
                    if (bgColorInt != null) {
                        tvContainerTextView.setBackgroundColor(bgColorInt)
                    } else {
                        tvContainerTextView.setBackground(null)
                    }
                    val buttons = content.buttons
                    if (buttons != null) {
                        val context = fragment.bottomContainer.context
                        if (context != null) {
                            // Each button is built fresh as a ZButton with MATCH_PARENT layout
                            // params and appended to the container in list order.
                            buttons.forEachIndexed { index, item ->
                                val buttonContainer = fragment.bottomContainer
                                val zButton2 = ZButton(context)
                                zButton2.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                zButton2.setButtonData(item, R.dimen.dimen_0)
                                // Top spacing depends on the button type: buttons of type "text"
                                // use sushi_spacing_macro, and all other types use padding_side.
                                val topDimen = ViewUtils2.getDimenPixelSize(if (item.type == "text") R.dimen.sushi_spacing_macro else R.dimen.padding_side, zButton2.context)
                                val leftDimen = ViewUtils2.getDimenPixelSize(R.dimen.padding_side, zButton2.context)
                                val rightDimen = ViewUtils2.getDimenPixelSize(R.dimen.padding_side, zButton2.context)
                                // Only the last button gets extra bottom spacing. For example,
                                // with 3 buttons, index 2 gets sushi_spacing_extra, and indices 0
                                // and 1 get dimen_0.
                                val bottomDimen = ViewUtils2.getDimenPixelSize(if (index == buttons.size - 1) R.dimen.sushi_spacing_extra else R.dimen.dimen_0, zButton2.context)
                                ViewUtils2.setSpacing(zButton2, leftDimen, topDimen, rightDimen, bottomDimen)
                                // Clicks go to the shared click listener with the constant 1, the
                                // fragment and that button's own data.
                                zButton2.setOnClickListener(ViewClickListener(1, fragment, item))
                                buttonContainer.addView(zButton2)
                            }
                        }
                    }
                    bottomActionContainer.setVisibility(View.VISIBLE)
                } else {
                    bottomActionContainer.setVisibility(View.GONE)
                }
            }
            9 -> {
                val activity = target as QrCaptureActivity
                // The emitted value is ignored, and every emission calls handleCaptureEvent once.
                activity.handleCaptureEvent()
            }
            10 -> {
                val fragment = target as GoldFaqFragment
                val list = value as List<UniversalRvData>?
                val adapter = fragment.adapter
                // A null list empties the FAQ adapter instead of being skipped.
                adapter.replaceItems(list ?: emptyList())
            }
            11 -> {
                val fragment = target as ProMembershipRefundFragment
                // The cast is non-null, so a null emission fails here before the overlay is
                // touched.
                val data = value as NitroOverlayData
                val it = fragment.nitroOverlay
                (it as NitroOverlay<NitroOverlayData>).setItem(data)
                // Overlay type 1 also triggers the refund helper's error handling, after the
                // overlay has received the data.
                if (data.getOverlayType() == 1) {
                    fragment.getRefundHelper().handleError()
                }
                // The placeholder is visible only when the overlay type is 0 and hidden for any
                // other type. For example, type 2 hides it.
                val showPlaceholder = data.getOverlayType() != 0
                val placeholder = fragment.placeholder
                placeholder?.setVisibility(if (showPlaceholder) View.GONE else View.VISIBLE)
            }
            12 -> {
                val fragment = target as SubscriptionFragment
                // This uses the same teardown as case 4: the base activity is finished only while
                // the fragment is attached and its activity is still alive.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    val baseActivity = if (activity != null && !activity.isFinishing && !activity.isDestroyed) UiViewUtils.getBaseActivity(activity) else null
                    baseActivity?.finish()
                }
            }
            13 -> {
                val fragment = target as ZFEDashboardFragment
                val selectedPills = value as List<ZFEPillData>
                // Only the first section found by findFirstBlockWithIndex is updated. When no such
                // section exists, the emission is ignored.
                val sectionPosition = PillUtils.findFirstBlockWithIndex(fragment.adapter).first
                if (sectionPosition != null) {
                    // The IntRef carries the index chosen in the loop into the deferred action. -1
                    // means no selected pill was found.
                    val position = Ref.IntRef()
                    position.element = -1
                    val sectionItem = fragment.adapter?.getItemOrNull(sectionPosition) as? HorizontalRvData
                    if (sectionItem != null) {
                        for (pill in selectedPills) {
                            val horizontalListItems = sectionItem.horizontalListItems
                            if (horizontalListItems != null) {
                                // Each pill is matched by id among the row's children that are
                                // pills. Every pill gets a payload update, and position keeps the
                                // index of the last selected pill. For example, A (selected, index
                                // 1) and B (unselected, index 3) update children 1 and 3 and leave
                                // position at 1.
                                val itemPosition = horizontalListItems.indexOfFirst { it is ZFEPillData && it.id == pill.id }
                                if (pill.isSelected == true) {
                                    position.element = itemPosition
                                }
                                // notifyItemChanged with a ChildItemUpdate payload targets one
                                // child inside the horizontal row rather than passing the whole
                                // section without a payload.
                                fragment.adapter?.notifyItemChanged(sectionPosition, HorizontalListVR.HorizontalVRPayload.ChildItemUpdate(itemPosition, pill))
                            }
                        }
                    }
                    if (position.element != -1) {
                        // DeferredAdapterAction receives the fragment, the section position, the
                        // IntRef and the constant 1. It is posted so that it runs on a later
                        // main-thread pass, after the notify calls above. Nothing is posted if no
                        // pill was selected or the recycler view is null.
                        fragment.recyclerView?.post(DeferredAdapterAction(fragment, sectionPosition, position, 1))
                    }
                }
            }
            14 -> {
                val fragment = target as ZPLFragment
                val show = value as Boolean
                // Refresh is enabled only when show is true and the swipe layout exists and is not
                // already refreshing; every other combination disables it. The overlay is hidden
                // only when show is true.
                if (show) {
                    fragment.overlay?.setVisibility(View.GONE)
                    val mListSwipeRefreshLayout = fragment.swipeRefreshLayout
                    if (mListSwipeRefreshLayout != null && !mListSwipeRefreshLayout.isRefreshing) {
                        fragment.setRefreshEnabled(true)
                    } else {
                        fragment.setRefreshEnabled(false)
                    }
                } else {
                    fragment.setRefreshEnabled(false)
                }
            }
            15 -> {
                val fragment = target as CrystalBottomSheetFragmentV2
                val items = value as List<UniversalRvData>?
                val adapter = fragment.adapter
                // A null list becomes an empty ArrayList, so the sheet is emptied rather than left
                // as it was. The flag true is passed through to updateItems.
                adapter?.updateItems(items ?: ArrayList(), true)
            }
            16 -> {
                val fragment = target as CrystalTopFragmentV2
                val mapPayload = value as Pair<com.calvizo.calvizoCommonsKit.base.data.MapData?, ArrayList<Int>>?
                val binding = fragment.binding
                // The pair of map data and int list is passed unchanged, null included, to the map
                // container.
                binding.mapContainer.mapFragmentContainer.setMapData(mapPayload)
            }
            17 -> {
                val fragment = target as TipsCartBottomSheet
                // A non-null config shows and binds the cart button. The slide-in animation plays
                // only on the first show after a hide, tracked by isAnimationShown. For example,
                // configs A, B, null, C animate on A and C only.
                val config = value as GenericCartButton.GenericCartButtonData?
                if (config != null) {
                    fragment.cartButtonContainer.setVisibility(View.VISIBLE)
                    fragment.genericCartButton.bindData(config)
                    if (!fragment.isAnimationShown) {
                        fragment.isAnimationShown = true
                        val animation = AnimationUtils.loadAnimation(fragment.cartButtonContainer.getContext(), R.anim.item_animation_slide_from_bottom)
                        fragment.cartButtonContainer.startAnimation(animation)
                    }
                } else {
                    fragment.cartButtonContainer.setVisibility(View.GONE)
                    // Resetting the flag on hide lets the next non-null config play the animation
                    // again.
                    fragment.isAnimationShown = false
                }
            }
            18 -> {
                val activity = target as PostOrderPaymentActivity
                val noCvvData = value as NoCvvDetailsData?
                if (noCvvData != null && !activity.isFinishing && !activity.isDestroyed) {
                    val noCvvFragmentManager = activity.supportFragmentManager
                    val container = activity.noCvvFlowContainer
                    // The no-CVV fragment is added only when the activity is alive, the container
                    // exists and no fragment is already registered under the tag NoCvvFragment.
                    // The container is made visible just before the add.
                    if (!activity.isFinishing && !activity.isDestroyed && noCvvFragmentManager.findFragmentByTag("NoCvvFragment") == null && container != null) {
                        container.setVisibility(View.VISIBLE)
                        val fragment = NoCvvFragment.Companion.newInstance(noCvvData)
                        val containerId = container.getId()
                        // Any exception from beginning or committing the transaction, such as
                        // committing after the state has been saved, is logged rather than
                        // rethrown. The container stays visible in that case.
                        try {
                            val fragmentTransaction = noCvvFragmentManager.beginTransaction()
                            fragmentTransaction.add(containerId, fragment, "NoCvvFragment")
                            fragmentTransaction.commit()
                        } catch (e: Exception) {
                            AtomicLibGlobals.logThrowable(e)
                        }
                    }
                }
            }
            19 -> {
                val fragment = target as DineCheckoutCartFragment
                // The popup needs non-null data, an attached fragment and an activity that is
                // neither finishing nor destroyed; otherwise the emission is dropped.
                val popupData = value as ZDinePopupData?
                if (popupData != null && fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        ZDinePopupView.Companion.show(activity, popupData)
                    }
                }
            }
            20 -> {
                val fragment = target as DineTableReviewFragment
                val it = value as ActionItemData?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val actionData = it?.actionData
                        if (actionData != null) {
                            // Deeplink actions open directly, with key_interaction_source set to
                            // dine_table_view in the extras. Any other action type goes to the
                            // generic click dispatcher, and a null item or action does nothing.
                            if (actionData is DeeplinkActionData) {
                                val extras = androidx.core.os.bundleOf("key_interaction_source" to "dine_table_view")
                                Utils.openDeeplink(activity, actionData.url, extras)
                            } else {
                                ZomatoClickActionHandler.dispatchClickAction(it, activity, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                            }
                        }
                    }
                }
            }
            21 -> {
                val fragment = target as DineWelcomeFragment
                val data = value as NitroOverlayData
                // Size type 5 is written onto the emitted data object itself before it is bound,
                // so the instance held by the sender changes too.
                data.setSizeType(5)
                fragment.overlay.setItem(data)
            }
            22 -> {
                // The nullable message string is handed straight to updateMessage with no check.
                val fragment = target as GiftingFragment
                val it = value as String?
                fragment.updateMessage(it)
            }
            23 -> {
                val fragment = target as InstructionsFragment
                // Each emission shows its own short toast, and null text is passed to makeText
                // unchanged.
                val text = value as String?
                Toast.makeText(fragment.activity, text, Toast.LENGTH_SHORT).show()
            }
            24 -> {
                // The target here is a MediatorLiveData rather than a screen, and each emitted
                // value, null included, is forwarded into it with setValue.
                val liveData = target as MediatorLiveData<TabFloatingViewData>
                val element = value as TabFloatingViewData?
                liveData.setValue(element)
            }
            25 -> {
                val fragment = target as CartFullPageFragment
                val cartViewModel: CartFragmentViewModel? = fragment.cartFragmentViewModel
                // The gold action runs with the fixed arguments true and 2, and only when the
                // fragment's cart view model exists.
                if (cartViewModel != null) {
                    GoldActionListener.Companion.handleGoldAction(cartViewModel, true, 2)
                }
            }
            26 -> {
                val fragment = target as CartOosRecommendationFragment
                // The cast is non-null. The header layout is made visible before the title and
                // subtitle are bound, each with its own fixed style constant and colour.
                val it = value as HeaderData
                val containerView = fragment.headerLayout
                containerView.setVisibility(View.VISIBLE)
                val titleView = fragment.title
                ViewUtils2.setTextData(titleView, ZTextData.Companion.create(34, it.title, null, null, null, null, null, 0, R.color.sushi_black))
                val subtitleView = fragment.subtitle
                ViewUtils2.setTextData(subtitleView, ZTextData.Companion.create(13, it.subtitle, null, null, null, null, null, 0, R.color.sushi_grey_700))
            }
            27 -> {
                val fragment = target as ChangeCustomizationFragment
                val data = value as CustomizationHelperData
                // The emitted data is changed in place, setting filterVR and ADD_NEW before the id
                // check, so even a value that is then skipped keeps these settings.
                data.filterVR = true
                data.addAction = AddAction.ADD_NEW
                val itemId = data.itemId
                // Blank item ids such as "" or "  " are not sent to updateCustomization, and a
                // missing view model also skips the call.
                if (!itemId.isBlank()) {
                    fragment.viewModel?.updateCustomization(data)
                }
            }
            28 -> {
                val fragment = target as EDVFragment
                val baseActivity = fragment.activity
                // Each emission builds and shows a new discard dialog. The activity is asserted
                // non-null, so this requires the fragment to be attached.
                val dialogBuilder = ZCustomDialog.ZCustomDialogBuilder(baseActivity!!)
                dialogBuilder.titleText = fragment.getString(R.string.edv_cart_discard_title)
                dialogBuilder.messageText = fragment.getString(R.string.edv_cart_discard_msg)
                dialogBuilder.setNegativeText(R.string.no)
                dialogBuilder.setPositiveText(R.string.yes)
                // The yes and no answers are handled by an EDVDialogButtonListener bound to this
                // fragment.
                dialogBuilder.buttonListener = EDVDialogButtonListener(fragment)
                dialogBuilder.show()
            }
            else -> {
                // This is the fallback for every caseId not listed above: the value is ignored and
                // the cart is refreshed.
                val activity = target as MenuCartActivity
                activity.refreshCart()
            }
        }
    }
}
