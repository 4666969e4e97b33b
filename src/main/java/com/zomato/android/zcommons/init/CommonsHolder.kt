/*
 * Process-wide holder for the app communicator, the Application and an optional UiInitializer.
 */
package com.zomato.android.zcommons.init

import android.app.Application
import com.zomato.ui.android.init.UiInitializer

object CommonsHolder {
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if they are read before the
     * app assigns them.
     */
    @JvmStatic
    lateinit var communicator: CommonsCommunicator
    @JvmStatic
    lateinit var application: Application
    @JvmStatic
    var uiInitializer: UiInitializer? = null
}
