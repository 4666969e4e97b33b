package com.library.zomato.ordering.views.subcartbottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The payload of the e-card sheet, opened by ECardBottomSheetV2.
 * As a generic bottom sheet payload, it is routed to its own sheet ahead of the plain generic
 * sheet.
 */
class ECardBottomSheetData : GenericBottomSheetData()
