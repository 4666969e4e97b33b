package com.library.zomato.ordering.views.reviews.bottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The payload of the review win-back sheet, opened by ReviewWinbackBottomSheet.
 * As a generic bottom sheet payload, it is routed to its own sheet ahead of the plain generic
 * sheet.
 */
class ReviewWinbackBottomSheetData : GenericBottomSheetData()
