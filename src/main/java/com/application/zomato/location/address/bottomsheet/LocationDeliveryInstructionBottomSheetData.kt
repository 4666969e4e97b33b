package com.application.zomato.location.address.bottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The payload of the delivery instruction sheet on the address form, opened by
 * LocationDeliveryInstructionBottomSheet. As a generic bottom sheet payload, it is routed to its
 * own sheet ahead of the plain generic sheet.
 */
class LocationDeliveryInstructionBottomSheetData : GenericBottomSheetData()
