package com.zomato.android.zcommons.vernac.contextwrapper

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import com.zomato.android.zcommons.vernac.layoutinflator.VernacLayoutInflaterFactory
import com.zomato.android.zcommons.vernac.resources.VernacResources

/**
 * `VernacContextWrapper` is a custom `ContextWrapper` implementation that intercepts
 * and enhances the retrieval of strings, texts, and layout inflation for supporting vernacular translations. 
 *
 * The class wraps the base `Context` to override resources and layout inflation behavior,
 * allowing for seamless fetching of vernac strings based on the current locale.
 *
 * @param context the base context to wrap.
 * @param vernacStringsProvider a provider that fetches vernacular strings based on resource name and locale.
 */

class VernacContextWrapper private constructor(
    context: Context,
    private val vernacStringsProvider: VernacStringsProvider,
    private val overrideContext: Context?,
    private val inflaterFactory: LayoutInflater.Factory2?
) : ContextWrapper(context) {

    /**
     * Cached after the first request for the inflater service, so every later request returns the
     * same instance with the same factory2.
     */
    var layoutInflater : LayoutInflater? = null


    /**
     * Lazy so the wrapped Resources is built on first use, when the base context is attached;
     * super.getResources() keeps this from returning itself.
     */
    private val lazyResources by lazy { VernacResources(super.getResources(), vernacStringsProvider) }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        // The new context is wrapped again so that resources from a changed configuration still
        // resolve vernacular strings; the first wrapper stays the inflater's context when no
        // override is set.
        return create(context, vernacStringsProvider, overrideContext ?: this, inflaterFactory)
    }

    override fun getAssets(): AssetManager {
        return lazyResources.assets
    }

    override fun getResources(): Resources {
        return lazyResources
    }

    override fun getSystemService(name: String): Any? {
        try {
            if (name == Context.LAYOUT_INFLATER_SERVICE) {
                layoutInflater?.also { return it } ?: run {
                    // Cloned rather than modified so the base context's shared inflater keeps its
                    // own factory; factory2 can be set only once per inflater.
                    LayoutInflater.from(baseContext).cloneInContext(overrideContext ?: this).apply {
                        factory2 = VernacLayoutInflaterFactory(
                            vernacStringsProvider, inflaterFactory
                        )

                    }.also {
                        layoutInflater = it
                        return it
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure falls through to the platform service, so the caller still gets an
            // inflater, without vernacular handling.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
        }
        return super.getSystemService(name)
    }


    companion object {
        fun create(
            context: Context,
            vernacStringsProvider: VernacStringsProvider,
            overrideContext: Context?,
            inflaterFactory: LayoutInflater.Factory2?,
        ) : VernacContextWrapper {
            return VernacContextWrapper(context, vernacStringsProvider, overrideContext, inflaterFactory)
        }
    }
}
