/*
 * Declares a Handler and a Runnable that an implementer exposes for auto-scrolling.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.os.Handler

interface AutoScrollHost {
    val scrollHandler: Handler
    val autoScrollRunnable: Runnable
}
