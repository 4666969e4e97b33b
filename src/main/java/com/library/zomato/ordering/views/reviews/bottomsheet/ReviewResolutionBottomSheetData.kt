package com.library.zomato.ordering.views.reviews.bottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The payload of the review resolution sheet, opened by ReviewResolutionBottomSheet.
 * As a generic bottom sheet payload, it is routed to its own sheet ahead of the plain generic
 * sheet.
 */
class ReviewResolutionBottomSheetData : GenericBottomSheetData()
