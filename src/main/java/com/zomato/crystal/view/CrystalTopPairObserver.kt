/*
 * Forwards each observed map data pair, or null, to the top fragment's setMapData, whatever the
 * kind.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import com.zomato.crystal.data.MapData
import kotlin.Pair

class CrystalTopPairObserver(val topFragment: CrystalTopFragmentV2, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Generic arguments are erased, so this cast checks only that the value is a Pair
                // or null.
                topFragment.setMapData(value as Pair<MapData, ArrayList<Int>>?)
            }
            else -> {
                topFragment.setMapData(value as Pair<MapData, ArrayList<Int>>?)
            }
        }
    }
}
