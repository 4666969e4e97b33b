package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.daldelia.blinkitanalytics.screen.ScreenType

/**
 * The screen type a screen's events are reported under.
 */
interface ScreenTypeProvider {
    fun getScreenType(): ScreenType
}
