/*
 * Acts as one LiveData observer for the cart fragment, and the constructor's mode decides how each
 * emitted value is handled. Modes 1 and 2 act only while the fragment is attached and its activity
 * is neither finishing nor destroyed, because they open UI or navigate. The default mode rebinds
 * the action button on every emission.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.views.CartNavigator
import com.zomato.cartkit.CartUtils
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ClearEditTextFocus
import payments.zomato.paymentkit.models.NoCvvDetailsData

// mode selects the observed data: 0 focus clearing, 1 no-CVV details, 2 next cart action, else pay button data
class CartFragmentObserver(
    private val fragment: ZomatoPayV3CartFragment,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // Ignores the emitted value. For every `InputTextSnippetType5Data` item, it hides
                // the keyboard and sends a `ClearEditTextFocus` payload, so the keyboard hide runs
                // once per matching item.
                fragment.universalAdapter.items.forEachIndexed { index, it ->
                    if (it is InputTextSnippetType5Data) {
                        fragment.hideKeyboard()
                        fragment.universalAdapter.notifyItemChanged(index, ClearEditTextFocus())
                    }
                }
            }
            1 -> {
                val data = value as NoCvvDetailsData?
                if (data != null && fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        CartUtils.showNoCvvFragment(
                            fragmentActivity = fragment,
                            fragmentManager = fragment.childFragmentManager,
                            layout = fragment.binding.bottomFrame,
                            data = data
                        )
                    }
                }
            }
            2 -> {
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // If the activity does not implement `CartNavigator`, the action is dropped.
                    if (activity != null
                        && !activity.isFinishing
                        && !activity.isDestroyed
                    ) {
                        (activity as? CartNavigator)?.handleNextAction(value as CartNextActionData)
                    }
                }
            }
            else -> {
                val data = value as ButtonData?
                ZButtonWithLoader.updateButtonData(fragment.binding.actionButton, data)
                // Runs after `updateButtonData`, so when the input amount is not editable, the
                // button stays hidden whatever visibility the update set.
                if (!fragment.viewModel.isInputAmountEditable()) {
                    fragment.binding.actionButton.visibility = View.GONE
                }
                // A new listener is set on every emission, so a click always dispatches the most
                // recent button data, including null.
                fragment.binding.actionButton.setOnClickListener(
                    ClickDispatchListener(5, fragment, data)
                )
            }
        }
    }
}
