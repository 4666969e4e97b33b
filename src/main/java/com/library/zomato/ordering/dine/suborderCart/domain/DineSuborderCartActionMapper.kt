/*
 * Declares one mapper per suborder cart action, each turning a request (or the place-order error)
 * into a list of ActionResult values for the caller to apply. AddItem and UpdateItem also receive
 * the repository implementation, and RefreshPage receives the current page model. The other
 * mappers work from the request alone.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartRepoImpl
import com.zomato.android.zcommons.utils.ActionResult

/**
 * Seven mappers return a mutable ArrayList. mapRefreshPage alone returns a read-only List, so
 * callers that append to results must copy it first.
 */
interface DineSuborderCartActionMapper {

    /**
     *  Mapper for [DineSuborderCartActionRequest.AddItem]
     */
    fun mapAddItem(request: DineSuborderCartActionRequest.AddItem, repo: DineSuborderCartRepoImpl): ArrayList<ActionResult>

    /**
     *  Mapper for [DineSuborderCartActionRequest.SingleSelectOption]
     */
    fun mapSingleSelectOption(request: DineSuborderCartActionRequest.SingleSelectOption): ArrayList<ActionResult>

    /**
     *  Mapper for [DineSuborderCartActionRequest.PlaceOrderButtonTap]
     */
    fun mapPlaceOrderButtonTap(request: DineSuborderCartActionRequest.PlaceOrderButtonTap): ArrayList<ActionResult>

    /**
     *  Mapper for [DineSuborderCartActionError.PlaceOrderError]
     */
    fun mapPlaceOrderError(request: DineSuborderCartActionError.PlaceOrderError): ArrayList<ActionResult>

    /**
     *  Mapper for [DineSuborderCartActionRequest.SpecialInstructionsChange]
     */
    fun mapSpecialInstructionsChange(request: DineSuborderCartActionRequest.SpecialInstructionsChange): ArrayList<ActionResult>

    /**
     *  Mapper for [DineSuborderCartActionRequest.CancelPlaceOrder]
     */
    fun mapCancelPlaceOrder(request: DineSuborderCartActionRequest.CancelPlaceOrder): ArrayList<ActionResult>

    /**
     *  Mapper for [DineSuborderCartActionRequest.UpdateItem]
     */
    fun mapUpdateItem(request: DineSuborderCartActionRequest.UpdateItem, repo: DineSuborderCartRepoImpl): ArrayList<ActionResult>

    /**
     *  Mapper for [DineSuborderCartActionRequest.RefreshPage]
     */
    fun mapRefreshPage(request: DineSuborderCartActionRequest.RefreshPage, model: DineSuborderCartPageModel): List<ActionResult>
}
