/*
 * Converts each upstream value into the value a LiveData transformation emits, running only the
 * branch that matches the constant given at construction. Most branches read the input as a
 * Resource and, according to its status, update overlay, header or event state on the target view
 * model before returning a result. The two cart branches instead turn a CartUpdateItemData into
 * order item data. Each branch casts both the target and the input without checking, so if the
 * type, target and input don't match, apply fails with ClassCastException. Branch 5 and the
 * default branch assign LiveData.value directly, which LiveData permits only on the main thread.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.library.zomato.ordering.data.MasterApiResponseData
import androidx.arch.core.util.Function
import androidx.lifecycle.ViewModel

import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuActionClickListener
import com.application.zomato.red.screens.refundMembership.domain.DispatchingCallback
import com.application.zomato.tabbed.home.RetryClickListener
import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.library.zomato.ordering.data.CartSimilarItemsResponse
import com.library.zomato.ordering.data.CoverPhoto
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.menucart.curator.BaseCartCurator
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.CartOosRecommendationViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

// Shared LiveData mapping function. The type picks the target view model: 0 res menu, 1 cover photos,
// 2 Zomato Pay cart, 3 full screen video, 4 cart, 5 out of stock recommendations, anything else Crystal.
class ResourceMapper(val target: ViewModel, val type: Int) : Function<Any?, Any?> {

    /**
     * The result type depends on the branch: the input Resource, order item data or null, the view
     * model's own overlay data, an Event2, a list of tab data, or AlertData.
     */
    override fun apply(input: Any?): Any? {
        return when (type) {
            // Hands the work to ResMenuViewModelImpl.buildMediaCarousel and passes a null input
            // through unchanged.
            0 -> ResMenuViewModelImpl.buildMediaCarousel(target as ResMenuViewModelImpl, input as Resource<MasterApiResponseData>?)
            1 -> {
                (target as CoverPhotosViewModel).let { vm ->
                    val resource = input as Resource<*>
                    // All statuses end by returning the same input resource (see below); a status
                    // other than the three handled ones only returns it.
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            // Each photo becomes an ImageSelectionData holding its id, url and set
                            // flag. A null response or null photo list leaves this list empty, and
                            // the adapter still receives that empty list.
                            val dataTransformed: ArrayList<ImageSelectionData> = ArrayList()

                            val response = resource.data as CoverPhotosResponse?

                            response?.photos?.let { photos ->
                                for (photo in photos) {
                                    dataTransformed.add(
                                        ImageSelectionData(photo.id, photo.url, photo.isSet)
                                    )
                                }
                            }

                            // postValue sends the overlay to the main thread later, while setItems
                            // below updates the adapter at once.
                            vm.overlayData.postValue(
                                NitroOverlayData().apply
                                {
                                    overlayType = 0
                                }
                            )

                            vm.isBusy.postValue(false)

                            vm.adapter.setItems(dataTransformed)
                        }
                        // The overlay chosen on error depends on whether the failed resource still
                        // carries photos: with none, the retry goes through a DispatchingCallback;
                        // with some, a no content view is shown and the retry goes through a
                        // ResMenuActionClickListener.
                        Resource.Status.ERROR -> {
                            var photoList: List<CoverPhoto?>? = null
                            val response = resource.data as CoverPhotosResponse?

                            response?.let { photoList = it.photos }

                            if (ListUtils2.isEmpty(photoList)) {
                                val data = NitroOverlayData().apply {
                                    sizeType = 1
                                    overlayType = 1
                                    ncvRefreshClickListener = DispatchingCallback(
                                        vm, 1
                                    )
                                }

                                vm.overlayData.postValue(data)
                            } else {
                                val data = NitroOverlayData().apply {
                                    val notCvData = NoContentViewData()
                                    sizeType = 1
                                    overlayType = 1
                                    // The no content type follows connectivity: 1 when a network
                                    // is connected, 0 when offline.
                                    notCvData.type = if (NetworkUtils.isNetworkConnected()) {
                                        1
                                    } else {
                                        0
                                    }
                                    this.noContentViewData = notCvData
                                    ncvRefreshClickListener = ResMenuActionClickListener(
                                        vm, 2
                                    )
                                }

                                vm.overlayData.postValue(data)
                            }
                        }
                        // An overlay is posted only while no photos are known yet, so reloading
                        // with photos already present leaves the screen as it is.
                        Resource.Status.LOADING -> {
                            var list: List<CoverPhoto?>? = null
                            val response = resource.data as CoverPhotosResponse?

                            response?.let { list = it.photos }

                            if (ListUtils2.isEmpty(list)) {
                                val data = NitroOverlayData().apply {
                                    sizeType = 1
                                    overlayType = 2
                                }

                                vm.overlayData.postValue(data)
                            }
                        }
                        else -> {
                        }
                    }
                    // Returns the input resource itself, so observers get the same status and data
                    // this branch acted on.
                    resource
                }
            }
            2 -> {
                (target as ZomatoPayV3CartViewModelImpl).let { vm ->
                    val data = input as CartUpdateItemData
                    // getMenuCartRepo is read three times in this branch. When it returns null,
                    // the result is null and no click action runs.
                    if (vm.cartRepo.getMenuCartRepo() != null) {
                        // Handles the stored actionItem if one exists; otherwise the default
                        // action runs.
                        vm.actionItem?.let {
                            vm.handleClickAction(it)
                        } ?: vm.handleDefaultAction()

                        val cartData = vm.cartRepo.getMenuCartRepo()
                        // Example: if the last selected item was removed and getCartItemCount
                        // returns 0, a "dismiss_page" action is posted. The order item data is
                        // still built and returned after that.
                        if (cartData != null && cartData.getCartItemCount(cartData.selectedItems) == 0
                        ) {
                            vm.actionLD.postValue(ActionItemData("dismiss_page"))
                        }
                        vm.cartCurator.getCartOrderItemData(
                            data.orderItem,
                            vm.cartRepo.getMenuCartRepo()
                        )
                    } else {
                        null
                    }
                }
            }
            // Each status changes fields on the one overlayData object and returns that object, so
            // observers receive the same instance with different fields.
            3 -> {
                (target as FullScreenVideoPlayer0ViewModel).let { vm ->
                    val resource = input as Resource<*>
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            vm.overlayData.setOverlayType(0)
                            vm.overlayData
                        }
                        Resource.Status.ERROR -> {
                            vm.overlayData.apply {
                                setOverlayType(1)
                                sizeType = 1
                                // The no content type is 1 when connected and 0 when offline.
                                // Retry goes through a RetryClickListener created with the view
                                // model and 2.
                                ncvType = if (NetworkUtils.isNetworkConnected()) {
                                    1
                                } else {
                                    0
                                }
                                ncvRefreshClickListener = RetryClickListener(vm, 2)
                            }
                            vm.overlayData
                        }
                        Resource.Status.LOADING -> {
                            vm.overlayData.apply {
                                setOverlayType(2)
                                sizeType = 1
                            }
                            vm.overlayData
                        }
                    }
                }

            }

            // Builds a new Event2 for each update, pairing the update's cart state with order item
            // data rebuilt from the curator. cartRepo is passed for two parameters.
            4 -> {
                (target as CartFragmentViewModel).let { vm ->
                    val data = input as CartUpdateItemData
                    Event2(
                        CartOrderUpdateItemData(
                            data.cartUpdateState,
                            BaseCartCurator.buildOrderItemData(
                                vm.cartDataCurator, data.orderItem, vm.cartRepo, vm.cartRepo
                            )
                        )
                    )
                }
            }
            5 -> {
                (target as CartOosRecommendationViewModel).let { vm ->
                    val resource = input as Resource<*>
                    // Tracking reads the repository's current similarItemsLiveData value, not the
                    // input resource. It runs before the status check, so "page_success" is sent
                    // for any status whenever that value holds a response.
                    vm.repo.similarItemsLiveData.value?.let { resource ->
                        (resource.data as CartSimilarItemsResponse?)?.let {
                            UIKitTrackingDispatcher.instance.sendTrackingData(
                                it,
                                "page_success"
                            )
                        }
                    }

                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            // Clears the overlay. If the response has no header, the header falls
                            // back to the one in cartOosRecommendationData.
                            vm.overlayLiveData.value = null

                            vm.headerLiveData.value =
                                (resource.data as CartSimilarItemsResponse?)?.header ?: vm.cartOosRecommendationData.header

                            vm.updateCheckoutButton()

                            // Each similar item is matched to an unavailable item by catelogueId,
                            // and mapNotNull drops items with no match. A null data or item list
                            // gives an empty ArrayList.
                            val data = resource.data as CartSimilarItemsResponse?
                            data?.items?.mapNotNull { similarItem ->
                                val selectedItemData = vm.cartOosRecommendationData.unavailableItemDetails?.find {
                                    it.catelogueId == similarItem.itemDetails?.catelogueId
                                }

                                selectedItemData?.run {
                                    CartSimilarItemTabData(
                                        id = catelogueId ?: "",
                                        image = image,
                                        title = TextData(name),
                                        subtitle = similarItem.itemDetails?.subtitle1 ?: TextData(
                                            ResourceUtils.getString(
                                                if (quantity == 1) {
                                                    // When the item details have no subtitle, the text
                                                    // comes from the quantity: 1 uses x_item_in_cart,
                                                    // and a quantity such as 3 uses x_items_in_cart with
                                                    // "3".
                                                    R.string.x_item_in_cart
                                                } else {
                                                    R.string.x_items_in_cart
                                                }, quantity.toString()
                                            )
                                        ),
                                        tagImage = tagImage,
                                        isSelected = similarItem.isSelected == true
                                    ).apply {
                                        // Base tracking data for the tab comes from the similar
                                        // item's details.
                                        extractAndSaveBaseTrackingData(similarItem.itemDetails!!)
                                    }
                                }
                            } ?: ArrayList<CartSimilarItemTabData>()
                        }
                        // Error and every other status both return an empty list. They differ only
                        // in the posted overlayType, 1 for error and 2 otherwise.
                        Resource.Status.ERROR -> {
                            vm.overlayLiveData.let {
                                it.value = NitroOverlayData().apply {
                                    overlayType = 1
                                    sizeType = 1
                                }
                            }
                            emptyList<CartSimilarItemTabData>()
                        }
                        else -> {
                            vm.overlayLiveData.let {
                                it.value = NitroOverlayData().apply {
                                    overlayType = 2
                                    sizeType = 1
                                }
                            }
                            emptyList<CartSimilarItemTabData>()
                        }
                    }
                }
            }
            else -> {
                (target as CrystalFragmentV2VMImpl).let { vm ->
                    val response = input as Resource<*>
                    // On success, the alert data is published as an event and the timer is
                    // disabled with no icon. On error, an error event is raised. Other statuses
                    // change nothing.
                    when (response.status) {
                        Resource.Status.SUCCESS -> {
                            vm.alertDataEvent.value = Event2(response.data)
                            vm.updateTimerState(enableTimer = false, iconId = null)
                        }
                        Resource.Status.ERROR -> vm.errorEvent.value = Event2(true)
                        else -> {
                        }
                    }
                    // Whatever the status, returns the resource data cast to AlertData, which is
                    // null when the resource has no data.
                    response.data as AlertData?
                }

            }
        }
    }
}
