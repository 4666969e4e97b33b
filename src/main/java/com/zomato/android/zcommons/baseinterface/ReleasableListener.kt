package com.zomato.android.zcommons.baseinterface

/**
 * Listener for something that can be released.
 */
interface ReleasableListener {
    fun release()
}
