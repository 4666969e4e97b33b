/*
 * Handles the result of the app-start request. On every completion it sets hasFetched and clears
 * appStartCall, so the controller does not refetch until something resets the flag. A failed,
 * unsuccessful or empty response reports an error and stops. A successful one updates network
 * headers, feature preferences, locale strings and the shimmer colour, and only then stores the
 * response in the repo and notifies the listener. Because the response is stored last,
 * showBlockerIfNeeded sees it only after all these updates have been applied.
 */
package com.application.zomato.appblocker

import androidx.appcompat.app.AppCompatDelegate
import com.application.zomato.app.ZomatoApp
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkConfig
import com.zomato.ui.atomiclib.molecules.ShimmerChildView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppStartCallback(val repo: AppBlockerRepo) : Callback<AppStartResponse> {

    override fun onResponse(
        call: Call<AppStartResponse>?,
        response: Response<AppStartResponse>?
    ) {
        // Set before the outcome is checked, so an error response also counts as fetched and
        // fetchAppStart will not retry on its own.
        repo.hasFetched = true
        repo.appStartCall = null
        // Set for an unsuccessful or bodyless response. It leads only to onError with an empty
        // message and an early return, and repo.appStartResponse keeps its previous value.
        var forceLogout = false

        if (response != null && response.isSuccessful && response.body() != null) {
            // Global headers are replaced only when the body carries them.
            response.body()!!.headers?.let { NetworkConfig.headers = it }
            NetworkConfig.branchMatchOnlyGuaranteed = response.body()!!.branchMatchOnlyGuaranteed
        } else forceLogout = true

        if (forceLogout) {
            repo.listener?.onError("")
            return
        }

        response?.body()?.bookmarkButton?.let {
            // A serialization failure is logged and does not stop the rest of the processing.
            try {
                BasePreferencesManager.putString("bookmark_anim_data", CommonsKitHelper.getGson2().toJson(it))
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }
        }

        // Config types other than the two below are ignored. For each known type, a null field
        // removes its preference key, so a value stored from an earlier response does not outlive
        // the server dropping it.
        response?.body()?.pageConfigs?.forEach { config ->
            val data = config.configData

            when (data) {
                is MenuApiConfig -> {
                    data.version?.let {
                        BasePreferencesManager.putString("menu_api_response_version", it)
                    } ?: BasePreferencesManager.remove("menu_api_response_version")
                    data.shimmerVersion?.let {
                        BasePreferencesManager.putString("menu_shimmer_version", it)
                    } ?: BasePreferencesManager.remove("menu_shimmer_version")
                    data.enabledGwSearchConfigApi?.let {
                        BasePreferencesManager.putBoolean(
                            "is_gw_search_config_api_enabled", it)
                    } ?: BasePreferencesManager.remove("is_gw_search_config_api_enabled")
                }

                is CartApiConfig -> {
                    data.isAerobarMenuMigrationEnabled?.let {
                        BasePreferencesManager.putBoolean("aerobar_menu_migration_enabled", it)
                    } ?: BasePreferencesManager.remove("aerobar_menu_migration_enabled")

                }
            }
        }

        // Set on every successful response, whatever the body contains.
        ExoPlayerVideoCaching.cachingEnabled = true

        response?.body()?.vibesVersion?.let {
            BasePreferencesManager.putString("vibes_version", it)
        } ?: BasePreferencesManager.remove("vibes_version")

        // A value of -1 is skipped, so the interval stored earlier stays in place.
        response?.body()?.vernacStringsRefreshInterval
            ?.takeIf { it != -1L } // Only save non -1 values
            ?.let {
                BasePreferencesManager.putLong(
                    it,
                    "VERNAC_STRINGS_REFRESH_INTERVAL"
                )
            }

        if (repo.vernacStringsProvider.getZomatoFeatures().isVernacStringsEnabled) {
            val vernacStringsRepo = repo.vernacStringsProvider.getVernacStringsRepo()
            // Uses the first app-level locale. If reading it throws or gives null, it falls back
            // to the stored selected language, which defaults to the device language.
            val locale = try {
                AppCompatDelegate.getApplicationLocales().get(0)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                null
            }
            vernacStringsRepo.fetchAsync(
                locale
                    ?: Locale(
                        BasePreferencesManager.getString(
                            "selected_language",
                            Locale.getDefault().language
                        )
                    ),
                false
            )
        }

        // A null context or a colour that cannot be resolved clears both the in-memory override
        // and the stored default.
        ZomatoApp.instance.applicationContext?.let { context ->
            ViewUtils2.getColorFromData(context, response?.body()?.shimmerConfig?.color)?.let {
                val colorInt = it.toInt()
                ShimmerChildView.overrideColor = colorInt
                BasePreferencesManager.putInt(colorInt, "DEFAULT_SHIMMER_COLOR")
            } ?: run {
                ShimmerChildView.overrideColor = null
                BasePreferencesManager.remove("DEFAULT_SHIMMER_COLOR")
            }
        } ?: run {
            ShimmerChildView.overrideColor = null
            BasePreferencesManager.remove("DEFAULT_SHIMMER_COLOR")
        }


        // Stored after every side effect above, so readers of the repo never see a response whose
        // settings have not been applied yet.
        repo.appStartResponse = response?.body()
        repo.listener?.onDataLoaded()
    }

    /**
     * A network failure is handled like an unsuccessful response: the fetch is marked done, the
     * call is cleared and the listener gets an empty error.
     */
    override fun onFailure(call: Call<AppStartResponse>?, t: Throwable?) {
        repo.hasFetched = true
        repo.appStartCall = null
        repo.listener?.onError("")
    }
}
