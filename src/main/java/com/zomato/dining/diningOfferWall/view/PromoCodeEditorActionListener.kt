/*
 * Handles the keyboard Done action on the promo code field. When no promo request is loading and
 * the field is not empty, it hides the keyboard and clears the current promo using the typed code.
 * If the search bar data carries a click action, it then triggers that action with the same code.
 */
package com.zomato.dining.diningOfferWall.view

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PromoCodeEditorActionListener(private val fragment: DiningOfferWallFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!fragment.commonPromoHelper.isLoading) {
                if (!TextUtils.isEmpty(fragment.binding.promoEditText.text)) {
                    KeyboardUtils.hideKeyboard(fragment.activity)
                    val promoCode: String = fragment.binding.promoEditText.text ?: ""
                    val ctx: Context = fragment.requireContext()
                    val clickAction: ActionItemData? =
                        fragment.viewModel.searchBarLiveData.value?.second?.clickAction
                    // A null canApplyPromo counts as applicable.
                    val promoApplicable: Boolean = fragment.canApplyPromo ?: true

                    // Clearing runs before the action and also runs when there is no click action
                    // at all.
                    fragment.commonPromoHelper.clearPromo(promoCode, true)
                    if (clickAction != null) {
                        fragment.commonPromoHelper.triggerPromoAction(
                            ctx,
                            clickAction,
                            promoCode,
                            promoApplicable,
                            true
                        )
                    }
                    // Returning true consumes Done.
                    return true
                }
            }
        }
        // Other actions, and Done while loading or with empty text, return false so the default
        // editor handling runs.
        return false
    }
}
