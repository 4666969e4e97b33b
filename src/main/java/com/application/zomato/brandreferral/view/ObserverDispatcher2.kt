/*
 * Routes each LiveData emission to one of many screen-specific UI handlers, picked by caseIndex;
 * indexes 0 to 28 each have a handler and any other index falls through to the cart floating-view
 * handler. The receiver is cast without a type check to the class that handler expects, so an
 * index paired with the wrong receiver throws ClassCastException on the first emission. The
 * dispatcher holds no state beyond the two constructor values, and the handlers change only the
 * receiver they are given. Create it with a matching receiver and index, then pass it to observe
 * on the LiveData whose value type that handler casts to.
 */
package com.application.zomato.brandreferral.view

import android.os.Build
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener as ViewClickDispatcher
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.location.address.bottomsheet.LocationDeliveryInstructionBottomSheet
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.notification.ViewClickDispatcher as OnClickDispatcher
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.pro.planPage.v1.data.ProPlanPageHeaderData
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.qrScanner.data.ZQrScanPageData
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.qrScanner.view.InputFieldEditorActionListener
import com.application.zomato.qrScanner.view.InputFieldKeyListener
import com.application.zomato.qrScanner.view.InputFieldTextWatcher
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.application.zomato.user.contactPermissions.view.ContactPermissionsFragment
import com.application.zomato.zpl.ZPLFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderFragment
import com.library.zomato.ordering.dine.paymentStatus.domain.ActiveOrdersToggleData
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.dine.tableReview.view.TableReviewBottomSheetListener
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.gifting.GiftingPageFetchResponse
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.menucart.repo.CartPageLoadCallType
import com.library.zomato.ordering.menucart.rv.viewholders.SuperHitCarouselVH
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.zimageloader.ZImageLoader
import eightbitlab.com.blurview.BlurView

/**
 * Observer shared by several screens: [caseIndex] selects the handler and [receiver] is the screen
 * (or view model / view) that the handler updates.
 */
class ObserverDispatcher2(@JvmField val receiver: Any?, @JvmField val caseIndex: Int) : Observer<Any?> {

    /**
     * Handles index 27. It expects a Pair of label text and ButtonData and sets the add-on
     * fragment's action button from it. It then decides separator visibility and outlined versus
     * filled styling from the full-page flag, the label and the cart's total quantity.
     */
    private fun updateButtonState(value: Any?) {
        val fragment = receiver as AddOnRecommendationFragment
        val buttonStateData = value as Pair<CharSequence?, ButtonData?>?
        buttonStateData?.second?.apply {
            // A missing size defaults to "large" before the data reaches the button. This runs
            // through a safe call, so a null pair is not yet rejected here.
            size = size ?: "large"
        }
        // The value must be non-null; a null emission throws NullPointerException at this line.
        val stateData = buttonStateData!!
        fragment.actionButton?.setButtonData(stateData.second)
        fragment.actionButton?.text = stateData.first

        // A null or empty label hides the button entirely with GONE, so it takes no layout space.
        if (stateData.first.isNullOrEmpty()) {
            fragment.actionButton?.visibility = View.GONE
        } else {
            fragment.actionButton?.visibility = View.VISIBLE
        }

        // bottom separator
        if (fragment.isFullPage) {
            fragment.bottomSeparator?.visibility = View.INVISIBLE
        } else {
            if (!stateData.first.isNullOrEmpty()) {
                fragment.bottomSeparator?.visibility = View.VISIBLE
            } else {
                fragment.bottomSeparator?.visibility = View.GONE
            }
        }
        if (fragment.isFullPage) {
            val viewModel = fragment.viewModel
            // A null view model counts as an empty cart and gets the filled style.
            if (viewModel != null && viewModel.cartHelper.getTotalQuantity() > 0) {
                fragment.applyOutlinedButtonStyle()
            } else {
                fragment.applyFilledButtonStyle()
            }
        }
        val button = stateData.second
        val viewModel = fragment.viewModel
        // With an empty cart, outline-type buttons keep the outlined style
        if (viewModel != null && viewModel.cartHelper.getTotalQuantity() <= 0) {
            if (button?.type in ZButton.getOutlineKeywords()) {
                fragment.applyOutlinedButtonStyle()
            } else {
                fragment.applyFilledButtonStyle()
            }
        } else {
            fragment.applyFilledButtonStyle()
        }
    }

