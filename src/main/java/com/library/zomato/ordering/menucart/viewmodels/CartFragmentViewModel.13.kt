package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringHelper
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import kotlin.Triple
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData

class CartFragmentViewModel : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    var impressionTracked = false
    val cartTriggerState =  MutableLiveData<Event<Triple<Int, String, String>>>()
    val cartButtonData = MutableLiveData<NewCartButton.CartButtonData>()
    lateinit var paymentKit: PaymentKit
    lateinit var cartRepo : CartRepoImpl

    companion object

    /**
     * Builds the checkout button state from cart data and posts it to cartButtonData. Priority
     * order: a fully prefilled server button, then a server button with only a left title, then
     * locally derived steps (personal details, address, pin, payment, place order). The first
     * branch that matches decides every field.
     */
    fun updateCheckoutButton() {

        val checkoutButtonData: CartButtonNetworkData? = cartRepo.cartDataLiveData.value?.checkoutButtonData
        // Prefilled means all three of leftTitle, rightTitle and leftSubtitle are non-blank; if
        // any one is blank the next branch is tried on leftTitle alone.
        val hasPrefilledData = !checkoutButtonData?.rightButtonData?.leftTitle?.text.isNullOrBlank() &&
                !checkoutButtonData?.rightButtonData?.rightTitle?.text.isNullOrBlank() &&
                !checkoutButtonData?.rightButtonData?.leftSubtitle?.text.isNullOrBlank()

        // lateinit local: every branch below must assign it, or reading it when building
        // CartButtonData throws UninitializedPropertyAccessException.
        lateinit var nextActionType: NextActionType
        // Despite the name, this value is passed straight through as the button's flag and tracked
        // as var10; branches assign it from "enabled" style expressions, so its sense follows
        // those assignments rather than the name.
        var rightButtonDisabled = true
        var leftButtonVisible = false
        var buttonText = ""
        var checkoutText = ""
        var totalText = ""
        var isIconContinuous = false
        var shouldAddAnimation = false
        var clickAction: ActionItemData? = null
        var messageText = ""
        var messageTextColor: ZColorData? = null
        var messageBgColor: ZColorData? = null
        var snackbarMovData: NewCartButton.CartButtonData.SnackBarMovCheckoutData? = null
        // Source tag for snackbar message tracking; branches that take the message from server
        // data switch it to "o2".
        var snackBarMessageFrom = "payment"

        if (hasPrefilledData) {
            buttonText = StringHelper.nonNull(checkoutButtonData?.rightButtonData?.rightTitle?.text)
            totalText = StringHelper.nonNull(checkoutButtonData?.rightButtonData?.leftTitle?.text)
            checkoutText = StringHelper.nonNull(checkoutButtonData?.rightButtonData?.leftSubtitle?.text)
            // Server message wins; otherwise the selected payment instrument's description, else
            // empty.
            messageText = checkoutButtonData?.messageContainer?.title?.text
                ?: (cartRepo.paymentDataProvider.selectedPaymentInstrument?.description ?: "")
            nextActionType = getNextActionType(checkoutButtonData?.rightButtonData?.clickAction)
            clickAction = checkoutButtonData?.rightButtonData?.clickAction
            messageTextColor = checkoutButtonData?.messageContainer?.title?.color?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor500
                )
            }
            messageBgColor = checkoutButtonData?.messageContainer?.bgColor?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor050
                )
            }
            // A missing shouldHideLeftView is treated as hidden, so the left view shows only when
            // the server sends false explicitly.
            leftButtonVisible = !(checkoutButtonData?.shouldHideLeftView ?: true)
            val rightButtonEnabledByServer =
                !(cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.isDisabled ?: false)
            // When minimum-order snackbar data exists it decides the button flag and the server's
            // isDisabled is ignored.
            snackbarMovData = createSnackBarMovCheckoutData(cartRepo)
            rightButtonDisabled = if (snackbarMovData != null)
                isBelowMinOrderAccepted(cartRepo, snackbarMovData)
            else
                rightButtonEnabledByServer
            snackBarMessageFrom = "o2"
        } else if (!checkoutButtonData?.rightButtonData?.leftTitle?.text.isNullOrBlank()) {
            buttonText = (checkoutButtonData?.rightButtonData?.leftTitle?.text) ?: ""
            nextActionType = getNextActionType(checkoutButtonData?.rightButtonData?.clickAction)
            messageText = checkoutButtonData?.messageContainer?.title?.text ?: ""
            clickAction = checkoutButtonData?.rightButtonData?.clickAction
            messageTextColor = checkoutButtonData?.messageContainer?.title?.color?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor500
                )
            }
            messageBgColor = checkoutButtonData?.messageContainer?.bgColor?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor050
                )
            }
            leftButtonVisible = !(checkoutButtonData?.shouldHideLeftView ?: true)
            // Second branch ignores snackbar data and maps isDisabled directly; null is treated as
            // not disabled, giving true here.
            rightButtonDisabled = !(checkoutButtonData?.rightButtonData?.isDisabled ?: false)
            isIconContinuous = cartRepo.cartDataLiveData.value?.checkoutButtonData?.isIconContinuous ?: false
            shouldAddAnimation = cartRepo.cartDataLiveData.value?.checkoutButtonData?.shouldAddAnimation ?: false
            snackBarMessageFrom = "o2"
        } else {
            // New-user flow only when every precondition is missing: no personal details, no
            // usable address, not dine-in and no saved addresses at all.
            if (!personalDetailsAvailable(cartRepo)
                && (!hasSelectedAddress(cartRepo) || !isSelectedAddressServiceable(cartRepo))
                && !showDinein(cartRepo)
                && cartRepo.cartDataLiveData.value?.userHasAddresses != true
            ) {
                nextActionType = NextActionType.OPEN_NEW_USER_FLOW
                buttonText = ResourceUtils.getString(R.string.order_add_personal_details)
            } else if (!personalDetailsAvailable(cartRepo)) {
                buttonText = if (!TextUtils.isEmpty(cartRepo.userName))
                    ResourceUtils.getString(R.string.enter_phone_number_at_next_step)
                else
                    ResourceUtils.getString(R.string.enter_your_name_at_next_step)
                nextActionType = NextActionType.ADD_PHONE
            } else if (cartRepo.selectedLocation.userAddress == null && !cartRepo.isPreAddress && !showDinein(
                    cartRepo
                )
            ) {
                if (cartRepo.cartDataLiveData.value?.userHasAddresses == true) {
                    buttonText = ResourceUtils.getString(R.string.select_address_at_next_step)
                    nextActionType = NextActionType.SELECT_ADDRESS
                } else {
                    buttonText = ResourceUtils.getString(R.string.add_address_at_next_step)
                    nextActionType = NextActionType.ADD_ADDRESS
                }
            } else if (hasSelectedAddress(cartRepo) && isSelectedAddressServiceable(cartRepo) || cartRepo.isPreAddress || showDinein(
                    cartRepo
                )
            ) {

                // Pin is asked only when both the cart and the chosen address require it, and
                // never for dine-in.
                if (cartRepo.isPinRequired && cartRepo.selectedLocation.userAddress?.isPinRequired == true
                    && !showDinein(cartRepo)
                ) {
                    buttonText = ResourceUtils.getString(R.string.order_add_pin)
                    nextActionType = NextActionType.ADD_PIN
                } else if (cartRepo.paymentDataProvider.selectedPaymentInstrument == null) {
                    leftButtonVisible = true
                    buttonText = ResourceUtils.getString(R.string.payment_add_payment)
                    nextActionType = NextActionType.ADD_PAYMENT
                } else if (cartRepo.paymentDataProvider.selectedPaymentInstrument?.status.equals(
                        "0",
                        false
                    )
                ) {
                    leftButtonVisible = true
                    buttonText = ResourceUtils.getString(R.string.change_payment_method)
                    nextActionType = NextActionType.CHANGE_PAYMENT
                    messageText = cartRepo.paymentDataProvider.selectedPaymentInstrument?.description ?: ""
                } else if (cartRepo.cartDataLiveData.value?.zBalanceData != null) {

                    val balanceData = cartRepo.cartDataLiveData.value?.zBalanceData

                    nextActionType = if (cartRepo.paymentDataProvider.showCancelAndPlaceOrder)
                        NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                    else
                        NextActionType.PLACE_ORDER

                    buttonText = cartRepo.paymentDataProvider.selectedPaymentInstrument?.cartCheckoutText
                            ?: ResourceUtils.getString(R.string.place_order)

                    snackbarMovData = createSnackBarMovCheckoutData(cartRepo)

                    val messageContainer = cartRepo.cartDataLiveData.value?.checkoutButtonData?.messageContainer

                    // Same precedence in both place-order paths: minimum-order data first, then a
                    // server message (marked "o2"), else the instrument description.
                    if (snackbarMovData != null) {
                        rightButtonDisabled = isBelowMinOrderAccepted(cartRepo, snackbarMovData)
                    } else if (!messageContainer?.title?.text.isNullOrEmpty()) {
                        messageText = messageContainer?.title?.text ?: ""
                        messageTextColor = messageContainer?.title?.color?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor500
                            )
                        }
                        messageBgColor = messageContainer?.bgColor?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor050
                            )
                        }
                        rightButtonDisabled = true
                        snackBarMessageFrom = "o2"
                    } else {
                        messageText = cartRepo.paymentDataProvider.selectedPaymentInstrument?.description ?: ""
                        rightButtonDisabled = true
                    }

                    totalText = if (balanceData?.isFullPayment == true) "" else cartRepo.totalAmount
                    checkoutText = if (balanceData?.isFullPayment == true) "" else ResourceUtils.getString(R.string.total_text)

                    leftButtonVisible = balanceData?.isFullPayment != true
                    isIconContinuous = balanceData?.isIconContinuous ?: false
                    // Defaults to animating when the balance data omits the flag, unlike the other
                    // branches which default to false.
                    shouldAddAnimation = balanceData?.shouldAddAnimation ?: true
                } else {
                    buttonText = cartRepo.paymentDataProvider.selectedPaymentInstrument?.cartCheckoutText
                            ?: ResourceUtils.getString(R.string.place_order)

                    snackbarMovData = createSnackBarMovCheckoutData(cartRepo)

                    val messageContainer = cartRepo.cartDataLiveData.value?.checkoutButtonData?.messageContainer

                    if (snackbarMovData != null) {
                        rightButtonDisabled = isBelowMinOrderAccepted(cartRepo, snackbarMovData)
                    } else if (!messageContainer?.title?.text.isNullOrEmpty()) {
                        messageText = messageContainer?.title?.text ?: ""
                        messageTextColor = messageContainer?.title?.color?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor500
                            )
                        }
                        messageBgColor = messageContainer?.bgColor?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor050
                            )
                        }
                        rightButtonDisabled = true
                        snackBarMessageFrom = "o2"
                    } else {
                        messageText = cartRepo.paymentDataProvider.selectedPaymentInstrument?.description ?: ""
                        rightButtonDisabled = true
                    }

                    nextActionType = if (cartRepo.paymentDataProvider.showCancelAndPlaceOrder)
                        NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                    else
                        NextActionType.PLACE_ORDER
                    totalText = cartRepo.totalAmount
                    leftButtonVisible = true
                    // Literal label here while the balance path uses the R.string.total_text
                    // resource.
                    checkoutText = "TOTAL"
                }
            } else {
                buttonText = ResourceUtils.getString(R.string.change_delivery_address_to_proceed)
                totalText = ""
                nextActionType = NextActionType.CHANGE_ADDRESS
            }
        }

        // Impression is sent once per ViewModel instance, not on every update; impressionTracked
        // is never reset here.
        if(!impressionTracked) {
            Jumbo.track(
                ZTracker.createLocationEvent().apply {
                    this.eventName = "CartUpdateLocationButtonImpression"
                    this.setVar(13, LocationSessionHandler.getSessionId())
                }.build()
            )
            impressionTracked = true
        }

        val checkoutData = NewCartButton.CartButtonData.CartButtonCheckoutData(
            buttonText,
            totalText,
            checkoutText,
            rightButtonDisabled,
            isIconContinuous = isIconContinuous,
            shouldAddAnimation = shouldAddAnimation
        )

        val cartButtonData = NewCartButton.CartButtonData(checkoutData, nextActionType, clickAction)
        cartButtonData.messageText = messageText
        cartButtonData.messageTextColor = messageTextColor
        cartButtonData.messageBgColor = messageBgColor
        cartButtonData.snackBarMovCheckoutData = snackbarMovData
        // Cleared first so the payment row appears only when the condition below holds.
        cartButtonData.cartButtonPaymentData = null

        // Only one snackbar message is tracked per update: the button message if present,
        // otherwise the minimum-order text under "o2".
        if(messageText.isNotEmpty())
            trackCartSnackbarMessage(messageText, snackBarMessageFrom)
        else if(snackbarMovData?.text?.text.isNullOrEmpty().not()) {
            trackCartSnackbarMessage(snackbarMovData?.text?.text?.toString(), "o2")
        }

        // The payment row needs both a selected instrument and a visible left view; missing
        // instrument fields become empty strings, except rightSubtitleColor which stays nullable.
        if(cartRepo.paymentDataProvider.selectedPaymentInstrument != null && leftButtonVisible){
            val paymentInstrument = cartRepo.paymentDataProvider.selectedPaymentInstrument
            cartButtonData.cartButtonPaymentData = PaymentCartButtonData(PaymentMethodData(
                    paymentInstrument?.imageURL ?: "",
                    paymentInstrument?.displayText ?: "",
                    paymentInstrument?.subtitle ?: "",
                    paymentInstrument?.rightSubtitle ?: "",
                    paymentInstrument?.rightSubtitleColor))
        }

        // Checkout impression is logged on every update but only while this cart is in the
        // foreground; var8 records whether the payment row was absent.
        if(isForegroundCart()) {
            Jumbo.track(
                TrackingEvent.Builder().apply {
                    this.eventName = "CartCheckoutMessageImpression"
                    this.var1 = cartRepo.resId.toString()
                    this.var2 = cartButtonData.nextActionType.toString()
                    this.var3 = cartRepo.totalAmount
                    this.var4 = cartRepo.paymentDataProvider.getSelectedPaymentName()
                    this.var5 = cartRepo.serviceType
                    this.var6 = cartButtonData.messageText
                    this.setVar(7, cartRepo.paymentDataProvider.selectedPaymentInstrument?.paymentMethodId ?: "")
                    this.setVar(8, (cartButtonData.cartButtonPaymentData == null).toString())
                    this.setVar(9, cartRepo.cartInitHelper.menuCartInitModelProvider.trackingSource.toString())
                    this.setVar(10, rightButtonDisabled.toString())
                }.build()
            )
        }
        // postValue allows calling from any thread; observers may see only the latest of several
        // rapid posts.
        this.cartButtonData.postValue(cartButtonData)
    }

}
