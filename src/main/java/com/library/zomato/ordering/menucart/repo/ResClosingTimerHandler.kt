package com.library.zomato.ordering.menucart.repo

import android.os.Handler
import android.os.Looper

// Handler on the main thread for the restaurant closing timer
private val resClosingTimerHandler = { Handler(Looper.getMainLooper()) }
