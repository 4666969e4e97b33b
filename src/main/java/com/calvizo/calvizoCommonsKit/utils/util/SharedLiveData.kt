/*
 * A single process-wide MutableLiveData of String that any caller can post refresh values to or
 * observe.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import androidx.lifecycle.MutableLiveData

object SharedLiveData {
    val refreshLiveData = MutableLiveData<String>()
}
