/*
 * Declares one factory method that builds a LocationSearchPresenter from an optional Bundle and a
 * host Fragment.
 */
package com.library.zomato.ordering.location.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.location.search.ui.LocationSearchPresenter

interface SearchUiFactory {
    fun createSearchUi(bundle: Bundle?, hostFragment : Fragment) : LocationSearchPresenter
}
