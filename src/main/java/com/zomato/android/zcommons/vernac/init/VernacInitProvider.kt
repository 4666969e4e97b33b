package com.zomato.android.zcommons.vernac.init

import com.zomato.android.zcommons.vernac.contextwrapper.VernacStringsProvider

/**
 * Interface for providing the initialization of Vernac configurations.
 *
 * This interface defines the essential properties that must be implemented
 * by a provider to indicate whether Vernac is enabled and to supply the
 * [VernacStringsProvider] for obtaining Vernac strings.
 */
interface VernacInitProvider {
    /**
     * Indicates whether Vernac is enabled or disabled.
     *
     * @return `true` if Vernac is enabled, `false` otherwise.
     */
    val isEnabled: Boolean

    /**
     * Provides the [VernacStringsProvider] instance that will be used to retrieve Vernac strings.
     *
     * @return An instance of [VernacStringsProvider].
     */
    val stringsProvider: VernacStringsProvider
}
