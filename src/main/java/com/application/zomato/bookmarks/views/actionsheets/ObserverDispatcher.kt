/*
 * Routes values emitted by observed LiveData to screen-specific handling. Each ObserverDispatcher
 * holds one target object and one numeric id. onChanged uses the id to pick a branch, casts the
 * target and the emitted value to the types that branch expects, and then updates the target's
 * views, view model, listener or navigation. Ids 0 through 28 each name a concrete target class,
 * and any other id falls to the final branch. Every branch casts the target with a plain `as`, so
 * the id given at construction must match both the target's class and the LiveData's value type.
 * Otherwise the first emission throws ClassCastException. Only the two constructor fields are
 * kept, so each emission is handled on its own.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.data.NextPageBookmarkActionItem
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionSelectionItem
import com.application.zomato.bookmarks.data.NextPageBookmarkInputTextItem
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionActionSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.application.zomato.brandreferral.view.BrandReferralActivity
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.gold.newgold.cart.views.GoldCartFragment
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.language.LanguageBottomSheetData
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.fragments.MenuSeeAllFragment
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.application.zomato.phoneverification.view.PhoneVerificationFragment
import com.application.zomato.pro.membership.domain.ProMembershipPopupData
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.application.zomato.subscription.view.SubscriptionActionListener
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.user.cover.view.CoverPhotoFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.zpl.ZPLFragment
import com.calvizo.calvizoCommonsKit.base.data.DeliveryBgData
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderFragment
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoUiEvent
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.AlertPopupHelper
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.handleActivityError
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.zdatakit.utils.Utils
import okhttp3.FormBody
import java.util.ArrayList
import java.util.HashMap
import java.util.SortedSet

/**
 * The `LiveData` observers cannot carry local state on their own. Hence, a common observer is used
 * to dispatch each observed value to the local object. This observer takes the target object and an
 * `Int` id that selects which handler of that target receives the observed value.
 */
