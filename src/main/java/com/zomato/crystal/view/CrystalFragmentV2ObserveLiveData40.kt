/*
 * Passes each non-null progress value, truncated to Int (2.9 becomes 2), to updateProgress with 4
 * as the first argument; null values are skipped.
 */
package com.zomato.crystal.view

internal class CrystalFragmentV2ObserveLiveData40(private val fragment: CrystalFragmentV2) : (Double?) -> Unit {
    override fun invoke(progress: Double?) {
        progress?.let {
            fragment.updateProgress(4, it.toInt())
        }
    }
}
