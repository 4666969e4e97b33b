/*
 * Pairs a bottom sheet type with the title shown for it.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.zomato.zdatakit.restaurantModals.BottomSheetType

class MenuBottomSheetData(val bottomSheetType: BottomSheetType,
                          val title: String)
