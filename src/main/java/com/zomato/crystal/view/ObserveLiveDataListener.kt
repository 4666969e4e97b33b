package com.zomato.crystal.view

/**
 * Runs once the timeline list has laid out its new items.
 */
class ObserveLiveDataListener(private val fragment: CrystalFragmentV2) : Runnable {
    override fun run() = fragment.onRecyclerViewLaidOut()
}
