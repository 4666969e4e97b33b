package com.application.zomato.appblocker

import com.application.zomato.app.AppFeatureFlags
import com.application.zomato.app.ZomatoApp
import com.application.zomato.language.vernacstrings.VernacStringsRepo
import com.zomato.ui.android.mvvm.repository.Repository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import retrofit2.Call

/**
 * State of the app start fetch shared by the blocker controller and its callback.
 */
class AppBlockerRepo {

    /**
     * Singletons the app start callback needs from the application's component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BaseApplicationEntryPoint {
        fun getVernacStringsRepo(): VernacStringsRepo

        fun getZomatoFeatures(): AppFeatureFlags
    }

    var appStartResponse: AppStartResponse? = null

    /**
     * Set once a response or failure arrives; cleared on login so the next start fetches again.
     */
    var hasFetched = false

    var appStartCall: Call<AppStartResponse>? = null

    var listener: Repository.Listener? = null

    var isDestroyed = false

    val vernacStringsProvider: BaseApplicationEntryPoint by lazy {
        EntryPointAccessors.fromApplication(ZomatoApp.instance, BaseApplicationEntryPoint::class.java)
    }
}
