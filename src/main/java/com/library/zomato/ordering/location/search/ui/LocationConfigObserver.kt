/*
 * Reacts to LiveData emissions for the activity in one of two modes chosen by kind. Kind 0 treats
 * each emission as a bare signal and opens the address form through OrderingActions. Any other
 * kind takes a starter config, shows and sizes the location container, dims the status bar, then
 * puts a new LocationSearchFragment carrying that config into the container.
 */
package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.init.OrderingActions
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.library.zomato.ordering.location.address.init.AddressFormSourceMapper
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.ui.android.utils.ActivityUtils

class LocationConfigObserver(val activity: LocationSearchActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind) {
            // The form opens only while the activity is neither finishing nor destroyed and
            // OrderingActions has an instance; otherwise the signal is dropped. The emitted value
            // is cast but never read.
            0 -> {
                (activity as LocationSearchActivity).apply {
                    (t as Void?)
                    (if (!isFinishing and !isDestroyed) this else null)?.let { activity ->
                        OrderingActions.instance?.let { actions ->
                            val source = AddressFormSourceMapper.fromSearchSource(model.starterConfig.source)
                            // 12312 is the request code for the address form result
                            actions.openAddress(activity, source, 12312)
                        }
                    }
                }
            }
            else -> {
                (activity as LocationSearchActivity).apply {
                    // A null config does nothing, so the container stays as it was.
                    val configEvent = t as LocationSearchActivityStarterConfig?

                    configEvent?.let {
                        binding.selectLocationContainer.visibility = View.VISIBLE
                        setBottomSheetHeight(
                                binding.selectLocationContainer,
                                it.isLocationFullScreen
                        )
                        setStatusBarDim(it.isLocationFullScreen)
                        // The config reaches the fragment as its arguments bundle, which Android
                        // keeps for the fragment when it is recreated.
                        val bundle = LocationBundleUtils.toBundle(it)
                        val fragment: Fragment = LocationSearchFragment()
                        fragment.arguments = bundle
                        ActivityUtils.replaceFragment(
                                fragment,
                                binding.selectLocationContainer.id,
                                supportFragmentManager,
                                "SelectLocationFragment"
                        )
                    }
                }
            }
        }
    }
}
