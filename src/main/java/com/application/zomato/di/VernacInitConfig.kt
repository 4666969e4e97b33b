/*
 * Adapts the app feature flags and a strings provider to the vernacular init contract; isEnabled
 * is a getter, so it reflects the flag's value at each read.
 */
package com.application.zomato.di

import com.application.zomato.app.AppFeatureFlags
import com.zomato.android.zcommons.vernac.contextwrapper.VernacStringsProvider
import com.zomato.android.zcommons.vernac.init.VernacInitProvider

class VernacInitConfig(private val contextWrapper: VernacStringsProvider, private val features: AppFeatureFlags) : VernacInitProvider {
    override val isEnabled
        get() = features.isVernacStringsEnabled
    override val stringsProvider
        get() = contextWrapper
}
