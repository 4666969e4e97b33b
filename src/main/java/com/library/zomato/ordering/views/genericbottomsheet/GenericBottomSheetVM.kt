package com.library.zomato.ordering.views.genericbottomsheet

/**
 * The generic bottom sheet's view model, under the name its player callbacks use.
 */
typealias GenericBottomSheetVM = GenericBottomSheetV2VM
