package com.zomato.crystal.view

/**
 * Forwards the boolean to updateToggleState with no first argument.
 */
internal class CrystalFragmentV2ObserveLiveData38(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = fragment.updateToggleState(null, p1)
}
