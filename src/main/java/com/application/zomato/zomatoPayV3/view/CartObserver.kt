/*
 * Observer whose two constructor arguments are cast by mode. In mode 0 they are the cart fragment
 * and its view model. In any other mode they are the order-for-someone view model and the list
 * LiveData that `handleContactListResult` receives with the contact-details resource. Mode 0 binds
 * the cart's input field to the emitted `InputTextDataType4`, and sets the action button's
 * visibility from whether that input is editable. The input field is rebuilt only when the emitted
 * data identifies a different item from the one it already shows. Rebuilding it also updates the
 * view model's `inputEditableLD`.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModel
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailType3ViewRenderer

// mode 0 handles the cart input text data, any other mode forwards a resource to the order-for-someone view model
class CartObserver(private val mode: Int,
                   private val owner: Any,
                   private val target: Any): Observer<Any?> {
    /**
     * Casts `owner`, `target` and `value` without checks, so a mismatch between mode and arguments
     * throws.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val fragment = owner as ZomatoPayV3CartFragment
                val cartViewModel = target as ZomatoPayV3CartViewModel
                // The button below becomes visible only when the data is editable and
                // `bottomButtonLD` already holds a value. Null data hides it.
                val infoRailData = value as InputTextDataType4?
                fragment.binding.actionButton.visibility =
                    if (infoRailData?.isEditable == true && cartViewModel.bottomButtonLD.value != null) View.VISIBLE else View.GONE
                // A change to null also passes this check, and then only hides the field and
                // scrolls.
                if (!fragment.binding.inputField.isSameIdentification(infoRailData)) {
                    val inputTextView = fragment.binding.inputField
                    if (infoRailData != null) {
                        inputTextView.setInteraction(fragment.interaction)
                        fragment.binding.inputField.setRvAdapter(
                            HomeSnippetBuilder.buildSnippetList(
                                interaction = CartInteractionProvider(
                                    fragment, fragment.requireActivity()
                                ),
                                extras = arrayListOf<Any>(
                                    InfoRailType3ViewRenderer(
                                        CartInfoRailClickListener(
                                            cartViewModel
                                        )
                                    )
                                )
                            )
                        )
                        fragment.binding.inputField.setData(infoRailData)
                        // Reads the view model's current `inputTextLD` rather than the emitted
                        // value. The flag becomes false only when that value is an
                        // `InputTextDataType4` with `isEditable` false. A null value or any other
                        // type sets it to true.
                        if ((fragment.viewModel.inputTextLD.value as? InputTextDataType4)?.isEditable == false) {
                            fragment.viewModel.inputEditableLD.value = false
                        } else {
                            fragment.viewModel.inputEditableLD.value = true
                        }
                    }
                    inputTextView.visibility = if (infoRailData != null) View.VISIBLE else View.GONE
                    // Returns the list to the top after the input field is shown, hidden or
                    // rebound.
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
            }
            else -> OrderForSomeOneViewModelImpl.handleContactListResult(
                owner as OrderForSomeOneViewModelImpl,
                target as MediatorLiveData<ArrayList<UniversalRvData>>,
                value as Resource<AllContactDetails>
            )
        }
    }
}
