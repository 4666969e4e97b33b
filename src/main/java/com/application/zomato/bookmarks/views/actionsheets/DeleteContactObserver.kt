/*
 * Receives LiveData emissions for four unrelated screens, with `branch` choosing how `owner`,
 * `extra` and the emitted value are cast. Branch 0 handles a collection-create `Resource` for
 * `CreateCollectionViewModel`, and branch 1 refreshes the cart button of
 * `FeedingIndiaCartFragment`. Branch 2 reopens the offer item selection sheet inside
 * `MenuFragment`, and any other value handles a contact-deletion `Resource` for
 * `OrderForSomeOneViewModelImpl`. Each branch casts without checking, so an owner/extra pair that
 * does not match its branch throws `ClassCastException` on the first emission.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.BookmarkTrackingHelper
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.library.zomato.ordering.utils.CartRefreshEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Shared observer; [branch] selects which pair of [owner] and [extra] it works on.
 */
class DeleteContactObserver(val branch: Int, val owner: Any?, val extra: Any?) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                val viewModel = owner as CreateCollectionViewModel
                val actionData = extra as ActionItemData
                val resource = t as Resource<*>?
                when (resource?.status) {
                    // LOADING only swaps in the shimmer; loading stays true until success or
                    // failure clears it.
                    Resource.Status.LOADING -> viewModel.showShimmer()
                    Resource.Status.SUCCESS -> {
                        val items = viewModel.snippetList.value
                        val params = viewModel.paramBuilder.legacyParams
                        // For each selection snippet, only the first postback pair is read. A
                        // selected snippet is checked against its `unselectedKey` and an
                        // unselected one against its `selectedKey`. Example: a selected snippet
                        // with unselected key K and value V is tracked only if `legacyParams[K]`
                        // contains V.
                        items?.forEach {
                            if (it is BookmarkCollectionSelectionSnippetData) {
                                val pair = it.postbackParams?.getOrNull(0)
                                val key =
                                    if (it.isSelected) {
                                        pair?.unselectedKey
                                    } else {
                                        pair?.selectedKey
                                    }
                                val value = it.postbackParams?.getOrNull(0)?.value
                                if (params[key]?.contains(value) == true) {
                                    BookmarkTrackingHelper.track(it)
                                }
                            }
                        }
                        // Shows the response's toast snippet; it is null when the resource carries
                        // no data.
                        viewModel.toastEvent.value = (resource?.data as CreateUserCollectionResponse?)?.toastSnippet
                        // Order matters to listeners: the toast is posted first, then the action
                        // result, the reset event, cleared loading, and last a `CartRefreshEvent`
                        // on the event bus.
                        viewModel.actionResultEvent.value = actionData
                        viewModel.resetEvent.value = true
                        viewModel.loading.value = false
                        EventBus.post(EventMessage(CartRefreshEvent, null))
                    }
                    else -> {
                        viewModel.loading.value = false
                        // Any status other than LOADING or SUCCESS ends loading and posts the
                        // server message; a null or blank message falls back to the generic error
                        // string.
                        viewModel.errorMessage.value = resource!!.message?.takeIf { it.isNotBlank() }
                            ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                    }
                }
            }
            1 -> {
                val cartFragment = owner as FeedingIndiaCartFragment
                val viewModel = extra as FeedingIndiaCartViewModel
                // The emitted value is the button data; if their LiveData is unset, the disabled
                // flag falls back to false and the error to an empty string.
                cartFragment.updateCartButton(t as GenericCartButton.GenericCartButtonData?,
                        viewModel.donateNowButtonDisabledStateLd.value ?: false,
                        viewModel.cartButtonError.value ?: "")
            }
            2 -> {
                val fragment = owner as MenuFragment
                val viewModel = extra as MenuFragmentViewModel
                (if (fragment.isAdded) fragment else null)?.let { addedFragment ->
                    val activity = addedFragment.activity
                    // Works only while the fragment is added and its activity is neither finishing
                    // nor destroyed, so fragment transactions are not run on a dead host.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                        addedFragment.activity?.supportFragmentManager != null) {
                        val actionData = viewModel.getActionLiveData().value
                        val existingCartFragment = fragment.childFragmentManager.findFragmentByTag(
                            "OfferItemSelectionSheetFragment") as? OfferItemSelectionSheetFragment
                        // Dismisses a sheet already showing under the same tag, so only one offer
                        // selection sheet is on screen.
                        if (existingCartFragment?.isAdded == true) {
                            existingCartFragment.dismissAllowingStateLoss()
                        }
                        (if (fragment.isAdded) fragment else null)?.let { hostFragment ->
                            val hostActivity = hostFragment.activity
                            // The state is checked again right before `show`, since the dismissal
                            // above happens in between.
                            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                // A sheet is shown only when the model builds a non-null selection
                                // model, which is passed under "item_data".
                                fragment.viewModel?.buildOfferSelectionModel(actionData)?.let {
                                    val cartSheet = OfferItemSelectionSheetFragment()
                                    cartSheet.setArguments(Bundle().apply {
                                        putSerializable("item_data", it)
                                    })
                                    cartSheet.show(hostFragment.childFragmentManager, "OfferItemSelectionSheetFragment")
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val viewModel = owner as OrderForSomeOneViewModelImpl
                val addLd = extra as MediatorLiveData<Any>
                val resource = t as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // A null contact skips the list updates, but the overlay is still hidden.
                        val contact = resource.data as ContactSectionItem?
                        if (contact != null) {
                            // The deleted contact is published through the given mediator, and the
                            // matching item in the first results section is flagged as deleted.
                            addLd.value = contact
                            viewModel.repository.allContactDetailsLiveData.value?.data?.results?.getOrNull(0)?.let {
                                it.items?.find { item -> item.id == contact.id }?.isContactDeleted = true
                            }
                            // Deleting the selected contact clears the selection and refreshes the
                            // bottom button. If it was also the initial contact,
                            // `addContactInProgress` is set.
                            if (contact.isSelected) {
                                if (contact.id == viewModel.initialContactId) {
                                    viewModel.addContactInProgress = true
                                }
                                viewModel.selectedContact = null
                                viewModel.updateBottomButtonVisibility()
                            }
                        }
                        viewModel.hideOverlay()
                    }
                    Resource.Status.ERROR -> {
                        // A null or blank error message is replaced by the generic error string;
                        // other statuses such as LOADING are ignored.
                        resource.message?.takeIf { it.isNotBlank() }?.let {
                            viewModel.errorMessageLiveData.value = it
                        } ?: let {
                            viewModel.errorMessageLiveData.value =
                                ResourceUtils.getString(R.string.something_went_wrong_generic)
                        }
                    }
                    else -> { }
                }
            }
        }
    }
}