    /**
     * Exactly one branch runs per emission. Every branch casts receiver and value to its own
     * expected types, and non-null casts throw when the value is null.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Position indexes into buttonsContainer. Each child there must be a FrameLayout
                // holding the ZButton at child 0 and a ProgressBar at child 1. A missing or
                // differently shaped child is skipped silently.
                val fragment = receiver as BrandReferralFragment
                val vouDistModel = value as UpdateButtonActionModel
                val index = vouDistModel.position
                val data = vouDistModel.buttonData
                val shouldShowLoader = vouDistModel.showLoader
                val parentView = fragment.buttonsContainer?.getChildAt(index) as? FrameLayout
                if (parentView != null) {
                    val button = parentView.getChildAt(0) as? ZButton
                    val loader = parentView.getChildAt(1) as? ProgressBar
                    // While loading, the button text is blanked so only the spinner shows. Turning
                    // the loader off restores the label through setButtonData rather than through
                    // the text that was cleared.
                    if (shouldShowLoader) {
                        button?.text = ""
                        loader?.visibility = View.VISIBLE
                    } else {
                        loader?.visibility = View.GONE
                        button?.setButtonData(data)
                    }
                }
            }
            // Gold cart progress updates need no handling here
            1 -> Unit
            2 -> {
                // Any non-null value triggers the toast. The value's content is ignored, and the
                // message always comes from GenericFormActivity.errorToastMessage.
                if (value != null) {
                    Toast.makeText(
                        ResourceUtils.context,
                        GenericFormActivity.errorToastMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            3 -> {
                val toastText = value as String?
                val rec = receiver as LegendsCalendarFragment
                // The toast is shown only when the fragment is attached, its activity is neither
                // finishing nor destroyed, the text is non-empty and a context exists. Any other
                // case drops the message silently.
                if (rec.isAdded) {
                    val activity = rec.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                        !toastText.isNullOrEmpty() && rec.context != null
                    ) {
                        Toast.makeText(
                            rec.context,
                            toastText,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            4 -> {
                val sheet = receiver as LocationDeliveryInstructionBottomSheet
                // Runs only while confirm is still disabled. Once enableConfirm has been called,
                // later emissions change nothing.
                if (!sheet.confirmEnabled) {
                    // Only the first InstructionsV4Data among the sheet's snippets is inspected.
                    // The audio entries and checkbox states are read from that snippet's items.
                    val instructionsData = sheet.sheetData?.items
                        ?.map { it.snippetData }
                        ?.filterIsInstance<InstructionsV4Data>()
                        ?.firstOrNull()
                    val audioList = instructionsData?.items
                        ?.map { it.data }
                        ?.filterIsInstance<LocationAudioData>()
                        ?: emptyList()
                    val checkBoxList = instructionsData?.items
                        ?.map { it.data }
                        ?.filterIsInstance<ImageTextCheckBox3Data>()
                        ?.mapNotNull { it.checkBoxData }
                        ?: emptyList()
                    // Nothing recorded and nothing ticked: keep the save button disabled
                    if (audioList.all { it.uploadUrl.isNullOrEmpty() } &&
                        checkBoxList.none { it.isChecked == true }
                    ) {
                        sheet.confirmEnabled = false
                        sheet.bottomButton.isEnabled = false
                        sheet.bottomButton.isClickable = false
                        val saveButton = sheet.bottomButton
                        val color = ContextCompat.getColor(sheet.bottomButton.context, R.color.sushi_grey_500)
                        // The grey background is drawn with the standard corner radius so the
                        // disabled button keeps the enabled button's shape.
                        ViewUtils2.setBackgroundWithCornerRadius(
                            ResourceUtils.getDimen(R.dimen.sushi_corner_radius),
                            color,
                            saveButton
                        )
                        return
                    }
                    sheet.enableConfirm()
                }
            }
            5 -> {
                val activity = receiver as SaveSharedAddressActivity
                // Writes the title straight from the emitted string. A null value clears the text,
                // and a null binding or title view skips the update.
                activity.binding?.titleText?.text = value as String?
            }
            6 -> {
                val isVisible = value as Boolean?
                (receiver as BlurView).apply {
                    // Only an explicit true shows the blur. Both false and null hide it with GONE.
                    if (isVisible != null && isVisible) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            7 -> {
                val fragment = receiver as NotificationPrefsFragment
                val items = value as List<UniversalRvData>
                val adapter = fragment.adapter
                // The first delivery into an empty adapter replaces all data at once. Later
                // deliveries update items one at a time by index, skipping the index equal to the
                // adapter's current item count. With a null adapter that count falls back to -1
                // and each update call is a no-op.
                if (adapter != null && adapter.itemCount == 0) {
                    fragment.adapter?.setData(items)
                } else {
                    items.forEachIndexed { index, item ->
                        if (index != (fragment.adapter?.itemCount ?: -1)) {
                            fragment.adapter?.updateItem(index, item)
                        }
                    }
                }
            }
            8 -> {
                val fragment = (receiver as ProMembershipFragment)
                // The emitted value is ignored; any emission triggers a full page refresh through
                // the companion helper.
                ProMembershipFragment.refreshPage(fragment)
            }
            9 -> {
                val model = value as ProPlanPageHeaderData?
                val fragment = receiver as ProPlanPageV2Fragment

                // A null model passes null image data for both the header image and the header
                // background.
                ViewUtils2.setImageData(
                    fragment.headerImage,
                    model?.topContainer?.image1,
                    null
                )
                ViewUtils2.setImageData(
                    fragment.headerBgImage,
                    model?.topContainer?.bgImage,
                    null
                )
            }
            10 -> {
                val activity = receiver as QrCaptureActivity
                val model = value as ZQrScanPageData?
                if (model != null) {
                    activity.initViews()
                    activity.refreshSheetState()
                    activity.refreshSheetState()
                    ViewUtils2.setTextData(activity.pageTitle, model.headerTitle)
                    // Only the first entry of the header button list is used. Its click is routed
                    // through OnClickDispatcher with the activity as receiver.
                    val headerButtonData =
                        model.headerButtonData?.let { ListUtils2.getItemOrNull(0, it) as ButtonData? }
                    var isHeaderButtonSet = false
                    if (headerButtonData != null) {
                        activity.rightButton?.setButtonData(headerButtonData)
                        activity.rightButton?.let {
                            it.setOnClickListener(OnClickDispatcher(1, headerButtonData, activity))
                            isHeaderButtonSet = true
                        }
                    }
                    // When there is no button data or no rightButton view, the button is made
                    // INVISIBLE rather than GONE, so the header keeps its layout.
                    if (!isHeaderButtonSet) {
                        activity.rightButton?.visibility = View.INVISIBLE
                    }
                    ViewUtils2.setTextData(activity.collapsedSheetTitle, model.sheetCollapsedTitle)
                    activity.collapsedSheetText?.hint = model.sheetCollapsedTextField?.placeholder?.text
                    ViewUtils2.setTextData(activity.expandedSheetTitle, model.sheetExpandedTitle)
                    activity.expandedSheetButton?.setButtonData(model.sheetExpandedButtonData, R.dimen.dimen_0)
                    // The expanded field's format string drives the layout: each 'X' adds one
                    // single-character input field and each '-' adds a short grey separator line.
                    // Any other character adds nothing.
                    model.sheetExpandedTextField?.format?.let { format ->
                        // Every 'X' in the format is one code character
                        for (char in format) {
                            if (char == 'X') {
                                // inputCount is a field on the activity and this code only
                                // increments it, so its value after the loop is its earlier value
                                // plus the number of 'X' characters.
                                activity.inputCount++
                            }
                        }
                        // Example: on a 1080 px wide screen with format "XXXX-XXXX", inputCount is
                        // 8, so each field is 1080 / (8 × 1.5) = 90 px wide.
                        val fieldWidth = (ViewUtils2.getScreenWidth(activity) / (activity.inputCount * 1.5)).toInt()
                        format.forEachIndexed { position, char ->
                            if (char == 'X') {
                                val field = ZTextInputField(activity)
                                field.setEditable(true)
                                field.setMaxLines(1)
                                // The view id is the character's position in the format, not its
                                // position among the fields. For "XX-XX" the ids are 0, 1, 3 and
                                // 4.
                                field.id = position
                                field.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                field.setEditTextColor(activity.resources.getColor(R.color.sushi_grey_600))
                                // Fields accept text with automatic capitals. Autofill is switched
                                // off on API 26 and above, where importantForAutofill exists.
                                field.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    field.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                                }
                                field.inputEditText.gravity = Gravity.CENTER
                                field.layoutParams = ViewGroup.LayoutParams(fieldWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                activity.inputFields.add(field)
                                activity.expandedSheetInputContainer?.addView(field)
                            } else if (char == '-') {
                                activity.expandedSheetInputContainer?.let { container ->
                                    val separator = View(activity)
                                    val width = ResourceUtils.getDimensionPixelSize(R.dimen.size15)
                                    val height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                                    val params = LinearLayout.LayoutParams(width, height)
                                    params.gravity = Gravity.CENTER_VERTICAL
                                    separator.layoutParams = params
                                    separator.setBackgroundColor(activity.resources.getColor(R.color.sushi_grey_300))
                                    val spacing = R.dimen.sushi_spacing_macro
                                    ViewUtils2.setMargins(separator, spacing, R.dimen.size14, spacing, spacing)
                                    container.addView(separator)
                                }
                            }
                        }
                        // Each listener gets the field's index in inputFields, counting from 0 and
                        // skipping separators. This lets the activity move focus between
                        // neighbouring fields.
                        activity.inputFields.forEachIndexed { index, field ->
                            val textWatcher = InputFieldTextWatcher(activity)
                            val keyListener = InputFieldKeyListener(activity)
                            val editorActionListener = InputFieldEditorActionListener(activity)
                            textWatcher.index = index
                            keyListener.index = index
                            editorActionListener.index = index
                            field.setTextWatcher(textWatcher)
                            field.inputEditText.setOnKeyListener(keyListener)
                            field.inputEditText.setOnEditorActionListener(editorActionListener)
                            // The last field shows Done on the keyboard and every earlier field
                            // shows Next. Example: with 8 inputs, index 7 gets IME_ACTION_DONE.
                            field.inputEditText.imeOptions =
                                if (index == activity.inputCount - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
                        }
                    }
                    // If the collected text is shorter or longer than the number of input fields,
                    // the expanded button is painted grey.
                    if (activity.collectInputText().length != activity.inputCount) {
                        activity.expandedSheetButton?.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_400))
                    }
                }
            }
            11 -> {
                val fragment = (receiver as ProMembershipRefundFragment)
                // The list replaces the adapter's data wholesale; a null value throws on this
                // cast.
                fragment.getAdapter().setData(value as List<UniversalRvData>)
            }
            12 -> {
                val fragment = receiver as ProMembershipRefundSuccessFragment
                // Only SUCCESS, LOADING and ERROR are handled. A null resource or any other status
                // does nothing.
                val resource = value as Resource<*>?
                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS with null data throws IllegalStateException from checkNotNull.
                        // Otherwise the overlay is hidden and the list is shown.
                        val apiResponse = checkNotNull(resource?.data) as List<UniversalRvData>
                        fragment.overlayContainer?.visibility = View.GONE
                        fragment.nitroOverlay?.overlayType = 0
                        fragment.adapter?.setData(apiResponse)
                    }
                    Resource.Status.LOADING -> {
                        fragment.overlayContainer?.visibility = View.VISIBLE
                        fragment.nitroOverlay?.overlayType = 2
                    }
                    Resource.Status.ERROR -> {
                        val message = resource?.message
                        fragment.overlayContainer?.visibility = View.VISIBLE
                        val overlayData = fragment.nitroOverlay?.data
                        if (overlayData != null) {
                            overlayData.setOverlayType(1)
                            val noContentViewData = NoContentViewData()
                            // The empty state depends on the error. When offline, type 0 is used.
                            // When online with no message, type 1 is used. When online with a
                            // message, type -1 is used with a custom image and the message as the
                            // title.
                            if (NetworkUtils.isNetworkAvailable()) {
                                if (TextUtils.isEmpty(message)) {
                                    noContentViewData.type = 1
                                } else {
                                    noContentViewData.type = -1
                                    noContentViewData.image = NoContentViewDefaults.CUSTOM_IMAGE
                                    noContentViewData.title =
                                        message ?: ResourceUtils.getString(R.string.nothing_here_yet)
                                }
                            } else {
                                noContentViewData.type = 0
                            }
                            overlayData.setNoContentViewData(noContentViewData)
                        }
                        // setItem runs even when the overlay had no data, in which case null is
                        // passed.
                        fragment.nitroOverlay?.setItem(overlayData)
                    }
                    else -> Unit
                }
            }
            13 -> {
                val fragment = (receiver as ContactPermissionsFragment)
                fragment.viewModel?.onViewImpressed()
            }
            14 -> (receiver as ZPLFragment).apply {
                val model = value as NitroOverlayData?
                overlay.takeIf { it is NitroOverlay<*> }?.setItem(model)
                overlay?.visibility = View.VISIBLE
                swipeRefreshLayout?.isRefreshing = false
                progressView?.visibility = View.GONE
                // Clearing this flag keeps the fragment's own loader from showing again after the
                // overlay has taken over.
                shouldShowLoader = false
            }

            15 -> {
                val fragment = receiver as CrystalTopFragmentV2
                // The map view's refresh re-fits its camera on the current markers (through its
                // map fragment, when one is attached).
                fragment.binding.mapContainer.mapFragmentContainer.resetZoomLevel()
            }

            16 -> {
                // The value is cast to non-null Boolean, so a null emission throws here. True
                // shows the progress bar and false hides it.
                val isVisible = value as Boolean
                if (isVisible) {
                    (receiver as PostOrderPaymentActivity).progressBar?.visibility = View.VISIBLE
                } else {
                    (receiver as PostOrderPaymentActivity).progressBar?.visibility = View.GONE
                }
            }

            17 -> (receiver as DineCheckoutCartFragment).apply {
                // The action item is opened only while the fragment is attached and its activity
                // is alive. Otherwise the event is dropped. The action-item-resolver flow type is
                // passed to the handler.
                if (this.isAdded) {
                    this.activity?.let { safeActivity ->
                        if (!safeActivity.isFinishing && !safeActivity.isDestroyed) {
                            ZomatoClickActionHandler.openActionItem(
                                value as ActionItemData?,
                                safeActivity,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }

            18 -> (receiver as DineHistoryOrderFragment).apply {
                // Same guard as the checkout cart case: attached fragment and a live activity,
                // then the action item is opened through the resolver flow.
                if (this.isAdded) {
                    this.activity?.let { safeActivity ->
                        if (!safeActivity.isFinishing && !safeActivity.isDestroyed) {
                            ZomatoClickActionHandler.openActionItem(
                                value as ActionItemData?,
                                safeActivity,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }
            19 -> (receiver as DinePaymentStatusFragment).apply {
                val response = value as ActiveOrdersToggleData
                // The status is read before it is flipped at the end of this block. Both fade
                // animations and the overlay visibility are chosen from this old value.
                val oldStatus = rotationStatus
                val anchorView = activeOrderRvTopIcon
                // Before animating, the top icon is aligned horizontally with the page header icon
                // and shifted down by dimen_10.
                anchorView.x = pageHeaderIcon.x
                anchorView.translationY =
                    anchorView.resources.getDimensionPixelOffset(R.dimen.dimen_10).toFloat()
                // A null list of active orders is passed to the animations as an empty list.
                val animDataList = response.activeOrders ?: emptyList()
                val animSetExpandAnim = getFadeAnimation(oldStatus, animDataList, true, false)
                val animSetClock = getFadeAnimation(oldStatus, animDataList, false, true)
                activeOrdersRv.clearAnimation()
                activeOrdersRv.startAnimation(animSetExpandAnim)
                activeOrderRvTopIcon.clearAnimation()
                activeOrderRvTopIcon.startAnimation(animSetClock)
                // Example: with rotationStatus false, the dim overlay becomes visible and the
                // status becomes true. The next emission hides the overlay and sets the status
                // back to false.
                pageAlphaView.visibility = if (!oldStatus) View.VISIBLE else View.GONE
                rotationStatus = !rotationStatus
            }

            20 -> (receiver as DineTableReviewFragment).apply {
                val item = value as ZDineBottomSheetData
                if (this.isAdded) {
                    this.activity?.let { safeActivity ->
                        if (!safeActivity.isFinishing && !safeActivity.isDestroyed) {
                            (safeActivity.supportFragmentManager.findFragmentByTag("DineBottomSheet") as? DineBottomSheet)?.apply {
                                listener = null
                                dismiss()
                            }
                            // The new sheet reports back to this fragment through
                            // TableReviewBottomSheetListener.
                            val listener = TableReviewBottomSheetListener(this)
                            DineBottomSheet(item, listener).show(
                                safeActivity.supportFragmentManager,
                                "DineBottomSheet"
                            )
                        }
                    }
                }
            }

            21 -> {
                (receiver as GiftingFragment).apply {
                    val response = value as GiftingPageFetchResponse
                    val headerBanner = response.headerBanner
                    var isBannerShown = false
                    // The banner shows only with a non-null header banner that has a non-empty
                    // URL. Otherwise the layout is hidden, with a default delayed transition.
                    if (headerBanner != null && !headerBanner.url.isNullOrEmpty()) {
                        // The banner height is the screen width divided by 1.14. Example: 1080 px
                        // / 1.14 = 947.37, which truncates to 947 px.
                        val dim = ((ViewUtils.getScreenWidth() / 1.14).toInt())
                        // The delayed fade begins before the height and visibility change, so
                        // those changes animate in.
                        TransitionManager.beginDelayedTransition(billBoardContainer, Fade(Fade.IN))
                        billboardImage.layoutParams?.height = dim
                        billBoardLayout.visibility = View.VISIBLE
                        ZImageLoader.loadImage(
                            billboardImage,
                            headerBanner.url,
                            ViewUtils2.getImageDimensions(null, billboardImage),
                            null
                        )
                        isBannerShown = true
                    }
                    if (!isBannerShown) {
                        TransitionManager.beginDelayedTransition(billBoardContainer, null)
                        billBoardLayout.visibility = View.GONE
                    }
                    bottomButton.setButtonData(response.bottomButton, R.dimen.dimen_0)
                    // Clicks are routed through ViewClickDispatcher with the whole response and
                    // this fragment as receiver.
                    bottomButton.setOnClickListener(ViewClickDispatcher(7, response, this))
                    // The button is usable only when isActionDisabled equals 0. A null
                    // bottomButton makes the comparison false, which disables the button.
                    bottomButton.isEnabled = response.bottomButton?.isActionDisabled == 0
                    bottomButton.isClickable = response.bottomButton?.isActionDisabled == 0
                }
            }
            22 -> {
                (receiver as InstructionsFragment).renderOverlay(value as NitroOverlayData?)
            }
            23 -> {
                (receiver as LeaderBoardFragment).apply {
                    // The emitted value is ignored; any emission reloads the leaderboard.
                    reloadData()
                }
            }
            // Stops carousel auto scroll
            24 -> {
                val viewHolder = (receiver as SuperHitCarouselVH)
                // Setting the flag on the carousel data as well as cancelling the running scroll
                // keeps auto scroll off if the holder is bound again to the same data.
                viewHolder.carouselData?.autoScrollEnabled = false
                viewHolder.cancelAutoScroll()
            }
            25 -> {
                (receiver as CartFragmentViewModel).apply {
                    // The synced state is posted to observers first, then acted on. The sync check
                    // runs a second time for the branch below.
                    cartPageSynced.postValue(isCartPageOrMenuTabSynced())
                    if (isCartPageOrMenuTabSynced()) {
                        cartRepo.csrSubmittedAtLeastOnce = true
                        deletingCart.value = true
                        val repo = cartRepo
                        // A missing cache config gives a TTL of 0, so any elapsed time counts as
                        // expired. Example: with a TTL of 60,000 ms and 30,000 ms since the last
                        // sync, no reload happens. At 60,000 ms or more, the cart reloads as
                        // EXPIRED.
                        val needsRefresh =
                            System.currentTimeMillis() - repo.lastCartSyncTimestamp >= (repo.cartCacheConfig?.ttl ?: 0L)
                        if (needsRefresh) {
                            cartRepo.loadCart(loadCallType = CartPageLoadCallType.EXPIRED)
                        } else {
                            val cartData = cartRepo.cartDataLiveData.value
                            // Without a reload, the cached cart is refreshed only if it exists and
                            // a view-cart click was recorded. The call type is CONCURRENT while a
                            // concurrent load is active and NOT_EXPIRED otherwise.
                            if (cartData != null && cartRepo.viewCartClickTimestamp != 0L) {
                                val currentRepo = cartRepo
                                currentRepo.viewCartClickTimestamp
                                val loadProcess = cartRepo.concurrentLoadProcess
                                currentRepo.refreshCart(
                                    cartData,
                                    if (loadProcess?.isActive == true) CartPageLoadCallType.CONCURRENT else CartPageLoadCallType.NOT_EXPIRED,
                                    cartCallbackHandler
                                )
                                // The click timestamp is reset to 0, so a later emission does not
                                // refresh again until another click is recorded.
                                cartRepo.viewCartClickTimestamp = 0L
                            }
                        }

                        initialFeedbackAnimationTrigger()
                    } else {
                        // When not synced, the deletion state is reset. A deleteCart event
                        // carrying (false, null) is posted and both post-cart sheet and deletion
                        // action values are cleared.
                        deletingCart.value = false
                        deleteCart.postValue(Event(Pair(false, null)))
                        postCartAmendBottomSheet.value = null
                        postCartDeletionAction.value = null
                    }
                }
            }
            26 -> {
                (receiver as MenuTabFragmentViewModelImpl).apply {
                    // A missing FAB config or tooltip config gives a TTL of 0 days, which blocks
                    // the tour without reading the remote flag.
                    val tooltipTtlInDays: Long =
                        getMenuFabButtonLiveData().value?.tooltipConfig?.tooltipTtlInDays ?: 0L
                    var canShowFabTour = false
                    if (tooltipTtlInDays != 0L &&
                        FirebaseRemoteConfig.getInstance().getBoolean("should_show_fab_tour")
                    ) {
                        // With no stored time the default is 0, so the first check passes whenever
                        // the TTL is positive.
                        val lastShownTime = BasePreferencesManager.getLong(
                            "last_fab_tour_shown_time_in_mill_sec",
                            0L
                        )
                        val currentTime = System.currentTimeMillis()
                        // TTL is configured in days
                        val tooltipTtl = tooltipTtlInDays * 86400000L
                        canShowFabTour = tooltipTtl != 0L && lastShownTime + tooltipTtl < currentTime
                    }

                    // Even when allowed, the tooltip is posted only with no banners, no overlay
                    // and no blocker items in the menu info.
                    if (canShowFabTour && bannersData.value == null && getOverlayLD().value == null) {
                        val menuInfo = getMenuRepository().menuInfo
                        if (CollectionUtils.isEmpty(menuInfo?.blockerItems)) {
                            getShowFabTooltip().postValue(true)
                        }
                    }
                }
            }
            27 -> updateButtonState(value)
            28 -> {
                val fragment = receiver as BaseCartFragment
                val data = value as GenericBottomSheetData?
                if (data != null) {
                    fragment.showGenericBottomSheet(data)
                }
            }
            else -> {
                // Every index not matched above lands here and needs a CartFragment receiver. The
                // value may be null.
                val fragment = receiver as CartFragment
                fragment.setupFloatingView(fragment.cartFloatingViewContainer, value as TabFloatingViewData?)
            }
        }
    }

}