class ObserverDispatcher(
    val target: Any,
    val dispatchId: Int
) : Observer<Any?> {

    /**
     * Receives each emitted value as Any?. Only the branch selected by dispatchId runs, so a value
     * whose type does not fit that branch fails only when that branch executes.
     */
    override fun onChanged(value: Any?) {
        when (dispatchId) {
            0 -> {
                // Id 0 shows a short toast with the emitted message, but only while the sheet has
                // an activity and is added. A null message is handed to makeText unchanged.
                val bookmarkCollectionAction = target as BottomSheetBookmarkCollectionAction
                val message = value as String?
                bookmarkCollectionAction.activity?.let { activity ->
                    if (bookmarkCollectionAction.isAdded) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            1 -> {
                // Id 1 drives the create-collection page from a Resource. LOADING shows the
                // shimmer. SUCCESS builds the snippet list and footer and then seeds the param
                // builder. Any other status shows the no-content state with the resource's
                // message.
                val viewModel = target as CreateCollectionViewModel
                val resource = value as Resource<*>?
                when (resource?.status) {
                    Resource.Status.LOADING -> viewModel.showShimmer()
                    Resource.Status.SUCCESS -> {
                        // pageData may be null. In that case no items are built and the empty-list
                        // path below calls showNoContent(null). The title is replaced only when
                        // its text is non-blank, so a blank title keeps whatever titleText held
                        // before.
                        val pageData = resource?.data as NextPageBookmarkCollectionData?
                        pageData?.pageTitle?.takeIf { !it.text.isNullOrBlank() }?.let { pageTitle ->
                            viewModel.titleText.value = ZTextData.create(26, pageTitle)
                        }

                        // items is the list that gets published. curatedItems collects the mapped
                        // page items and is appended to it in a single addAll.
                        val items = ArrayList<UniversalRvData>()
                        pageData?.pageItems?.let { pageItems ->
                            val curatedItems = ArrayList<UniversalRvData>()
                            for (pageItem in pageItems) {
                                // Only three item types are mapped, and the when has no else
                                // branch, so any other NextPage item type is dropped. An
                                // input-text item without a textInputField is also skipped.
                                when (pageItem) {
                                    is NextPageBookmarkInputTextItem -> {
                                        pageItem.textInputField?.let { textInputField ->
                                            curatedItems.add(
                                                viewModel.curator.buildTextInputData(
                                                    textInputField,
                                                    ZTextData.create(24, null, "")
                                                )
                                            )
                                        }
                                    }
                                    is NextPageBookmarkActionItem -> {
                                        // An action item becomes an action snippet carrying its
                                        // title, image and action data as they are.
                                        curatedItems.add(
                                            BookmarkCollectionActionSnippetData(
                                                ZTextData.create(25, pageItem.title),
                                                pageItem.imageData,
                                                pageItem.actionItemData
                                            )
                                        )
                                    }
                                    is NextPageBookmarkCollectionSelectionItem -> {
                                        // Selection snippets get a spacing configuration built
                                        // from the base, between and base sushi spacing
                                        // dimensions, with null as the last argument.
                                        val spacingConfiguration = viewModel.curator.getSpacingConfiguration(
                                            R.dimen.sushi_spacing_base,
                                            R.dimen.sushi_spacing_between,
                                            R.dimen.sushi_spacing_base,
                                            null
                                        )
                                        // The server's integer isSelected flag becomes a boolean
                                        // by comparing with 1. For example, 1 gives true, while 0
                                        // or null gives false.
                                        val snippetData = BookmarkCollectionSelectionSnippetData(
                                            ZTextData.create(24, pageItem.title),
                                            ZTextData.create(
                                                22, pageItem.subtitle, null, null, null, null, null, 0,
                                                R.color.sushi_grey_700
                                            ),
                                            pageItem.imageData,
                                            pageItem.postbackParams,
                                            pageItem.isSelected == 1,
                                            spacingConfiguration
                                        )
                                        // Tracking data is copied from the raw page item before
                                        // the snippet is added to the list.
                                        snippetData.extractAndSaveBaseTrackingData(pageItem)
                                        curatedItems.add(snippetData)
                                    }
                                }
                            }
                            items.addAll(curatedItems)
                        }

                        // The loading flag is cleared only when at least one item was built. With
                        // no items, showNoContent(null) runs instead, but execution continues: the
                        // footer is still applied and an empty list is still published.
                        if (items.isNotEmpty()) {
                            viewModel.loading.value = false
                        } else {
                            viewModel.showNoContent(null)
                        }

                        // The whole footer block is skipped when footerSection is null. In that
                        // case submitButtonData, textInputData and privateData keep their previous
                        // values.
                        pageData?.footerSection?.let { footerSection ->
                            footerSection.buttonData?.isActionDisabled = 1
                            // The footer button is forced to disabled before it is published, so
                            // the submit button always starts disabled. This happens only when
                            // buttonData is non-null.
                            viewModel.submitButtonData.value = footerSection.buttonData
                            // This is set to null when the footer has no note, which clears any
                            // earlier note input.
                            viewModel.textInputData.value = footerSection.note?.let { note ->
                                viewModel.curator.buildTextInputData(note, ZTextData.create(12, null, ""))
                            }
                            // This is likewise null when there is no private-collection snippet.
                            // Its isSelected flag is mapped with the same equals-1 rule as the
                            // selection items.
                            viewModel.privateData.value =
                                footerSection.collectionPrivateSnippet?.let { privateSection ->
                                    BookmarkCollectionPrivateSnippetData(
                                        ZTextData.create(
                                            23, privateSection.title, null, null, null, null, null, 0,
                                            R.color.sushi_grey_700
                                        ),
                                        ZTextData.create(
                                            22, privateSection.subtitle, null, null, null, null, null, 0,
                                            R.color.sushi_grey_500
                                        ),
                                        privateSection.isSelected == 1,
                                        privateSection.key
                                    )
                                }
                        }
                        // The list is published after the footer values are set. The block below
                        // then reads all three values back from the view model.
                        viewModel.snippetList.value = items

                        // Collect the initial request params of the page into the param builder
                        val paramBuilder = viewModel.paramBuilder
                        val rvItems = viewModel.snippetList.value
                        val privateSnippet = viewModel.privateData.value
                        val noteInput = viewModel.textInputData.value
                        val formBuilder = FormBody.Builder()
                        // The add helpers below write into the map obtained from
                        // paramBuilder.params, keyed by parameter name.
                        val initialMap = paramBuilder.params
                        // Only text-input and selection snippets contribute parameters; action
                        // snippets are ignored. The private snippet and the note input are added
                        // afterwards, and only when they are non-null.
                        rvItems?.forEach { item ->
                            when (item) {
                                is BookmarkCollectionTextInputSnippetData ->
                                    BookmarkSaveCollectionParamBuilder.addTextInputSnippet(initialMap, item)
                                is BookmarkCollectionSelectionSnippetData ->
                                    BookmarkSaveCollectionParamBuilder.addSelectionSnippet(initialMap, item)
                            }
                        }
                        if (privateSnippet != null) {
                            BookmarkSaveCollectionParamBuilder.addPrivateSnippet(initialMap, privateSnippet)
                        }
                        if (noteInput != null) {
                            BookmarkSaveCollectionParamBuilder.addTextInputSnippet(initialMap, noteInput)
                        }
                        // Every key's values are copied into a fresh sorted set and stored in
                        // legacyParams. This de-duplicates and orders them. For example, values b,
                        // a, b become the set {a, b}. put replaces any set already stored under
                        // that key.
                        for (entry in initialMap.entries) {
                            val params = sortedSetOf<String>()
                            params.addAll(entry.value)
                            paramBuilder.legacyParams.put(entry.key, params)
                        }
                        formBuilder.build()

                        // An impression is tracked only when the page data implements
                        // ClickTrackable. The safe cast gives null otherwise, and a missing
                        // provider or tracking provider skips the call.
                        val trackingData = resource?.data as? com.zomato.ui.atomiclib.uitracking.ClickTrackable
                        if (trackingData != null) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(trackingData)
                        }
                    }
                    else -> viewModel.showNoContent(resource!!.message)
                }
            }

            2 -> {
                // Id 2 handles the brand referral response. A null response goes to the shared
                // activity error handler.
                val activity = target as BrandReferralActivity
                val response = value as BrandReferralResponse?
                if (response == null) {
                    handleActivityError(activity)
                } else {
                    // Page content and page action are handled independently, so a response
                    // carrying both sets the content and also resolves the action.
                    if (response.pageContentData != null) {
                        activity.setPageContent(response)
                    }

                    val pageActionData = response.pageActionData
                    // The action is resolved only when it has a non-null actionType. A null view
                    // model skips it.
                    if (pageActionData?.actionType != null) {
                        val mViewModel = activity.viewModel
                        mViewModel?.resolveAction(0, response.pageActionData)
                    }
                    // The overlay is shown only when the response has neither content nor action.
                    // Its ncvType is chosen by the current connectivity: 1 when connected, 0
                    // otherwise.
                    if (response.pageContentData == null && response.pageActionData == null) {
                        val mOverlay = activity.nitroOverlay
                        if (mOverlay != null) {
                            val data = NitroOverlayData()
                            data.overlayType = 1
                            data.sizeType = 5
                            data.ncvType = if (NetworkUtils.isNetworkConnected()) 1 else 0
                            mOverlay.setItem(data)
                        }
                    }
                }
            }

            3 -> {
                // Id 3 shows a toast only when the fragment is added and its activity exists and
                // is neither finishing nor destroyed.
                val toastMessageFragment = target as BrandReferralFragment
                val message = value as String?
                if (toastMessageFragment.isAdded) {
                    val activityToast =
                        toastMessageFragment.activity
                    if (activityToast != null && !activityToast.isFinishing && !activityToast.isDestroyed) {
                        Toast.makeText(
                            activityToast,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            4 -> {
                // Id 4 toggles the cart button's loading state. A null value counts as not
                // loading.
                val goldCartFragment = target as GoldCartFragment
                val isLoading = value as Boolean?
                goldCartFragment.binding?.cartButton?.setLoading(isLoading ?: false)
            }

            5 -> {
                // Id 5 ignores the value: every emission, null included, refreshes the history
                // view model.
                val goldHistoryActivity = target as GoldHistoryActivity
                goldHistoryActivity.viewmodel.refresh()
            }

            6 -> {
                // Id 6 ignores null. Any other value is treated as a result Intent. A value that
                // is not an Intent makes data null, so the address field is set to null.
                val genericFormActivity = target as GenericFormActivity
                if (value != null) {
                    val data = (value as? Intent)
                    // The address is stored under USER_ADDRESS_KEY before onFormValuesUpdated is
                    // called, so the update sees the new value.
                    genericFormActivity.getViewModel().fieldValues[GenericFormActivity.USER_ADDRESS_KEY] =
                        data?.getStringExtra(GenericFormActivity.USER_ADDRESS_EXTRA)
                    genericFormActivity.getViewModel().onFormValuesUpdated()
                }
            }
            7 -> {
                // Id 7 colours the calendar screen, and only while the fragment has a context.
                val calendarFragment = target as LegendsCalendarFragment
                val calendarMenuColor = value as ColorData?
                if (calendarFragment.context != null) {
                    val activity = calendarFragment.context
                    // getColorFromData resolves the emitted ColorData. When it returns null,
                    // sushi_pink_900 is used.
                    var color = if (activity != null) {
                        activity.getColorFromData(
                            calendarMenuColor
                        ) ?: ResourceUtils.getColor(R.color.sushi_pink_900)
                    } else {
                        ResourceUtils.getColor(R.color.sushi_pink_900)
                    }
                    // The same colour is applied to the header, calendar, toolbar and footer
                    // containers. Any of these that is null is skipped.
                    calendarFragment.calendarHeader
                        ?.setBackgroundColor(color)
                    calendarFragment.calendarContainer
                        ?.setBackgroundColor(color)
                    calendarFragment.toolbarContainer
                        ?.setBackgroundColor(color)
                    calendarFragment.footerContainer
                        ?.setBackgroundColor(color)
                }
            }
            // Id 8 sets the button text to the emitted string, passing null through.
            8 ->
                (target as SaveSharedAddressActivity).binding?.button?.setText(value as String?)

            9 -> {
                // Id 9 opens the language bottom sheet with the emitted list, but only while the
                // activity is valid. The sheet is shown under the tag LanguageBottomSheet, and the
                // list may be null.
                val zomatoActivity = target as ZomatoActivity
                val languages = value as List<LanguageData>?
                if (!Utils.isActivityInvalid(zomatoActivity)) {
                    val title = ResourceUtils.getString(R.string.change_language)
                    val data = LanguageBottomSheetData(title, languages)
                    LanguageBottomSheet.newInstance(data, true, ZomatoActivity.languageSheetId)
                        .show(zomatoActivity.supportFragmentManager, "LanguageBottomSheet")
                }
            }

            10 -> {
                val menuSeeAllFragment = target as MenuSeeAllFragment
                // Id 10 requires a non-null Resource, because the cast is not nullable.
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS result with a null list changes nothing, not even the progress
                        // view.
                        val menuItems = resource.data as List<UniversalRvData>?
                        if (menuItems != null) {
                            menuSeeAllFragment.errorViews?.progressView?.visibility = View.GONE
                            // Only the first ZButtonItemRendererData in the list is restyled: its
                            // colour is set to red 500, its gravity to 17 and its suffix icon is
                            // removed. This is done in place before the list reaches the adapter.
                            val buttonItem =
                                menuItems.firstOrNull { it is ZButtonItemRendererData } as ZButtonItemRendererData?
                            buttonItem?.zButtonItemData?.let { zButtonItemData ->
                                zButtonItemData.buttonColor = ColorData("red", "500")
                                zButtonItemData.gravity = 17
                                zButtonItemData.suffixIcon = null
                            }
                            menuSeeAllFragment.adapter?.setData(menuItems)
                        }
                    }
                    Resource.Status.ERROR -> {
                        // On ERROR the progress view is hidden and then faded out over 200 ms. The
                        // error label is set to the generic error string, and the error container
                        // fades in over 300 ms.
                        menuSeeAllFragment.errorViews?.progressView?.visibility = View.GONE
                        menuSeeAllFragment.errorViews?.let { viewHolder ->
                            val errorMessage = ResourceUtils.getString(R.string.error_generic)
                            viewHolder.progressView?.animate()?.alpha(0.0f)?.setDuration(200L)?.start()
                            viewHolder.errorLabel?.text = errorMessage
                            viewHolder.errorHouse?.animate()?.alpha(1.0f)?.setDuration(300L)?.start()
                        }
                    }
                    // LOADING shows the progress view. Any other status is ignored.
                    Resource.Status.LOADING ->
                        menuSeeAllFragment.errorViews?.progressView?.visibility = View.VISIBLE
                    else -> Unit
                }
            }

            11 -> {
                // Id 11 ignores the value. It tracks the country-selector tap, with the source
                // name derived from verificationType (defaulting to 3), and then launches the
                // country chooser for result.
                val phoneVerificationFragment = target as PhoneVerificationFragment
                val identifier = phoneVerificationFragment.verificationType ?: 3
                ZTracker.trackNamedEvent(
                    "country_selector_tapped",
                    PhoneVerificationActivity.getSourceName(
                        identifier
                    ), "", "", "", "", ""
                )
                val currentActivity = phoneVerificationFragment.activity
                // The fragment's startActivityForResult is used, so the result with request code
                // 1037 is delivered to this fragment.
                phoneVerificationFragment.startActivityForResult(
                    Intent(currentActivity, CountryChooserActivity::class.java),
                    1037
                )
            }

            // Id 12 passes the fragment and the popup data, possibly null, to the fragment's
            // static showAlertPopup.
            12 ->
                ProMembershipFragment.showAlertPopup(
                    target as ProMembershipFragment,
                    value as ProMembershipPopupData?
                )

            13 -> {
                // Id 13 ignores null. Otherwise the overlay receives the data first, and then the
                // container's visibility follows overlayType.
                val qrCaptureActivity = target as QrCaptureActivity
                val nitroOverlayData =
                    value as NitroOverlayData?
                if (nitroOverlayData != null) {
                    qrCaptureActivity.qrOverlay
                        ?.setItem(nitroOverlayData)
                    // Type 0 hides the container, and types 1 and 2 show it. Any other type leaves
                    // its visibility unchanged.
                    when (nitroOverlayData.overlayType) {
                        0 ->
                            qrCaptureActivity.overlayContainer
                                ?.visibility = View.GONE

                        1,
                        2 ->
                            qrCaptureActivity.overlayContainer
                                ?.visibility = View.VISIBLE
                    }
                }
            }

            14 -> {
                // Id 14 forwards non-null text data to the fragment's listener. A missing listener
                // drops it.
                val refundFragment = target as ProMembershipRefundFragment
                val textData = value as ZTextData?
                if (textData != null) {
                    refundFragment
                        .listener
                        ?.onTextDataUpdated(textData)
                }
            }

            15 -> {
                val successFragment = target as ProMembershipRefundSuccessFragment
                // Id 15 sends the action to the parent fragment when there is one, otherwise to
                // the context. If a parent fragment exists but does not implement Interaction, the
                // context is not tried and nothing happens. The value must be non-null.
                val actionReceiver = successFragment.parentFragment ?: successFragment.context
                if (actionReceiver is ProMembershipRefundSuccessFragment.Interaction) {
                    actionReceiver.handleActionItem(
                        value as ActionItemData
                    )
                }
            }

            16 -> {
                // Id 16 acts only on action items whose actionData is AlertData.
                val fragment = target as SubscriptionFragment
                val actionItemData = value as ActionItemData?
                if (actionItemData != null && actionItemData.actionData is AlertData) {
                    // A null actionType becomes an empty string, which matches neither type, so no
                    // popup is shown.
                    val actionType = actionItemData.actionType ?: ""
                    val alertData = actionItemData.actionData as AlertData
                    // The comparisons ignore case, so CUSTOM_ALERT_TYPE_2 also opens the custom
                    // dialog. The custom dialog gets a SubscriptionActionListener built around the
                    // fragment.
                    if (actionType.equals(
                            "custom_alert_type_2",
                            ignoreCase = true
                        )) {
                        AlertPopupHelper.showCustomAlertDialog(
                            fragment.activity,
                            alertData,
                            SubscriptionActionListener(fragment)
                        )
                    } else if (actionType.equals(
                            "custom_alert",
                            ignoreCase = true
                        )) {
                        BaseAlertPopupUtils.showAlertPopup(
                            "ExampleApp",
                            fragment.context,
                            fragment.activity,
                            alertData,
                            null
                        )
                    }
                }
            }

            17 -> {
                // Id 17 picks the search bar hint in this order: the fragment's own non-blank
                // placeholder, then the emitted header's non-blank placeholder, then the
                // tabbed_order_search_hint string. For example, a blank fragment placeholder with
                // a header placeholder of "Search" gives "Search".
                val tabsFragment = target as TabsFragment
                val searchSnippetHeaderData = value as SearchSnippetHeaderData?
                val searchBarOrder = tabsFragment.searchBarData?.placeHolder?.takeIf { it.isNotBlank() }
                val searchBarDiscovery = searchSnippetHeaderData
                    ?.searchBarData
                    ?.placeHolder
                    ?.takeIf { it.isNotBlank() }
                val finalText = searchBarOrder
                    ?: searchBarDiscovery
                    ?: ResourceUtils.getString(R.string.tabbed_order_search_hint)
                tabsFragment.searchBar?.setHint(finalText)
            }

            18 -> {
                // Id 18 hands the overlay data, including null, straight to the cover photo
                // overlay.
                val coverPhotoFragment = target as CoverPhotoFragment
                val nitroOverlayDataCoverPhoto =
                    value as NitroOverlayData?
                coverPhotoFragment.binding.overlay.setItem(nitroOverlayDataCoverPhoto)
            }

            19 -> {
                // Id 19 handles true by painting the gold gradient and starting the accelerometer.
                // false or null only clears the gradient, and only while the fragment has a
                // context.
                val drawerFragment = target as DrawerFragment
                val runGoldRayAnimation = value as Boolean?
                if (runGoldRayAnimation == true) {
                    drawerFragment.context?.let { context ->
                        val color1 =
                            ColorData(
                                "pink",
                                "300"
                            )
                        val color2 =
                            ColorData(
                                "pink",
                                "600"
                            )
                        // The gradient runs from pink 300 to pink 600. It is built only when the
                        // fragment has a context.
                        val whiteBackGroundGradient =
                            GradientColorData(
                                mutableListOf(color1, color2)
                        )
                        // The sushi_spacing_extra dimension, in pixels, becomes the gradient's
                        // corner radius.
                        val padding =
                            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        whiteBackGroundGradient.cornerRadius = padding.toFloat()
                        val mDrawable =
                            whiteBackGroundGradient.getLinearGradientColorDrawable(
                                context,
                                0,
                                null
                            )
                        drawerFragment.goldGradientImage.background = mDrawable
                    }
                    // The sensor manager and accelerometer are stored on the fragment before
                    // registration. Either may be null, which makes the registration below a
                    // no-op. Each true emission registers the fragment again.
                    val sensorManager =
                        drawerFragment.activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                    drawerFragment.sensorManager = sensorManager
                    val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    drawerFragment.accelerometer = accelerometer
                    // The four-argument overload takes a sampling period and a maximum report
                    // latency. SENSOR_DELAY_UI is passed for both, with the fragment as the
                    // listener.
                    drawerFragment.sensorManager?.registerListener(
                        drawerFragment, accelerometer,
                        SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_UI
                    )
                } else if (drawerFragment.context != null) {
                    drawerFragment.goldGradientImage.background = null
                }
            }

            20 -> {
                // Id 20 makes the button view visible once it has been added, then sets the
                // button's enabled state. The value must be non-null.
                val zplFragment = target as ZPLFragment
                val isEnabled = value as Boolean?
                if (zplFragment.buttonViewAdded) {
                    zplFragment.buttonView?.visibility = View.VISIBLE
                }
                zplFragment.button?.isEnabled = isEnabled!!
            }

            21 -> {
                // Id 21 uses a nullable cast so that a null emission also reaches the helper.
                val fragmentV2 = target as CrystalTopFragmentV2
                // The helper shows the image or animation, paints the gradient from the colours and
                // hides the background when the data is null.
                fragmentV2.deliveryBgHelper?.setData(value as DeliveryBgData?)
            }
            22 -> {
                // Id 22 ignores the value. The Handler is created on the first emission and reused
                // afterwards.
                val tipsCartBottomSheet = target as TipsCartBottomSheet
                if (tipsCartBottomSheet.handler == null) {
                    tipsCartBottomSheet.handler = Handler()
                }

                // Each emission posts another 1000 ms delayed hide of the no-CVV container.
                // Earlier posts are not cancelled.
                tipsCartBottomSheet.handler
                    ?.postDelayed({ tipsCartBottomSheet.noCvvFlowContainer?.visibility = View.GONE }, 1000L)
            }

            23 -> {
                // Id 23 expects a Pair of an Intent and a request code. A null value is ignored,
                // and the launch is skipped once the activity is finishing or destroyed.
                val postOrderPaymentActivity = target as PostOrderPaymentActivity
                (value as Pair<*, *>?)?.let {
                    if (!postOrderPaymentActivity.isFinishing &&
                        !postOrderPaymentActivity.isDestroyed
                    ) {
                        postOrderPaymentActivity.startActivityForResult(
                            it.first as Intent,
                            (it.second as Number).toInt()
                        )
                    }
                }
            }

            24 -> {
                // Id 24 requires a non-null page model. Its three flags independently gate the
                // header, overlay and list updates.
                val fragment = target as DineHistoryOrderFragment
                val dataEvent = (value as DineHistoryPageModel)
                if (dataEvent.updatePageHeader) {
                    fragment.listener?.updateHeader(dataEvent.pageHeaderData)
                }
                if (dataEvent.updateNitroOverlay) {
                    fragment.overlay?.setItem(dataEvent.nitroOverlayData)
                }
                if (dataEvent.updateRvItems) {
                    // The list is replaced before the payloads are applied below.
                    fragment.adapter.setData(dataEvent.rvItems)
                }
                // Payloads are applied on every emission, whatever the flags say.
                // rvPayloadsConsumed is called on the model afterwards.
                val rvData = dataEvent.rvPayloads
                DineUtils.applyPayloads(fragment.adapter, rvData)
                dataEvent.rvPayloadsConsumed()
            }

            25 -> {
                // Id 25 resolves the action through the click-action handler only when the action
                // is non-null, the fragment is added, and its activity exists and is neither
                // finishing nor destroyed.
                val dineFragment = target as DinePaymentStatusFragment
                val actionData = (value as ActionItemData?)
                if (actionData != null && dineFragment.isAdded) {
                    dineFragment.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            ZomatoClickActionHandler.handleActionItem(
                                actionData,
                                activity,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }

            // Id 26 ignores null. Otherwise it passes the fragment and the alert action to the
            // fragment's static showAlertAction.
            26 ->
                (value as AlertActionData?)?.let {
                    DineTableReviewFragment.showAlertAction(target as DineTableReviewFragment, it)
                }

            27 -> {
                // Id 27 maps each UI event to one view change. A null event does nothing.
                val fragment = target as FullScreenVideoPlayer0Fragment
                when (val uiEvent = value as FullScreenVideoUiEvent?) {
                    FullScreenVideoUiEvent.Dismiss -> fragment.listener?.onFullScreenExit()
                    FullScreenVideoUiEvent.NotifyDataChanged -> fragment.adapter.notifyDataSetChanged()
                    is FullScreenVideoUiEvent.UpdateItems -> {
                        // The app bar is collapsed, with animation, before the new items are given
                        // to the adapter.
                        fragment.binding.appBarLayout.setExpanded(false, true)
                        fragment.adapter.updateList(uiEvent.items)
                    }
                    is FullScreenVideoUiEvent.ResetItems -> {
                        // The app bar is expanded and the list scrolled to the top.
                        // removeItemRange is then called with 1 and the event's item count.
                        fragment.binding.appBarLayout.setExpanded(true, true)
                        fragment.binding.recyclerView.scrollToPosition(0)
                        fragment.adapter.removeItemRange(1, uiEvent.items.size)
                    }
                    is FullScreenVideoUiEvent.ShowToast -> {
                        // The toast is shown only while the fragment has a context.
                        fragment.context?.let {
                            Utils.showToast(it, uiEvent.message, null)
                        }
                    }

                    null -> Unit
                }

            }

            28 -> {
                // Id 28 gives non-null overlay data to the parent overlay.
                val giftingFragment = target as GiftingFragment
                val nitroOverlayData_fs = value as NitroOverlayData?
                if (nitroOverlayData_fs != null) {
                    giftingFragment.parentOverlay.setItem((nitroOverlayData_fs))
                }
                // The overlay is visible only when overlayType equals 1. null data or any other
                // type hides it.
                if (nitroOverlayData_fs == null || nitroOverlayData_fs.overlayType != 1) {
                    giftingFragment.parentOverlay.visibility = View.GONE
                } else {
                    giftingFragment.parentOverlay.visibility = View.VISIBLE
                }
            }

            // The submit button's enabled state; the fragment's own visibility observer sets
            // its button, so this goes to the fragment's button-state hook.
            else ->
                (target as InstructionsFragment).updateButtonState((value as Boolean?) == true)
        }
    }
}
