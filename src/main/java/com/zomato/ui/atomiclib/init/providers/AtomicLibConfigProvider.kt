package com.zomato.ui.atomiclib.init.providers

import android.content.Context
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.utils.recyclerview.AsyncLayoutInflaterFactory
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig

/**
 * Only the logging methods are reached through the nullable provider in AtomicLibGlobals.
 */
interface AtomicLibConfigProvider : GsonProvider,
    TypeResolver {

    fun logInfo(message: String)

    fun isAnalyticsEnabled(): Boolean

    fun isUserLoggedIn(): Boolean

    fun versionCode(): Int

    fun isPrefetchEnabled(): Boolean

    fun isDebugBuild(): Boolean

    fun isNetworkAvailable(): Boolean

    fun getPerformanceConfig(): PerformanceAnalysisTrackerConfig?

    fun logTagged(tag: String, message: String)

    /**
     * Both input and result may be null.
     */
    fun transformString(baseText: String?, dimension: DimensionInterface?): String?

    fun logThrowable(throwable: Throwable)

    fun logMessage(message: String)

    fun handleDeepLink(context: Context, url: String)

    val layoutInflaterFactory: AsyncLayoutInflaterFactory?

    fun getTrackingProvider(): UiTrackingProvider?
}
