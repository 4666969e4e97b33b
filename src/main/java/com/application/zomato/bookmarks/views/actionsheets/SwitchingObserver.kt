/*
 * A single Observer implementation sends LiveData updates to one of several unrelated screens,
 * chosen by the integer kind given at construction. Kind 0 turns a collection-creation Resource
 * into view-model events. Kind 2 refreshes the customisation header row from a menu item. Kind 3
 * resizes an address tag chip and may hide the keyboard, and any kind above 3 forwards a contact
 * result to OrderForSomeOneViewModelImpl. The captured obj and obj2 must have the types the chosen
 * branch casts them to, or onChanged throws ClassCastException on the first emission.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.data.CreateCollectionActionData
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.user.profile.views.ProfileFragment
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.viewmodel.HealthyMealCustomisationViewModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.rv.LocationTagTextViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagItemViewModel
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.library.zomato.ordering.utils.CartRefreshEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

/**
 * Observer shared by several screens; [kind] selects which screen it serves,
 * [obj] and [obj2] carry that screen's captured values.
 */
class SwitchingObserver(val kind: Int, val obj: Any?, val obj2: Any?) : Observer<Any?> {
    /**
     * Each branch casts t to its own expected type, so an instance may only be attached to
     * LiveData whose values match its kind.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val createCollectionViewModel = obj as CreateCollectionViewModel
                val actionItemData = obj2 as ActionItemData
                val resource = t as Resource<*>?
                when (resource?.status) {
                    // LOADING only shows the shimmer and leaves the loading flag untouched.
                    Resource.Status.LOADING -> {
                        createCollectionViewModel.showShimmer()
                    }
                    Resource.Status.SUCCESS -> {
                        // The cart refresh event is broadcast before any view-model state changes,
                        // so listeners are told whichever branch below runs.
                        EventBus.instance.post(EventMessage(CartRefreshEvent, null))
                        // Follow-up actionData is forwarded only when it is a
                        // CreateCollectionActionData with a non-null inner actionItemData. Any
                        // other type posts nothing, and no collection id or toast is emitted
                        // either.
                        if (actionItemData.actionData != null) {
                            (actionItemData.actionData as? CreateCollectionActionData)?.actionItemData?.let {
                                // postValue delivers asynchronously, so this event can reach
                                // observers after the values set synchronously below.
                                createCollectionViewModel.actionEvent.postValue(it)
                            }
                        } else {
                            // Only the first collection in the response is read. An empty list or
                            // a null collection yields null, and the toast branch runs instead.
                            val collectionId = (resource.data as CreateUserCollectionResponse?)
                                ?.collections?.getOrNull(0)?.collection?.collectionId
                            if (collectionId != null) {
                                createCollectionViewModel.createdCollectionIdEvent.value = collectionId
                            } else {
                                createCollectionViewModel.toastEvent.value =
                                    (resource.data as CreateUserCollectionResponse?)?.toastSnippet
                            }
                        }
                        // These three updates run on every success, whichever branch above was
                        // taken.
                        createCollectionViewModel.actionResultEvent.value = actionItemData
                        createCollectionViewModel.resetEvent.value = true
                        createCollectionViewModel.loading.value = false
                    }
                    else -> {
                        // Any status other than LOADING or SUCCESS lands here. A null or blank
                        // message, such as " ", is replaced by the generic
                        // something_went_wrong_generic text.
                        createCollectionViewModel.loading.value = false
                        val res = resource!!.message
                        createCollectionViewModel.errorMessage.value =
                            if (res.isNullOrBlank().not()) res else ResourceUtils.m(R.string.something_went_wrong_generic)
                    }
                }
            }
            1 -> {
                // Only the argument types are checked; the count is not used.
                obj as ProfileFragment
                obj2 as ZToolBar
                t as Int?
            }
            2 -> {
                (obj as MenuCustomizationFragment).run {
                    // A null obj2 makes resCardData null, and that null overwrites the header's
                    // previous value below.
                    val resCardData = (obj2 as NextPageDataHealthy?)?.resCardData
                    val item = t as ZMenuItem
                    // Only the first header row is updated. If the adapter holds none, nothing
                    // changes.
                    val index = adapter.items.indexOfFirst { it is MenuCustomisationHeaderData }
                    if (index >= 0) {
                        (adapter.getItem(index) as? MenuCustomisationHeaderData)?.run {
                            nutrition = item.nutrition
                            this.resCardData = resCardData
                            menuType = CustomizationType.HealthyMeal
                            // tagsList is replaced only when the item has secondaryPillTags;
                            // otherwise it keeps its old value. It becomes an empty list when the
                            // view model is not a HealthyMealCustomisationViewModel or getTags
                            // returns null.
                            item.secondaryPillTags?.let { tags ->
                                tagsList = (viewModel as? HealthyMealCustomisationViewModel)?.curator?.getTags(tags)?.let { list ->
                                    list.mapNotNull { it.tagData }
                                } ?: emptyList()
                            }
                            // Notifying a range of one row at index rebinds just the header.
                            adapter.notifyItemRangeChanged(index, 1)
                        }
                    }
                }
            }
            3 -> {
                (obj as LocationTagTextViewHolder).run {
                    val itemViewModel = obj2 as AddressTagItemViewModel?
                    val tag = t as AddressTag?
                    when {
                        tag != null -> {
                            // Selection is decided by AddressTag equality. A null itemViewModel
                            // makes every non-null tag count as unselected.
                            if (tag == itemViewModel?.tagViewModel?.addressTagWithSelection?.addressTag) {
                                // The selected tag stretches to the full width.
                                binding?.root?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                                // Clearing everything queued on the handler first leaves at most
                                // one delayed runnable pending, so a quick reselection restarts
                                // the 400 ms wait instead of stacking runnables.
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed(MultiActionRunnable(this, 8), 400)
                            } else {
                                // Unselected tags shrink back to their text.
                                binding?.root?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                        else -> {
                            // A null tag means nothing is selected, so this chip shrinks as well.
                            binding?.root?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            // The keyboard is hidden only when the flag is exactly true. A null
                            // flag or a null view model leaves focus as it is.
                            if (itemViewModel?.tagWithText?.shouldHideKeyboardOnUnSelection == true) {
                                binding?.textLayout?.editText?.run {
                                    clearFocus()
                                    KeyboardUtils.hideKeyboard(context, this)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The generic casts are unchecked because of type erasure, so only the outer
                // classes are verified here. A mismatched element type would surface later, where
                // the values are used inside the handler.
                OrderForSomeOneViewModelImpl.handleAddContactResult(
                    obj as OrderForSomeOneViewModelImpl,
                    obj2 as MediatorLiveData<UniversalRvData>,
                    t as Resource<ContactSectionItem>
                )
            }
        }
    }
}
