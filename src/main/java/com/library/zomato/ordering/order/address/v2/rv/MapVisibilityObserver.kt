package com.library.zomato.ordering.order.address.v2.rv

import androidx.lifecycle.Observer
import com.zomato.crystal.view.CrystalTopFragmentV2

/**
 * Observer of a "should show map" flag; [kind] fixes the type of [target].
 */
class MapVisibilityObserver(val target: Any, val kind: Int) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        when (kind) {
            // The crystal top fragment brings up its map (and the offers over it) once the flag
            // turns true; a map already shown is left as it is.
            12 -> (target as CrystalTopFragmentV2).run {
                if (value == true && !isMapShown) showMapAndOffers()
            }
        }
    }
}
