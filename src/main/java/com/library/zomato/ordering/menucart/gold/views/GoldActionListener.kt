package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldSnackBarData

/**
 * Receives taps on the gold (membership) snippets: the action button, the gold dialog's buttons
 * and the unlock popup.
 */
interface GoldActionListener {
    fun onGoldActionButtonClicked(goldActionData: GoldActionData)

    fun onGoldActionButtonClicked(fromState: Int)

    /** A snack bar's button tap: its click action from the snack bar's source, with the saved price as the replacement text. */
    fun onAction(snackBarData: GoldSnackBarData, savePrice: String?) =
        onGoldActionButtonClicked(GoldActionData(snackBarData.button?.clickAction, snackBarData.source, savePrice))

    fun onGoldDialogActionClicked(fromState: Int, action: String?)

    fun onGoldUnlockCancelClicked(actionType: Int) {}

    fun onGoldUnlockAnimationComplete(source: Int, actionType: Int) {}

    fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel)

    fun refreshMenu()

    fun refreshCart(removePickupRunnrLocation: Boolean, restaurantActionText: String?)

    fun updateGoldPlan(result: GoldPlanResult?)

    fun openMenuPage()

    fun removeGoldMembership()

    companion object {
        /**
         * Runs the gold action of [listener] for [fromState]: the dialog action when
         * [isDialogAction], the action button otherwise. A null listener does nothing.
         */
        @JvmStatic
        fun handleGoldAction(listener: GoldActionListener?, isDialogAction: Boolean, fromState: Int) {
            if (isDialogAction) {
                listener?.onGoldDialogActionClicked(fromState, null)
            } else {
                listener?.onGoldActionButtonClicked(fromState)
            }
        }
    }
}
