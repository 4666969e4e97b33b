/*
 * Sends LiveData values to the cart and menu screens. One observer class serves many screens, and
 * kind picks both the type target is cast to and the meaning of the value. The caller must pair
 * each kind with the matching screen type, because each branch casts target unchecked and throws
 * ClassCastException on a mismatch. Kinds 0 through 7 have their own branches, and every other
 * value falls to the menu search branch.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.commons.events.Event
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Routes a LiveData update to the screen held in [target]; [kind] selects which one.
class FragmentEventObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {

        when (kind) {
            // Cart order state events
            0 -> {
                val fragment = target as CartFragment
                // The value must be an Event. Its payload is read as a String, and a non-String
                // payload becomes null and matches no case below, so the event is dropped.
                val event = t as Event
                val eventType =
                    event.payload as? String

                when (eventType) {
                    "order_success_state" -> {
                        fragment.cartViewModel?.handlePremiumCheckoutState()
                    }
                    "crystal_polling_state" -> {
                        // Re-posts the stored online order response as a success on the order
                        // result LiveData so its observers run again. If the response or any link
                        // in the chain is null, nothing is posted.
                        fragment.cartViewModel?.cartRepo
                            ?.premiumCheckoutFlow
                            ?.repo
                            ?.makeOnlineOrderResponse
                            ?.let { response ->
                                fragment.cartViewModel?.cartRepo
                                    ?.premiumCheckoutFlow?.repo?.makeOrderResultLiveData?.postValue(
                                        NetworkResource.createSuccess(
                                            response
                                        )
                                    )
                            }
                    }
                }

                Unit
            }

            // Shows the generic snippet dialog while the fragment's activity is alive
            1 -> {
                val fragment = target as CartFullPageFragment
                val data = t as GenericDialogData?
                if (data != null) {
                    // When the fragment is not added, activity stays null and the dialog is
                    // skipped.
                    val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                    val activity: Activity? = addedFragment?.activity
                    // The dialog is not shown for a finishing or destroyed activity. The tag
                    // lookup keeps a second dialog from stacking when a value arrives while one is
                    // still attached.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                        fragment.childFragmentManager.findFragmentByTag("CartFullPageFragment") == null
                    ) {
                        val dialog = GenericSnippetDialogFragment.newInstance(data, "Zomato")
                        fragment.genericSnippetDialog = dialog
                        dialog.show(fragment.childFragmentManager, "CartFullPageFragment")
                    }
                }
            }
            // Action clicks
            2 -> {
                val fragment = target as CartOosRecommendationFragment
                // Without a listener the action is dropped; a null value is passed on as null.
                fragment.listener?.resolveAction(t as ActionItemData?)
            }
            // Dismiss request
            3 -> {
                (target as ChangeCustomizationFragment).dismiss()
            }
            // Popup for the current EDV index
            4 -> {
                val fragment = target as EDVCustomisationFragment
                // The safe cast returns null for other types but cannot check the generic
                // arguments, so the pair's second element is cast again below.
                val indexedData = t as? EDVIndexedData<Pair<String, PopupObject>>
                indexedData?.let {
                    // Only the fragment whose position equals the data's index shows the popup.
                    // With index 2, a fragment at position 1 does nothing.
                    if (fragment.position == indexedData.index) {
                        val popupObject = (indexedData.data as Pair<*, *>).second as PopupObject
                        ZCustomDialog.ZCustomDialogBuilder(fragment.requireActivity()).apply {
                            messageText = popupObject.title
                            positiveText = popupObject.btnLabel
                            negativeText = popupObject.cancelBtnLabel
                            buttonListener = EDVDialogListener(fragment, indexedData)
                            show()
                        }
                    } else {
                        Unit
                    }
                } ?: Unit
            }

            // Review list items
            5 -> {
                val fragment = target as EDVReviewFragment
                // A null list is replaced with an empty one, so the adapter is cleared instead of
                // keeping its old rows.
                val list = t as List<UniversalRvData>?
                fragment.adapter?.setData(list ?: emptyList())
            }

            // Toast messages
            6 -> {
                val activity = target as MenuCartActivity
                // A null or non-String value shows no toast.
                val message = t as? String
                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            // Loading state
            7 -> {
                val fragment = target as MenuCustomizationFragment
                // A null value counts as not loading, so the progress view is hidden with GONE.
                val isLoading = (t as Boolean?) ?: false
                fragment.progressView.visibility = if (isLoading) View.VISIBLE else View.GONE
                Unit
            }

            // Item update payloads
            else -> {
                val fragment = target as MenuSearchFragment
                // A null value skips the refresh.
                t?.let {
                    // The fragment's refreshItems removes changed rows and sends the payload to
                    // rows that only need an update.
                    fragment.refreshItems(t)
                } ?: Unit
            }
        }
    }
}
