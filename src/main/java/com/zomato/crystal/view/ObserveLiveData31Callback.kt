/*
 * Defers a fragment refresh by posting a RecyclerViewUpdateRunnable to the recycler view. The
 * refresh runs on the UI thread after the current code returns.
 */
package com.zomato.crystal.view

import androidx.recyclerview.widget.RecyclerView

internal class ObserveLiveData31Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<RecyclerView, Unit> {
    public override fun invoke(recyclerView: RecyclerView) {
        recyclerView.post(RecyclerViewUpdateRunnable(fragment))
    }
}
