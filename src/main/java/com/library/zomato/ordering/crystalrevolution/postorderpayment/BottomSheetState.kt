/*
 * Names the three states the post-order payment sheet can open in.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

enum class BottomSheetState {
    TYPE_SHOW_SUCCESS,
    TYPE_SHOW_FAILURE,
    TYPE_SHOW_PLACE_ORDER_PROGRESS
}
