package com.zomato.crystal.view

import kotlin.Pair

/**
 * Passes both pair values to applyVisibilityFlags in order.
 */
internal class CrystalFragmentV2ObserveLiveData45(private val fragment: CrystalFragmentV2) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(flags: Pair<Boolean, Boolean>) = fragment.applyVisibilityFlags(flags.first, flags.second)
}
