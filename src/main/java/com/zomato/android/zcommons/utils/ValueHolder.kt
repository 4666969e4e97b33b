package com.zomato.android.zcommons.utils

import androidx.lifecycle.MutableLiveData

/**
 * Observable value that always holds one, starting from the given initial value.
 */
class ValueHolder<T>(initialValue: T) : MutableLiveData<T>(initialValue)
