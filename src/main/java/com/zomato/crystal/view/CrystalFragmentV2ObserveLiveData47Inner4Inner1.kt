/*
 * Calls the fragment's onRecyclerViewLaidOut whenever this callback runs, ignoring which
 * RecyclerView it receives.
 */
package com.zomato.crystal.view

import androidx.recyclerview.widget.RecyclerView

internal class CrystalFragmentV2ObserveLiveData47Inner4Inner1(private val fragment: CrystalFragmentV2) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) = fragment.onRecyclerViewLaidOut()
}
