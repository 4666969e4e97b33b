/*
 * Forwards each observed visibility value to the fragment's updateToggleState, always with null as
 * the first argument.
 */
package com.zomato.crystal.view

internal class CrystalFragmentV2ObserveLiveData38(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) = fragment.updateToggleState(null, isVisible)
}
