/*
 * Copies each observed boolean into the fragment's trackingEnabled flag, overwriting the previous
 * value.
 */
package com.zomato.crystal.view

internal class CrystalFragmentV2ObserveLiveData43(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(trackingEnabled: Boolean) {
        fragment.trackingEnabled = trackingEnabled
    }
}
