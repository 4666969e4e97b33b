/*
 * Each call yields a new Handler posting to the main Looper.
 */
package com.application.zomato.tabbed.home

import android.os.Handler
import android.os.Looper

private val mainHandlerFactory: () -> Handler = { Handler(Looper.getMainLooper()) }
