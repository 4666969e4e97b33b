/*
 * Builds the remote-config helper for injection. Each get() resolves the feature flags and the
 * context from their providers and passes them to the static builder, which creates a new helper
 * on every call.
 */
package com.application.zomato.di

import android.content.Context
import com.application.zomato.R
import com.application.zomato.app.AppFeatureFlags
import com.zomato.feature.FirebaseRemoteConfigHelper
import com.zomato.feature.FlagNameValue

class RemoteConfigProvider(
    private val module: ConfigModule,
    private val zomatoFeaturesProvider: javax.inject.Provider<AppFeatureFlags>,
    private val contextProvider: javax.inject.Provider<Context>
) : javax.inject.Provider<FirebaseRemoteConfigHelper> {

    override fun get(): FirebaseRemoteConfigHelper {
        return provideRemoteConfigHelper(module, zomatoFeaturesProvider.get(), contextProvider.get())
    }

    companion object {

        @JvmStatic
        fun provideRemoteConfigHelper(
            module: ConfigModule,
            zomatoFeatures: AppFeatureFlags,
            context: Context
        ): FirebaseRemoteConfigHelper {

            // Every flag registered in the feature flags becomes a name and default pair, with the
            // default turned to text by toString; for example, a false default becomes "false".
            val flagValues = zomatoFeatures.delegate.flagsByName.values.map { flag ->
                FlagNameValue(flag.key, flag.defaultValue.toString())
            }
            return FirebaseRemoteConfigHelper(R.xml.default_remote_config, flagValues, context, false, false)
        }
    }
}
