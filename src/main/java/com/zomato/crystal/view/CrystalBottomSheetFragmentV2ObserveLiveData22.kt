/*
 * On each emission, reads the view model's anchorHeight and, when it is present, sets its integer
 * form as the recycler view's background color.
 */
package com.zomato.crystal.view

internal class `CrystalBottomSheetFragmentV2$observeLiveData$22`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val fragment = `this$0`
        val viewModel = fragment.viewModel
        // A missing view model or anchorHeight leaves the background unchanged.
        if (viewModel != null) {
            val anchorHeight = viewModel.anchorHeight
            if (anchorHeight != null) {
                val intValue = anchorHeight.toInt()
                fragment.recyclerView?.setBackgroundColor(intValue)
            }
        }
    }
}
