/*
 * Creates main-looper Handlers; ZViewPagerV2 uses it as its lazy initializer.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.os.Handler
import android.os.Looper

internal val ZViewPagerV2ScrollHandler = {
    Handler(Looper.getMainLooper())
}
