/*
 * Base activity that applies the stored app language to its base context before creation,
 * optionally wrapping it with VernacContextWrapper. It reports every lifecycle step to
 * CommonsHolder.communicator under the activity's short class name. The shouldSkipSavedState flag
 * governs both ends of state handling: onSaveInstanceState then saves nothing, and onCreate drops
 * saved fragment state. Activities that also implement CommonsKitTagHolder must be started with a
 * "KeyCommonsTag" extra, which is handed to their tag holder.
 */
package com.zomato.android.zcommons.tabbed.home.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import com.application.zomato.app.ZomatoApp
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.vernac.contextwrapper.VernacContextWrapper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.util.Locale

open class BaseAppCompactActivity : BaseCommonsActivity() {

    var isActive = true
    /**
     * Read from the launching intent in onCreate, only for CommonsKitTagHolder activities; it
     * stays null otherwise.
     */
    var commonsKitTag: String? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    //We need to wrap the base context
    final override fun attachBaseContext(newBase: Context) {
        // Any exception below is logged, and the unmodified newBase is attached instead, so the
        // activity still gets a base context.
        try {
            // Stored language code, falling back to the device's default language when none was
            // saved.
            val language = BasePreferencesManager.getString(
                "selected_language",
                Locale.getDefault().language
            )
            var contextApplication: Context? = null
            // Below API 33 the locale is forced onto the configuration here; from API 33 on,
            // newBase passes through this step unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Locale.setDefault(Locale(language))

                val config = newBase.resources.configuration
                config.setLocale(Locale.getDefault())

                contextApplication = newBase.createConfigurationContext(
                    config
                )
            }

            val localeApplication = if (contextApplication == null) newBase else contextApplication
            val app = localeApplication

            // The wrapper is applied only when a UI initializer is registered and its vernac
            // provider reports enabled. It receives this activity and its delegate as a
            // LayoutInflater.Factory2, or null when the delegate is not one.
            val context = if (CommonsHolder.uiInitializer != null && (CommonsHolder.uiInitializer as ZomatoApp).vernacProviderLazy.get().isEnabled)
                VernacContextWrapper.create(
                    app,
                    ((CommonsHolder.uiInitializer as ZomatoApp).vernacProviderLazy.get()
                        .stringsProvider),
                    this,
                    delegate as? LayoutInflater.Factory2
                )
            else
                app
            super.attachBaseContext(context)
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            super.attachBaseContext(newBase)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the in-app update flow
        if (requestCode == 17363) {
            // Each known result code is turned into a fixed string passed to setSessionToken; any
            // other result code is ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    CommonsHolder.communicator.setSessionToken("RESULT_OK")
                }
                Activity.RESULT_CANCELED -> {
                    CommonsHolder.communicator.setSessionToken("RESULT_CANCELED")
                }
                1 -> {
                    CommonsHolder.communicator.setSessionToken("RESULT_IN_APP_UPDATE_FAILED")
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Setting the class loader and removing the saved fragment state before super.onCreate
            // keeps old fragments from being restored. This pairs with onSaveInstanceState
            // skipping its save under the same flag.
            if (CommonsHolder.communicator.commonsUtils.shouldSkipSavedState()) {
                savedInstanceState.classLoader = this.classLoader
                savedInstanceState.remove("android:support:fragments")
            }
        }
        super.onCreate(savedInstanceState)
        CommonsHolder.communicator.saveSearchQuery(componentName.shortClassName)

        // CREATED, STARTED, RESUMED and PAUSED are reported after the super call; STOPPED and
        // DESTROYED are reported before it.
        CommonsHolder.communicator.trackUiEvent(UI_EVENT_TYPE.CREATED, UI_TYPE.ACTIVITY, componentName.shortClassName)

        if (this is CommonsKitTagHolder) {
            commonsKitTag = intent.extras?.getString("KeyCommonsTag")
            // A missing tag finishes the activity, but onCreate still runs to the end, and the let
            // below then skips setting the tag.
            if (commonsKitTag == null) {
                finish()
            }
            commonsKitTag?.let { getCommonsKitTagHolder()?.setCommonsKitTag(it) }
        }
    }

    override fun onDestroy() {
        CommonsHolder.communicator.trackUiEvent(UI_EVENT_TYPE.DESTROYED, UI_TYPE.ACTIVITY, componentName.shortClassName)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        CommonsHolder.communicator.trackUiEvent(UI_EVENT_TYPE.PAUSED, UI_TYPE.ACTIVITY, componentName.shortClassName)
    }

    override fun onResume() {
        super.onResume()
        CommonsHolder.communicator.trackUiEvent(UI_EVENT_TYPE.RESUMED, UI_TYPE.ACTIVITY, componentName.shortClassName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When the flag is set, super is not called, so nothing, including fragment state, is
        // written to outState.
        if (CommonsHolder.communicator.commonsUtils.shouldSkipSavedState()) {
            return
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        CommonsHolder.communicator.trackUiEvent(UI_EVENT_TYPE.STARTED, UI_TYPE.ACTIVITY, componentName.shortClassName)
    }

    override fun onStop() {
        CommonsHolder.communicator.trackUiEvent(UI_EVENT_TYPE.STOPPED, UI_TYPE.ACTIVITY, componentName.shortClassName)
        super.onStop()
    }

    protected open fun shouldShowToolbar(): Boolean {
        return true
    }

    /**
     * Returns android.R.id.content by default; overrides may return another id or null.
     */
    open fun getContentViewId(): Int? = android.R.id.content

    /**
     * Whether the in-app update flow may prompt on this screen; screens that must not be
     * interrupted return false.
     */
    open fun shouldHandleInAppUpdate(): Boolean = true
}
