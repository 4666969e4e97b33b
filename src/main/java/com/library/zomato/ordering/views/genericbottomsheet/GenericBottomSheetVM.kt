package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVM

/**
 * The first generic bottom sheet's view model: the base sheet's members, with its player callbacks
 * (GenericBottomSheetPlayerListener.kt) beside those of GenericBottomSheetV2VM.
 */
interface GenericBottomSheetVM : BaseGenericBottomSheetVM
