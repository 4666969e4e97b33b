package com.zomato.crystal.view

/**
 * Shows the refresh alert on true and the info alert on false.
 */
internal class CrystalFragmentV2ObserveLiveData6(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(showRefresh: Boolean) = fragment.showRefreshAlert(showRefresh)
}
