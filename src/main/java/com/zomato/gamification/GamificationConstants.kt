package com.zomato.gamification

import android.content.Context
import android.content.Intent
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.lobby.TriviaLobbyActivity
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

object GamificationConstants {
    /**
     * These strings must equal the snippet type, or the layout snippetType, for the snippet
     * deserializer to choose a typed parse.
     */
    const val COUPON_SNIPPET_TYPE = "gamification_coupon_snippet_type_1"
    const val TIMER_SNIPPET_TYPE_1 = "gamification_timer_snippet_type_1"
    const val TIMER_SNIPPET_TYPE_2 = "gamification_timer_snippet_type_2"
    const val DEEPLINK_VALUE_ZPL_LOBBY = "zpl_lobby"
    const val DEEPLINK_VALUE_ZPL_HISTORY = "zpl_history"

    /**
     * Stands in for a url the page config lacks.
     */
    const val UNDEFINED = "undefined"

    /**
     * Assigned from outside this object. While it is null, GamificationUtils.handleActionData
     * drops every action.
     */
    @JvmField
    var actionHandler: GamificationActionHandler? = null

    /**
     * The host app's handler; set when the host creates it.
     */
    @JvmField
    var gamificationAppCommunicator: IGamificationClientHandler? = null

    // Base URLs
    val baseUrl: String = CommonsKitHelper.getApiHost()
    /**
     * The API host is read once, when this object is first used. For a host H, lobbyUrl is
     * H/gw/gamification/trivia/lobby.
     */
    private val triviaBaseUrl: String = "${baseUrl}gw/gamification/trivia/"
    private val zplBaseUrl: String = "${baseUrl}gw/gamification/zpl/"

    // Trivia URLs
    val lobbyUrl: String = "${triviaBaseUrl}lobby"
    val serverStatusUrl: String = "${triviaBaseUrl}server-status"
    val metadataUrl: String = "${triviaBaseUrl}metadata"
    val metadataGetUrl: String = "${triviaBaseUrl}metadata-get"
    val submitUrl: String = "${triviaBaseUrl}submit"
    val getResultUrl: String = "${triviaBaseUrl}get-result"
    val resultsUrl: String = "${triviaBaseUrl}results"
    val cartUrl: String = "${triviaBaseUrl}cart"

    // ZPL URLs
    val zplLobbyUrl: String = "${zplBaseUrl}lobby"
    val zplServerStatusUrl: String = "${zplBaseUrl}server-status"
    val zplMetadataUrl: String = "${zplBaseUrl}metadata"
    val zplMetadataGetUrl: String = "${zplBaseUrl}metadata-get"
    val zplSubmitUrl: String = "${zplBaseUrl}submit"
    val zplGetResultUrl: String = "${zplBaseUrl}get-result"
    val zplHistoryUrl: String = "${zplBaseUrl}history"

    /**
     * The default LOBBY config's other endpoints. The app knows none of them (they come with a
     * server-sent page config), so these give null and readers fall back to UNDEFINED.
     */
    fun getLobbyAkamaiApiUrl(): String? = null

    fun getSecondaryApiUrl(): String? = null

    fun getSecondaryAkamaiApiUrl(): String? = null

    fun getQuizApiUrl(): String? = null

    // Stand-ins for the secondary (event timeline) urls a page config lacks.
    val defaultSecondaryUrl: String = UNDEFINED
    val defaultSecondaryAkamaiUrl: String = UNDEFINED

    /**
     * Texts of the default lobby config; none is shipped in the app, so the lobby shows what its
     * response brings.
     */
    fun defaultTitle(): String? = null

    fun defaultSubtitle(): String? = null

    fun defaultButtonText(): String? = null

    // Intents
    @JvmStatic
    fun createLobbyIntent(context: Context, config: TriviaGenericPageConfig?, deeplinkParams: String?): Intent {
        // A null config or null params leaves that extra out entirely.
        return Intent(context, TriviaLobbyActivity::class.java).apply {
            config?.let { putExtra("init_config", it) }
            deeplinkParams?.let { putExtra("deeplink_params", it) }
        }
    }

    /**
     * The ZPL lobby gets the full ZPL URL set. History gets only zplHistoryUrl, passed as its
     * lobbyUrl, and drops deeplinkParams. Any other submodule, including null, opens the lobby
     * with no config.
     */
    fun createIntentForDeeplink(context: Context, submodule: String?, deeplinkParams: String?): Intent {
        return when (submodule) {
            DEEPLINK_VALUE_ZPL_LOBBY -> {
                createLobbyIntent(
                    context,
                    TriviaGenericPageConfig(
                        pageType = TriviaGenericPageType.ZPL,
                        lobbyUrl = zplLobbyUrl,
                        metadataUrl = zplMetadataUrl,
                        metadataGetUrl = zplMetadataGetUrl,
                        submitUrl = zplSubmitUrl,
                        serverStatusUrl = zplServerStatusUrl,
                        getResultUrl = zplGetResultUrl
                    ),
                    deeplinkParams
                )
            }
            DEEPLINK_VALUE_ZPL_HISTORY -> {
                createLobbyIntent(
                    context,
                    TriviaGenericPageConfig(
                        pageType = TriviaGenericPageType.HISTORY,
                        lobbyUrl = zplHistoryUrl
                    ),
                    null
                )
            }
            else -> {
                createLobbyIntent(context, null, deeplinkParams)
            }
        }
    }
}
