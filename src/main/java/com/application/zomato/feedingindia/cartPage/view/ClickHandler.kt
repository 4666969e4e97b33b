/*
 * Routes clicks from many screens, views and view models through one View.OnClickListener class.
 * Each instance holds an untyped target and an integer type. On each click, onClick switches on
 * type, casts target to the class that branch expects and calls into it, so a target of the wrong
 * class makes the cast throw ClassCastException at click time. Most branches forward to a single
 * method such as dismiss, finish or a back press. A few do more: selecting a filter, pasting a
 * one-time code from the clipboard, or building a print product, adding it to the cart and logging
 * an analytics event.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1View
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.newRestaurant.view.MenuSeeMoreActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.npsreview.NpsReviewActivity
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel
import com.application.zomato.phoneverification.view.OTPVerificationActivity
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.red.screens.cancelmembership.BottomSheetGoldRefundInfo
import com.application.zomato.red.thankyoupage.GoldThankYouFragment
import com.application.zomato.tabbed.home.HomeLocationFragment
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.views.customViews.CustomOtpEditText
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views.OOSTabState
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views.OOSTabView
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TypeButtonAndIconView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.TypeHeaderHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetTypePromiseTime
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.blinkitanalytics.screen.entrysource.EntrySourceDefaults
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.daldelia.quickdelivery.service.database.cart.CartActionItem
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintPreviewFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.interfaces.SelectableData

/**
 * Shared click listener; [type] selects which action is run on [target].
 */
