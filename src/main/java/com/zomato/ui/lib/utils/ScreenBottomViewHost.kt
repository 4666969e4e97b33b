package com.zomato.ui.lib.utils

/**
 * A host (activity) that shows views at the bottom of its screen and publishes what is shown there
 * through its live data, so child screens can leave room for it.
 */
interface ScreenBottomViewHost : LiveDataProvider
