/*
 * Routes a view click to one of many screens, views or view holders through a single
 * View.OnClickListener, choosing the behavior by the integer actionCode fixed at construction.
 * onClick casts the stored target to the type that code expects and then runs that type's click
 * logic: back navigation, finishing or dismissing, forwarding to an interaction listener, or
 * validating and submitting. No state is shared between codes. A target whose type does not match
 * its code fails the cast with a ClassCastException when clicked.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.language.sideProfile.GenericFormResponse
import com.application.zomato.location.address.activity.AddressFormActivity
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2View
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.npsreview.view.QuitDialog
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingViewHolder
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.tabbed.user.UserTabFragment
import com.application.zomato.trainOrdering.chooseStationPage.ChooseStationFragment
import com.application.zomato.user.FoodiesFollowActivity
import com.application.zomato.utils.LanguageUtils
import com.application.zomato.zfe.ZfeActionView
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetType6View
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext.CompoundButtonImageTextView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.TypeProductCardView
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.daldelia.analyticsnotifier.eventdetail.activities.ActivityEventDetail
import com.daldelia.analyticsnotifier.eventlist.adapter.AdapterEventList
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingActivity
import com.library.zomato.ordering.deprecated.billInfo.BillInfoView
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderView
import com.library.zomato.ordering.fab.FabListViewHolder
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.SafeListUtils
import com.zomato.commons.logging.Logger
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2ViewRenderer
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance binds one target to one actionCode, so the same class can serve as the listener
 * for unrelated views; both values are read only inside onClick.
 */