class ClickHandler(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * The listener keeps no state between clicks. Every effect comes from the matching branch
     * acting on target and the objects reachable from it, and type is fixed when the listener is
     * constructed.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val instance = target as FilterItemHolder
                val dataProvider = instance.data
                // Selection only goes one way. An item that is already selected stays selected and
                // the listener is not called, so tapping it again changes nothing.
                if (dataProvider != null) {
                    val selectable = dataProvider as SelectableData
                    if (selectable.isSelected() == false) {
                        selectable.setSelected(true)
                        instance.checkBox.isChecked = true
                        // The listener receives the check box state that was just set, which is
                        // true on this path, together with the data item. If the listener is null,
                        // the notification is skipped but the selection is kept.
                        instance.listener?.onCheckBoxChanged(instance.checkBox.isChecked, dataProvider)
                    }
                }
            }

            1 -> {
                ChatViewHelper.closeFragment(target as GenericCartFragment)
            }

            2 -> {
                (target as GoldHistoryActivity).onBackPressed()
            }

            3 -> {
                val instance = target as LocationSnippetInputType1View
                // With no interaction set, the tap is ignored. Otherwise locationData is passed
                // exactly as the view holds it.
                instance.interaction
                    ?.onLocationSnippetInputType1Click(instance.locationData)
            }

            4 -> {
                (target as SaveSharedAddressActivity).viewModel.onCloseButtonClicked()
            }

            5 -> {
                val instance = target as LoginConsentActivity
                // The progress bar is shown and the button label cleared before the action runs.
                // Both happen even when the button carries no data.
                instance.progressBar.visibility = View.VISIBLE
                instance.button.setText("")
                val value = instance.tracker
                val currentData = instance.button.currentData
                // Tracking runs only when the button has data, and it comes before
                // handleClickAction, so the tap event is sent ahead of the action's effects.
                if (currentData != null) {
                    UIKitTrackingDispatcher.track(currentData, "tap", null, null, null)
                }
                val currentData1 = instance.button.currentData
                // currentData is read again here. When it is null, handleClickAction receives null
                // instead of a click action.
                instance.handleClickAction(currentData1?.clickAction)
            }

            6 -> {
                val instance = target as MenuSeeMoreActivity
                // Skipping the back press while the activity is already finishing keeps a repeated
                // tap from pressing back a second time.
                if (!instance.isFinishing) {
                    instance.onBackPressed()
                }
            }

            7 -> {
                (target as MediaShowCaseFragment).toggleMute()
            }

            8 -> {
                (target as NpsReviewActivity).onCloseRequested()
            }

            9 -> {
                val viewModel = target as NpsReviewViewModel
                // With no network the tap does nothing, and the current page stays as it is.
                if (NetworkUtils.isNetworkAvailable()) {
                    viewModel.loadPage()
                }
            }

            10 -> {
                val instance = target as OTPVerificationActivity
                KeyboardUtils.hideKeyboard(instance)
                val intent = Intent()
                intent.putExtra("skip_login", true)
                // The "skip_login" extra lets the caller
                // tell a skip apart from other cancellations. The keyboard is hidden first so it
                // does not stay open after finish().
                instance.setResult(Activity.RESULT_CANCELED, intent)
                instance.finish()
            }

            11 -> {
                (target as ProHomePageActivity).finish()
            }

            12 -> {
                (target as BottomSheetGoldRefundInfo).dismiss()
            }

            13 -> {
                val instance = target as GoldThankYouFragment
                val listenerRef = instance.listenerRef
                // If listenerRef is null, or the listener it yields is null, the tap has no
                // effect. Otherwise the cross-click deep link is passed, or null when dataHolder,
                // initModel or the link itself is missing.
                val listener = listenerRef?.get()
                listener?.onCrossClicked(instance.dataHolder?.initModel?.crossClickDeepLink)
            }

            14 -> {
                val instance = target as HomeLocationFragment
                // The manual-location event is built and sent, with the current location session
                // id in var4, before the search screen is opened.
                val e = EventRecord.EventRecordBuilder()
                e.eventName = instance.manualLocationTappedEvent
                e.var4 = LocationSessionHandler.getSessionId()
                Jumbo.trackEvent(e.build())
                HomeLocationFragment.openLocationSearch(instance)
            }

            15 -> {
                (target as ShowcaseActivity).closeWithAnimation()
            }

            16 -> {
                (target as NitroBookmarksActivity).onBackPressed()
            }

            17 -> {
                (target as ProfileFragment).shareProfile()
            }

            18 -> {
                val instance = target as CustomOtpEditText
                val clipboard: ClipboardManager = instance.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The paste goes ahead only when there is a primary clip described as plain text
                // or HTML, with at least one item and a non-null first item. In every other case
                // the hidden field keeps its current text.
                if (!clipboard.hasPrimaryClip() ||
                    clipboard.primaryClipDescription == null ||
                    !(clipboard.primaryClipDescription!!.hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN
                    ) || clipboard.primaryClipDescription!!.hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_HTML
                    )) ||
                    clipboard.primaryClip == null ||
                    clipboard.primaryClip!!.itemCount <= 0 ||
                    clipboard.primaryClip!!.getItemAt(0) == null
                ) {
                } else {
                    // Only the first clip item is used. For a clip holding "123456", the field is
                    // cleared, set to "123456", and the cursor is placed at index 6, after the
                    // last digit.
                    val item = clipboard.primaryClip!!.getItemAt(0)
                    var pasteData = item.text.toString()
                    instance.hiddenEditText.text.clear()
                    instance.hiddenEditText.setText(pasteData)
                    instance.hiddenEditText.setSelection(instance.hiddenEditText.text.toString().length)
                }
                // These steps run whether or not the paste happened, so the popup always closes
                // and the hidden field is left enabled and focusable.
                instance.selectionPopup?.dismiss()
                instance.hiddenEditText.setEnabled(true)
                instance.hiddenEditText.setFocusable(true)
            }

            19 -> {
                (target as ZomatoPayV3CartFragment).handleBackPress()
            }

            20 -> {
                (target as OOSTabView).setState(OOSTabState.SELECTED)
            }

            21 -> {
                val instance = target as TypeButtonAndIconView
                // Because this is a safe call, the snippetData!! argument is evaluated only when a
                // listener exists. With a listener present and snippetData null, it throws
                // NullPointerException. Cases 22 and 23 follow the same rule with headerData and
                // snippetData.
                instance.listener?.onTypeButtonClicked(instance.snippetData!!)
            }

            22 -> {
                val instance = target as TypeHeaderHolder
                instance.listener?.onRightButtonClicked(instance.headerData!!)
            }

            23 -> {
                val instance = target as ImageTextSnippetTypePromiseTime
                instance.listener?.onTypePromiseTimeClicked(instance.snippetData!!)
            }


            25 -> {
                (target as GenericBottomSheet).dismissIfNotAttached(true)
            }

            26 -> {
                (target as CancelOrderBottomSheet).dismiss()
            }

            27 -> {
                (target as PDPBottomSheetFragment).dismiss()
            }

            28 -> {
                val instance = target as CalvizoPrintPreviewFragment
                val viewModel = instance.printPreviewPageViewModel
                val printId = viewModel.printId
                // The product carries an empty variant list. Its other fields are the preview
                // image URL, the per-page prices and the total page count.
                val variants = emptyList<Nothing>()
                val previewImageUrl = instance.printPreviewPageViewModel.previewImageUrl.value as String?
                val printingCostPerPage = (instance.printPreviewPageViewModel.currentPrice ?: 0.0) /
                        (instance.printPreviewPageViewModel.copies * instance.printPreviewPageViewModel.pages)
                val currentPrice = instance.printPreviewPageViewModel.currentPrice ?: 0.0
                val pages = instance.printPreviewPageViewModel.pages
                val originalCostPerPage = currentPrice /
                        (instance.printPreviewPageViewModel.copies * pages)
                val printProductId = instance.printPreviewPageViewModel.productId
                val noOfCopies = instance.printPreviewPageViewModel.copies.toString()
                val noOfPages = instance.printPreviewPageViewModel.copies * instance.printPreviewPageViewModel.pages
                // The price fields are derived from the same price with integer values: with price
                // 60, 3 copies and 2 pages, printingCostPerPage and
                // originalCostPerPage are 60 / (3 * 2) = 10 and noOfPages is 3 * 2 = 6. A missing
                // price counts as 0. These divisions expect getCopies() and getPages() to be
                // non-zero.
                var product = Product(variantInfo = variants, imageUrl = previewImageUrl, price = printingCostPerPage,
                    mrp = originalCostPerPage.toDouble(), productId = printProductId, quantity = noOfPages)
                var cartAction = CartActionItem(product)
                // printId must be non-null here, or the !! throws before anything is added. The
                // copy count and the orientation, color and side selections are passed to
                // PrintCartManager along with the cart action.
                PrintCartManager.addToCart(cartAction, printId!!, instance.printPreviewPageViewModel.copies, instance.printPreviewPageViewModel.orientationSelection,
                    instance.printPreviewPageViewModel.colorSelection, instance.printPreviewPageViewModel.sideSelection)
                // The flag is set only after addToCart returns, so an exception thrown while
                // adding leaves it unset.
                instance.printPreviewPageViewModel.addedToCart = true
                // The event parameters map contains only event_name, which is the cart footer
                // strip click event.
                val finalParams = hashMapOf(Pair("event_name", AnalyticsEvent.CartFooterStripClicked.event))
                // Analytics runs after the cart update. An Exception thrown inside this block is
                // passed to exceptionLogger when one is set, so a tracking failure neither undoes
                // the add nor escapes onClick.
                try{
                    // The default entry source is replaced with a freshly created one before the
                    // event is sent.
                    EntrySourceDefaults.defaultEntrySource = EntrySourceDefaults.createDefaultEntrySource()
                    val eventName = finalParams.get("event_name")
                    if (eventName != null) {
                        // The whole parameter map, including event_name itself, is sent as the
                        // event's parameters.
                        AnalyticsManager.trackEvent(AnalyticsEvent2(eventName as String, finalParams))
                    }
                } catch (e: java.lang.Exception) {
                    AnalyticsInitHolder.exceptionLogger
                        ?.logAndPrintException(e)
                }
            }

            else -> {
                // Any type value without its own branch reaches this one, so target must then be
                // an AgeConsentBottomSheet.
                val instance = target as AgeConsentBottomSheet
                // Without a context, neither the tracking call nor the actions run. With one, the
                // "negative" click is tracked first, then the "negative" trigger actions are
                // performed, and null is passed when initialActionData or its triggerActions is
                // absent.
                instance.context?.let {
                    AgeConsentBottomSheet.trackButtonClick("negative")
                    ActionManager.performActions(
                        it,
                        instance.initialActionData?.triggerActions?.get(
                            "negative"
                        )
                    )
                }
            }
        }
    }
}
