/*
 * Loads location and header data from the cart repository. In full_page mode it also posts an
 * address header built from the selected location and button text. Single-serve flows then fetch
 * the cart again.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper

class CartLoadAction(private val fragment: BaseCartFragment) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        fragment.cartViewModel?.apply {
            loadLocationAndHeader(cartRepo)
            val tempCartRepo = cartRepo
            if (cartConfigMode == CartConfigMode.full_page) {
                headerData.postValue(
                    MenuCartUIHelper.buildAddressHeader(
                        tempCartRepo.selectedLocation,
                        cartConfigMode, getAddressButtonText()
                    )
                )
            }
            if (cartRepo.isFlowSingleServe) {
                cartRepo.fetchCart()
                return
            }
        }
    }
}
