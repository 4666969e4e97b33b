/*
 * Maps the app start JSON onto Kotlin properties through Gson. Each property is read from the key
 * in its @SerializedName, and @Expose keeps it when Gson is set to honour only exposed fields.
 * Every constructor parameter has a default, so Kotlin also gives the class a no-argument
 * constructor. A key missing from the JSON therefore keeps its default: null for most fields,
 * false for branchMatchOnlyGuaranteed and true for isAccessTokenValid. The nested types are read
 * the same way from "shimmer_config" and "app_blocker".
 */
package com.application.zomato.appblocker

import com.application.zomato.appconfig.PageConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonAnimationConfig
import java.io.Serializable

/**
 * Response of start.json, fetched once per login state.
 */
data class AppStartResponse(
    @Expose
    @SerializedName("headers")
    val headers: HashMap<String, String>? = null,
    @Expose
    @SerializedName("branch_match_only_guaranteed")
    val branchMatchOnlyGuaranteed: Boolean = false,
    @Expose
    @SerializedName("bookmark_button")
    val bookmarkButton: SocialButtonAnimationConfig? = null,
    @Expose
    @SerializedName("page_configs")
    val pageConfigs: List<PageConfig>? = null,
    @Expose
    @SerializedName("vibes_version")
    val vibesVersion: String? = null,
    @Expose
    @SerializedName("vernac_strings_refresh_interval")
    val vernacStringsRefreshInterval: Long? = null,
    @Expose
    @SerializedName("shimmer_config")
    val shimmerConfig: ShimmerConfig? = null,
    @Expose
    @SerializedName("is_access_token_valid")
    val isAccessTokenValid: Boolean = true,
    @Expose
    @SerializedName("app_blocker")
    val appBlockerApiResponse: AppBlockerApiResponse? = null
) : Serializable {

    /**
     * Colour of the loading shimmer; it stays null when "color" is absent.
     */
    data class ShimmerConfig(
        @Expose
        @SerializedName("color")
        val color: ColorData? = null
    ) : Serializable

    /**
     * The page shown by the blocker; a closeable blocker can be dismissed with back.
     */
    data class AppBlockerApiResponse(
        @Expose
        @SerializedName("is_closeable")
        val isCloseable: Boolean? = null,
        @Expose
        @SerializedName("url")
        val url: String? = null
    ) : Serializable
}
