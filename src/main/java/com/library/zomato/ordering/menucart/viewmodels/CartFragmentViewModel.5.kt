package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet.TextButtonActionListener
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData

// View model for the cart screen. It holds the live data and the cart
// helpers that build dialog, bundle and gold-related state for the cart page.
class CartFragmentViewModel : ViewModel(), GoldActionListener,
    TextButtonActionListener,
    ImageTextType15ActionListener {

    val cartRepo: CartRepoImpl
    val cartDataCurator: CartDataCurator
    val cartDialogEvent = MediatorLiveData<Event2<CartDialogData>>()

    val goldElementData: MutableLiveData<GoldElementData>
    val specialInstructionLiveData: MutableLiveData<Event2<SpecialInstructionResult>>

    val pairLiveData: MediatorLiveData<Pair<Boolean, String>>
    val itemsSourceMediator: MediatorLiveData<LiveData<List<UniversalRvData>>>
    val noCvvDetails: MediatorLiveData<NoCvvDetailsData>

    private fun updateGoldElement() {
        val goldStateData = cartDataCurator.goldStateData
        val saltDiscTextData = cartRepo.cartData.value?.goldData?.saltDiscountTextData
        val items = cartRepo.selectedItems
        val goldMinOrderValue = cartRepo.goldMinOrderValue
        val isGoldApplied = cartRepo.isGoldApplied
        // Salt discount shows only when gold is not applied, the cart is gold eligible and salt
        // beats gold; any of these failing leaves the salt text empty.
        val isSaltApplied =
            !isGoldApplied && GoldCartCalculator.isGoldEligible(items, goldMinOrderValue)
                    && cartRepo.isSaltDiscountHigherThanGold

        val saltAmount =
            MenuCartUIHelper.formatPriceWithCurrency(
                cartRepo.saltDiscount,
                cartRepo.currency,
                cartRepo.currencySuffix, true
            )

        val saltText =
            if (isSaltApplied) {
                StringHelper.getNonNullString(
                    StringHelper.getNonNullString(saltDiscTextData?.text).replace("@@", saltAmount)
                )
            } else {
                ""
            }

        // A blank salt text means no upcoming title, and the element is then marked as an upsell.
        val upcomingTitleData =
            if (saltText.isBlank()) null else
                ZTextData.newInstance(
                    23, saltDiscTextData, saltText,
                    textColorAttr = android.R.attr.textColorPrimary,
                    maxLines = 2
                )

        // With no gold state data the live value is set to null, clearing any earlier gold
        // element.
        goldElementData.value =
            goldStateData?.let {
                GoldElementData(
                    it,
                    upcomingTitleData,
                    isUpsell = saltText.isBlank()
                )
            }
    }


    /**
     * "Change" is shown whenever an address is selected, a pre-address is set, the order is
     * pickup, or the user has saved addresses; "Add" only when none of these holds.
     */
    fun getAddressButtonText(): String {
        return if (cartRepo.selectedLocation.userAddress != null
            || cartRepo.isPreAddress
            || isPickupFlow(cartRepo)
        ) {
            ResourceUtils.getString(R.string.change)
        } else {
            if (cartRepo.cartData.value?.userHasAddresses == true)
                ResourceUtils.getString(R.string.change)
            else
                ResourceUtils.getString(R.string.add)
        }
    }
    companion object {
        private fun isBelowMinOrderAccepted(impl: CartRepoImpl, data: NewCartButton.CartButtonData.SnackBarMovCheckoutData): Boolean {
            return impl.dynamicMinimumOrderValue?.acceptBelowMinOrder ?: false
        }

        /**
         * Returns null when no KYC verification type is present; a missing post body is sent as an
         * empty string.
         */
        private fun createKycBundle(data: OpenKycFlowActionData): Bundle? {
            return data.kycVerificationType?.let {
                Bundle()?.apply {
                    putString("kyc_type", it)
                    putString("post_back_params", data.postBodyParams ?: "")
                }
            }
        }

        private fun handleActionItemClick(model: CartFragmentViewModel, data: ActionItemData?) {
            model.handleActionItem(data, null)
        }

        /**
         * Typed action data is checked first; any non-null action data that is not one of the four
         * known types returns NONE without looking at the action type string.
         */
        private fun getNextActionType(data : ActionItemData?) : NextActionType {
            data?.actionData?.let {
                when(it) {
                    is PredictedAddressClickActionData -> return NextActionType.UPDATE_ADDRESS
                    is OpenKycFlowActionData -> return NextActionType.KYC_VERIFICATION_FLOW
                    is AuthActionData -> return NextActionType.OPEN_LOGIN
                    is VerifyPrimaryNumberActionData -> return NextActionType.ADD_PHONE
                }
                    return NextActionType.NONE
            }
            // Action type strings here are lowercase keys, unlike the uppercase alert button types
            // mapped in getNextActionForType.
            return data?.actionType?.let{
                when(it){
                    "place_order" -> NextActionType.PLACE_ORDER
                    "next_page_data_select_payment_method" -> NextActionType.CHANGE_PAYMENT
                    "open_suggested_payment_options_bottomsheet" -> NextActionType.TYPE_OPEN_SUGGESTED_PAYMENT_OPTIONS_BOTTOMSHEET
                    else ->  NextActionType.NONE
                }
            } ?: NextActionType.NONE
        }

        /**
         * Missing button texts become empty strings, and missing button types map to NONE.
         */
        private fun buildAlertDialogData(data: AlertActionData): CartDialogData {
            val positiveButton = data.postivedialogActionItem
            val negativeButton = data.negativedialogActionItem
            return CartDialogData(
                    data.title,
                    data.message,
                    data.image,
                    StringHelper.getNonNullString(positiveButton?.text),
                    StringHelper.getNonNullString(negativeButton?.text),
                    data.cancellable,
                    getNextActionForType(positiveButton?.type),
                    getNextActionForType(negativeButton?.type),
                    positiveClickActionData = positiveButton?.clickActionItemData,
                    negativeClickActionData = negativeButton?.clickActionItemData
                           )
        }

        @JvmStatic
        fun isUserPhoneVerified(impl: CartRepoImpl): Boolean {
            // Counts as verified only when a user name is set and the user is marked phone
            // verified; a null user gives false.
            return !TextUtils.isEmpty(impl.userName) && (impl.user?.isPhoneVerified ?: false)
        }

        @JvmStatic
        fun isPickupFlow(repo: CartRepoImpl): Boolean {
            return repo.isPickupFlow
        }

        private fun createSnackBarMovCheckoutData(impl: CartRepoImpl): NewCartButton.CartButtonData.SnackBarMovCheckoutData? {
            // When the minimum order config lists included charges, the subtotal is recomputed
            // with them; otherwise the subtotal without BXGY, gold and free-dish-for-salt amounts
            // is compared against the minimum.
            val subTotal = impl.dynamicMinimumOrderValue?.includedCharges?.let {
                impl.getSubtotalAfterMovInclusions(
                    it
                )
            } ?: impl.subtotalWithoutBxgyGoldAndFreeDishForSalt

            // A zero subtotal (nothing counted toward the minimum) shows no minimum-order snackbar
            // at all, so the "initial" branch below is reached only for a negative subtotal.
            if (subTotal == 0.0) {
                return null
            }

            // The snackbar is hidden only when both flags are true: below-minimum orders are
            // accepted and the cart config disables the surge snackbar.
            val hideSnackbar = impl.dynamicMinimumOrderValue?.acceptBelowMinOrder == true
                    && impl.calculateCartLiveData?.value?.data?.cartConfigData?.disableSurgeSnackbar == true

            if (hideSnackbar) {
                return null
            }

            impl.dynamicMinimumOrderValue?.let { minimumOrderValue ->
                val minimumOrderAmount = minimumOrderValue.minimumOrderAmount ?: 0.0

                // Branches are ordered: a non-positive subtotal takes the "initial" state, a
                // positive one below the minimum takes "item_added", and one at or above the
                // minimum falls through to the limit check.
                if (subTotal <= 0.0) {
                    val initialData = minimumOrderValue.snackbar?.states
                            ?.firstOrNull { it.state == "initial" }?.initial
                    initialData?.let {
                        val image = ZImageData.create(it.image, placeholderColor = R.color.color_transparent)
                        val text = ZTextData.newInstance(13, it.title)
                        val color = it.color ?: minimumOrderValue.snackbar?.color
                        return NewCartButton.CartButtonData.SnackBarMovCheckoutData(text, image, color)
                    }
                } else if (subTotal < minimumOrderAmount) {
                    val data = minimumOrderValue.snackbar?.states
                            ?.firstOrNull { it.state == "item_added" }?.itemAdded

                    // Shortfall shown to the user, e.g. a minimum of 199.0 and a subtotal of 150.0
                    // give 49.0 before formatting.
                    val amount = MenuCartUIHelper.formatAmount(minimumOrderAmount - subTotal)

                    // Puts the amount still missing to reach the minimum order into the title
                    val text = (data?.title?.text ?: "")
                            .replace("\${min_order_amount}", amount)

                    val text1 = ZTextData.newInstance(13, data?.title, text,
                            maxLines = 2)
                    // If the configured title is missing or empty, no minimum-order snackbar is
                    // returned and control falls through to the limit check.
                    if (!TextUtils.isEmpty(text)) {
                        val image = ZImageData.create(data?.image, placeholderColor = R.color.color_transparent)
                        val color = data?.color ?: minimumOrderValue.snackbar?.color
                        return NewCartButton.CartButtonData.SnackBarMovCheckoutData(text1, image, color)
                    }
                }
            }

            // Limit errors take the last place: they appear only when no minimum-order snackbar
            // was returned above. The message is fetched twice, once to test and once to show.
            return if (!TextUtils.isEmpty(impl.checkLimitsAndGetErrorMessage())) {
                NewCartButton.CartButtonData.SnackBarMovCheckoutData(
                        ZTextData.newInstance(13, text = impl.checkLimitsAndGetErrorMessage(), textColor = R.color.sushi_white),
                        null,
                        color = ColorData("black", "500")
                )
            } else null
        }

        private fun getNextActionForType(actionType: String?) : NextActionType {
            if (actionType.isNullOrEmpty()) {
                return NextActionType.NONE
            }
            return when (actionType) {
                "CHANGE_PAYMENT" ->  NextActionType.CHANGE_PAYMENT
                "CHANGE_PAYMENT_METHOD" -> NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED
                "remove_gift" -> NextActionType.REMOVE_GIFT
                "OPEN_MENU" -> NextActionType.CLOSE_CART
                "UNLOCK_GOLD" -> NextActionType.UNLOCK_GOLD
                "REMOVE_GOLD_MEMBERSHIP" -> NextActionType.REMOVE_GOLD_MEMBERSHIP
                "REVERT_GOLD_UNLOCK" -> NextActionType.REVERT_GOLD_UNLOCK
                "change_payment_method_ofse" -> NextActionType.CHANGE_PAYMENT_FOR_OFSE
                "REMOVE_INSTRUCTION_DATA" -> NextActionType.REMOVE_INSTRUCTION_DATA
                "CONTINUE_WITH_COD_FOR_INSTRUCTION" -> NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION
                "REMOVE_CONTACT" -> NextActionType.REMOVE_CONTACT
                else -> NextActionType.NONE
            }
        }

        private fun createPhoneVerificationBundle(impl: CartRepoImpl, data: VerifyPrimaryNumberActionData): Bundle {
            return Bundle().apply {
                putBoolean("PhoneVerificationFragment", true)
                putInt("res_id", impl.resId)
                putBoolean("display_phone_no", true)
                putString("source", "order_cart_page")

                // The user's own ISD code wins over the restaurant's; a restaurant without one
                // gives 0.
                if (!TextUtils.isEmpty(impl.user?.phoneCountryCode)) {
                    // The code string is parsed as an integer, so a non-numeric value throws
                    // NumberFormatException.
                    putInt("country_isd_code", Integer.parseInt(impl.user?.phoneCountryCode ?: ""))
                } else {
                    putInt("country_isd_code", impl.restaurant?.countryISDCode ?: 0)
                }

                putBoolean("is_phone_verified", impl.user?.isPhoneVerified ?: false)
                putString("phone", impl.user?.phone ?: null)
                putString("delivery_alias", impl.userName)

                // A country id of zero or below on the user falls back to the restaurant's country
                // id, then 0.
                if ((impl.user?.phoneCountryId ?: 0) > 0) {
                    putInt("country_id", impl.user?.phoneCountryId ?: 0)
                } else {
                    putInt("country_id", impl.restaurant?.countryID ?: 0)
                }

                putBoolean("ivr_verification_flag", impl.ivrVerificationFlag)
                putSerializable("verify_primary_number", data)
            }
        }

        private fun createOkDialogData(message: String, type: NextActionType): CartDialogData {
            // OK dialog with empty title, image and negative text, not cancellable, firing the
            // given action on OK.
            return CartDialogData("", message, "", ResourceUtils.getString(R.string.ok), "", false, type)
        }
    }
}
