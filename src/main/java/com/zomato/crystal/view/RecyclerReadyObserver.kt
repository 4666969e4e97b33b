/*
 * Tells the fragment its RecyclerView is ready; the received view itself is not used.
 */
package com.zomato.crystal.view

import androidx.recyclerview.widget.RecyclerView

class RecyclerReadyObserver(private val fragment: CrystalFragmentV2) : Function1<RecyclerView, Unit> {
    override fun invoke(recyclerView: RecyclerView) {
        fragment.onRecyclerViewReady()
    }
}