class ClickDispatcher(val target: Any, val actionCode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 to 28 have their own branch, and any other value, negative ones included, falls
        // to the GoldPlanBottomSheetFragment branch at the end.
        when (actionCode) {
            0 -> {
                (target as CitizenShipCheckboxView).run {
                    // The click is forwarded to the checkbox only after data has been bound;
                    // performClick then runs the checkbox's own click handling.
                    if (currentData != null) {
                        checkBox.performClick()
                    }
                }
            }
            1 -> with(target as LanguageBottomSheet) {
                // The language is applied only when the choice differs from the one the sheet
                // opened with, but trackAndDismiss(false) runs in both cases.
                if (currentLanguage != initialLanguage) {
                    // The value is read once, so the activity language change and the locale
                    // update both use the same language.
                    val currentLang = currentLanguage
                    activity?.let {
                        LanguageUtils.changeLanguage(it, currentLang)
                    }
                    // Re-applies the resources' current configuration and display metrics right
                    // after the language change.
                    resources.updateConfiguration(
                        resources.configuration,
                        resources.displayMetrics
                    )
                    // The locale manager is updated only when locale switching is enabled and a
                    // language was actually picked.
                    if (entryPoint.getLocaleConfig().isLocaleSwitchEnabled() && currentLang != null) {
                        entryPoint.getLocaleManager().updateLocale(Locale(currentLang), true)
                    }
                    AeroBarHelper.refreshAeroBar("aerobar_api_refresh_source_language_bottom_sheet")
                    com.library.zomato.ordering.init.OrderingActions.instance?.onLanguageChanged()
                    listener?.onSelectionDone()
                    requireView().invalidate()
                }
                trackAndDismiss(false)
            }
            2 -> with(target as GenericFormActivity) {
                // Yields null for a finishing or destroyed activity, so the ?.run block below is
                // skipped and nothing is tracked or submitted.
                if (!isFinishing and !isDestroyed)
                    this else null
            }?.run {
                KeyboardUtils.hideKeyboard(this)
                UIKitTrackingDispatcher.trackEvent(
                    getFormViewModel().getBottomButtonData(),
                    "tap",
                    null,
                    null,
                    null
                )
                // Highlight the first invalid field; submit only when every field is valid
                var scrollIndex = -1
                // A null adapter or item list gives a size of 0, so the loop does not run,
                // scrollIndex stays -1 and the form goes straight to submission.
                for (i in 0 until (adapter?.items?.size ?: 0)) {
                    val data = adapter?.items?.let { items -> SafeListUtils.getItemAt(i, items) }
                    // Only a FormFieldDataType2 whose isValid is explicitly false stops the scan;
                    // null counts as not invalid. With items [header, valid field, invalid field],
                    // scrollIndex becomes 2.
                    if (data is FormFieldDataType2 && data.isValid == false) {
                        scrollIndex = i
                        break
                    }
                }
                if (scrollIndex != -1) {
                    // Rebinds only that row with a validation payload instead of submitting, so
                    // the user sees the error on the first failing field.
                    adapter?.notifyItemChanged(scrollIndex, FormFieldType2ViewRenderer.Payload.ValidatePayload(true))
                } else {
                    (getFormViewModel().responseData.value as GenericFormResponse?)
                        ?.response?.bottomButton?.buttonData?.clickAction?.let {
                            // Submission runs only if every link of the response chain down to the
                            // click action is present; any null step leaves the click with no
                            // effect.
                            resolveClickAction(it)
                        }
                }
            }
            3 -> (target as AddressFormActivity).onBackPressed()
            4 -> with(target as LocationSnippetType2View) {
                interaction?.onLocationSnippetType2RightIconClicked(snippetData)
            }
            5 -> with(target as ResMenuCartActivity) {
                onBackPressed()
            }
            6 -> with(target as MediaShowCaseFragment) {
                // The impression is tracked with false before the host activity handles back.
                trackImpression(false)
                activity?.onBackPressed()
            }
            7 -> with(target as NotificationPrefsFragment) {
                onBackPressed()
            }
            // The dismissal is reported only when the hosting activity implements
            // QuitDialogListener; otherwise the click does nothing.
            8 -> with(target as QuitDialog) {
                (activity as? QuitDialog.QuitDialogListener)?.onDismiss(this)
            }
            9 -> (target as AssistedBuyingViewHolder).run {
                // Clicks are ignored unless the holder is idle.
                if (isIdle) {
                    UIKitTrackingDispatcher.trackEvent(
                        assistedBuyingData,
                        "tap",
                        null,
                        null,
                        null
                    )
                    // The tap is tracked even when there is no click action; the action, if any,
                    // is resolved with the holder's itemView context.
                    assistedBuyingData?.floatingPillWidget?.clickAction?.let { clickAction ->
                        ZomatoClickActionHandler.handleActionItem(
                            clickAction,
                            context = itemView.context,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }
            10 -> with(target as QrCaptureActivity) {
                val flashMode = cameraSource?.flashMode
                // Toggles between "off" and "torch" and updates the icon text to match; any other
                // mode, or a null camera source, leaves the flash and the icon unchanged.
                if (flashMode == "off") {
                    cameraSource?.setFlashMode("torch")
                    flashButton?.text = ResourceUtils.getString(R.string.icon_font_flash_on)
                } else if (flashMode == "torch") {
                    cameraSource?.setFlashMode("off")
                    flashButton?.text = ResourceUtils.getString(R.string.icon_font_flash_off)
                }
            }
            11 -> with(target as ChooseStationFragment) {
                // Takes the id of the first selected radio item, or null if none is selected.
                val selectedItemId =
                    (adapter?.items?.firstOrNull {
                        (it is ZRadioButton6Data && it.isSelected)
                    } as ZRadioButton6Data?)?.id
                // The tracking payload is the bottom button's current data, read before the button
                // shows its loader.
                val tracking = bottomButton?.button?.currentData

                selectedItemId?.let {
                    // Blank ids skip tracking. An id of "ABC" is sent as {"code":"ABC"} under the
                    // "station" key.
                    if (!it.isBlank()) {
                        try {
                            val stationId = JSONObject().apply {
                                put("code", it)
                            }
                            AtomicLibGlobals.communicator?.trackingProvider?.run {
                                trackButtonClick(
                                    tracking,
                                    mapOf(
                                        "station" to stationId
                                    )
                                )
                            }
                        } catch (e: JSONException) {
                            // A JSON failure is only logged, and the button's click action below
                            // still runs.
                            Logger.logException(e)
                        }
                    }
                }

                // The loader is shown only when there is a click action to handle, right before
                // handling it.
                bottomButton?.button?.currentData?.clickAction?.let {
                    bottomButton?.showLoader(true)
                    handleClickAction(it)
                }
            }
            12 -> with(target as FoodiesFollowActivity) {
                finish()
            }
            // The cast allows a null target, and a null target makes the click do nothing.
            13 -> with(target as UserTabFragment?) {
                if (this != null) {
                    if (isUserLoggedIn()) {
                        openProfile()
                    } else {
                        openLogin()
                    }
                }
            }
            14 -> with(target as ZfeActionView) {
                listener?.onActionClicked(data)
            }
            15 -> with(target as CrystalSnippetType6View) {
                // Both the data and its click action must be present; the !! relies on this check.
                if (snippetData != null && snippetData?.clickAction != null) {
                    interaction.onCrystalSnippetType6Clicked(snippetData!!)
                }
            }
            16 -> with(target as CompoundButtonImageTextView) {
                // The style is chosen after toggle(), so it matches the new selection state: theme
                // attributes when selected, fixed colors when not.
                toggle()
                if (isSelected) {
                    applyBackground(
                        bgColorAttr = R.attr.themeColor100,
                        borderColorAttr = R.attr.themeColor400
                    )
                } else {
                    applyBackground(
                        R.color.sushi_white,
                        R.color.sushi_grey_300
                    )
                }
            }
            17 -> with(target as TypeProductCardView) {
                // The card's grid layout params are stored on its data before the listener is
                // notified, or null if the params are not grid params.
                data?.gridLayoutParams = layoutParams as? GridLayoutManager.LayoutParams
                interaction?.onTypeBaseProductCardNotifyMeClicked(data)
            }
            18 -> with(target as AdapterEventList.EventViewHolder) {
                // The holder's current adapter position picks the key from the adapter's itemKeys,
                // which goes to the detail screen as "event_key".
                val pos = adapterPosition
                val intent = Intent(itemView.context, ActivityEventDetail::class.java)
                intent.putExtra("event_key", adapter.itemKeys[pos])
                itemView.context.startActivity(intent)
            }
            19 -> with(target as PrintPreviewListener) {
                onNavigationIconClicked()
            }
            20 -> with(target as FeedActivity) {
                // Opens address selection with this activity and SOURCE_FEED as the selection
                // source.
                QuickDeliveryLib.quickDeliverySDKCallback.openAddressSelection(this, AddressSelectionType.SOURCE_FEED)
            }
            21 -> with(target as GiftingActivity) {
                finish()
            }
            22 -> with(target as BillInfoView) {
                listener?.onExpandAndCollapseClicked()
            }
            23 -> with(target as ZDineMenuSubOrderHeaderView) {
                currentData?.let { data ->
                    interaction?.onSubOrderHeaderClick(data, -1, data.isExpanded)
                    data.isExpanded = !data.isExpanded
                    rotateExpandIcon(data.isExpanded, false)
                }
            }
            24 -> with(target as FabListViewHolder) {
                // Delegates to the holder's own click handling with false.
                handleClick(false)
            }
            25 -> with(target as InstructionsFragment) {
                activity?.onBackPressed()
            }
            26 -> with(target as NewUserLocationActivity) {
                finish()
            }
            27 -> with(target as LocationSearchFragment) {
                activity?.onBackPressed()
            }
            28 -> with(target as NewCartButton.CartButtonListener) {
                onCancel()
            }
            else -> with(target as GoldPlanBottomSheetFragment) {
                dismiss()
            }
        }
    }
}
