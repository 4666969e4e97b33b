/*
 * Lets an object expose a MutableLiveData of any element type.
 */
package com.zomato.ui.lib.utils

import androidx.lifecycle.MutableLiveData

interface LiveDataProvider {
    fun getLiveData() : MutableLiveData<*>
}
