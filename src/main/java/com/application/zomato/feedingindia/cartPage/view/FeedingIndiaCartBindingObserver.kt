/*
 * Routes each observed value to one of four handlers picked by type, casting host and source to
 * the receiver and data holder that handler needs. Type 0 refreshes the cart button of a
 * FeedingIndiaCartFragment from its view model, type 1 forwards everything to
 * GiftFSEViewModelImpl.handleResource, type 2 shows or clears an error on an address text field,
 * and any other type renders the amount input of a ZomatoPayV3CartFragment. Host and source must
 * match the classes expected for the chosen type, since the non-nullable casts throw otherwise.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.zomatoPayV3.view.CartInteractionProvider
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModelImpl
import com.library.zomato.ordering.gifting.GiftFSEViewModelImpl
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.ZomatoPayViewContract
import com.zomato.dining.zomatoPayV3.view.CartInfoRailClickListener
import com.zomato.dining.commons.SnippetListFactory
import com.zomato.dining.zomatoPayV3.view.CartSnippetInteractionProvider
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.AnimationUtility
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailType3ViewRenderer

/**
 * Handles observed values for several screens; type selects the screen and how host and source are used.
 */
class FeedingIndiaCartBindingObserver(val type: Int, val host: Any?, val source: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = host as FeedingIndiaCartFragment
                val cartViewmodel: FeedingIndiaCartViewModel = source as FeedingIndiaCartViewModelImpl
                // The observed value is only the enabled flag, and null counts as false. Button
                // data and error text are read from the view model at this moment rather than
                // observed, so each flag change is paired with their latest values; a missing
                // error becomes an empty string.
                val isEnabled = value as Boolean?
                fragment.updateCartButton(
                    cartViewmodel.cartButtonDataLD.value as GenericCartButton.GenericCartButtonData?,
                    isEnabled ?: false,
                    (cartViewmodel.cartButtonError.value as String?) ?: ""
                )
            }
            // All three arguments are passed through as nullable casts, so null host, source or
            // value reach the handler unchanged.
            1 -> GiftFSEViewModelImpl.handleResource(
                host as GiftFSEViewModelImpl?,
                source as MediatorLiveData<*>?,
                value as Resource<*>?
            )
            2 -> {
                val viewHolder = host as AddressFieldViewHolder
                val fieldViewModel = source as AddressTextFieldViewModel?
                val hasError = value as Boolean?
                if (hasError == true) {
                    // A true flag turns on the field's error state with the field model's error
                    // text, then shakes the inner error view for 400 ms. The shake is skipped if
                    // no view with that id exists. A false or null flag clears the text and then
                    // turns the error state off.
                    val editTextOtherAddress = viewHolder.binding?.editTextOtherAddress
                    if (editTextOtherAddress != null) {
                        editTextOtherAddress.isErrorEnabled = true
                        editTextOtherAddress.error = fieldViewModel?.addressField?.errorText
                        val errorView = editTextOtherAddress.findViewById<View>(R.id.textinput_error)
                        if (errorView != null) {
                            AnimationUtility.animateShake(errorView, 400L)
                        }
                    }
                } else {
                    viewHolder.binding?.editTextOtherAddress?.error = null
                    viewHolder.binding?.editTextOtherAddress?.isErrorEnabled = false
                }
            }
            else -> {
                val cartFragment = host as ZomatoPayV3CartFragment
                val payViewModel = source as ZomatoPayViewContract
                val inputData = value as InputTextDataType4?
                val isEditable = inputData?.isEditable == true
                // The bottom button shows only when the input is editable and the bottom button
                // data is non-null, so a null input always hides it.
                cartFragment.binding.buttonWithLoader.visibility =
                    if (isEditable && payViewModel.bottomButtonLD.value != null) View.VISIBLE else View.GONE
                // Nothing is rebuilt when the view already holds data with the same
                // identification, so repeated emissions do not reset the adapter or the scroll
                // position.
                if (!cartFragment.binding.inputAmountView.isSameIdentification(inputData)) {
                    val inputText = cartFragment.binding.inputAmountView
                    var visibility = View.GONE
                    if (inputData != null) {
                        inputText.setInteraction(cartFragment.inputTextInteraction)
                        val activity = cartFragment.requireActivity()
                        // The adapter with the info rail renderer is installed before setData, so
                        // the data has its renderer when it is bound.
                        cartFragment.binding.inputAmountView.setRvAdapter(
                            SnippetListFactory.createSnippets(
                                interactionProvider = CartSnippetInteractionProvider(cartFragment, activity),
                                snippetItems = arrayListOf<Any>(InfoRailType3ViewRenderer(CartInfoRailClickListener(payViewModel)))
                            )
                        )
                        cartFragment.binding.inputAmountView.setData(inputData)
                        // The toggle reads the view model's current input amount value, not the
                        // observed one. Only an explicit false disables the input, so null or true
                        // both lead to toggleInputAmountView(true).
                        val currentInputData =
                            payViewModel.getInputAmountLD().value
                        if (currentInputData?.isEditable == false) {
                            payViewModel.toggleInputAmountView(false)
                        } else {
                            payViewModel.toggleInputAmountView(true)
                        }
                        visibility = View.VISIBLE
                    }
                    // A null input leaves visibility at GONE, hiding the input view.
                    inputText.visibility = visibility
                    // The list jumps back to the top after every change of identification,
                    // including when the input is hidden.
                    cartFragment.binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }
}
