package com.library.zomato.ordering.dine.welcome.data

import androidx.lifecycle.LiveData
import com.zomato.commons.network.Resource

/**
 * Loads the dine welcome page and holds its latest result.
 */
interface DineWelcomeRepo {
    val pageDataLD: LiveData<Resource<DineWelcomePageData>>

    fun fetchPageData()

    /**
     * Stops any request still running; called when the screen goes away.
     */
    fun onDestroy()
}
