package com.zomato.ui.atomiclib.utils

import android.app.Activity

/**
 * The activity itself while it is usable, or null once it is finishing or destroyed.
 */
fun Activity?.getSafeActivity(): Activity? = this?.takeIf { !it.isFinishing && !it.isDestroyed }
