package com.application.zomato.newRestaurant.view

import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.commons.helpers.ResourceUtils

/**
 * The bottom sheet listing a restaurant's navigation actions; its rows are spaced by the values
 * below on every side.
 */
class NavigationActionSheet : BottomSheetDialogFragment() {

    val horizontalSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    val verticalSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
}
