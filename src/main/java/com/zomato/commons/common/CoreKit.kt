package com.zomato.commons.common

import android.content.Context
import com.zomato.commons.helpers.ResourceUtils

/**
 * The application context that the kits share.
 */
object CoreKit {

    @JvmStatic
    fun getInstance(): Context = ResourceUtils.getContext()
}
