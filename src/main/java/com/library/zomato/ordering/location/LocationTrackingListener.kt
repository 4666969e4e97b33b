package com.library.zomato.ordering.location

import android.view.View
import androidx.fragment.app.Fragment
import com.zomato.android.locationkit.utils.LocationSearchSource

/**
 * What a location container takes from its provider: search source, title, click listener, the
 * default child fragment (null adds none) and the tag it is added under.
 */
interface LocationTrackingListener {

    fun getLocationSearchSource(): LocationSearchSource

    fun getTitleText(): String

    fun createClickListener(): View.OnClickListener

    fun createDefaultFragment(): Fragment?

    fun getFragmentTag(): String?
}
