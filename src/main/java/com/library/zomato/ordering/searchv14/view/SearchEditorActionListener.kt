/*
 * Handles the keyboard's search or done action on the auto-suggest bar. It notifies submission
 * listeners, hides the keyboard and, when search is active or focused or a fallback action exists,
 * opens a deeplink. That deeplink is either the current suggestion's action or the prefetch
 * fallback with the typed text appended. It also fires any API-call secondary actions of the
 * suggestion.
 */
package com.library.zomato.ordering.searchv14.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zomato.android.zcommons.search.data.SearchSubmissionListener
import android.widget.TextView.OnEditorActionListener
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.library.zomato.ordering.offlineSearchManager.alias.data.MatchType
import com.zomato.android.zcommons.utils.ApiCallActionCallback
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.utils.ZCommonsApiService
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.utils.Utils
import com.library.zomato.commonskit.communicator

class SearchEditorActionListener(val fragment: AutoSuggestionTabsFragment) : OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Other IME actions return false, so the default handling of the editor still applies.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        fragment.searchBar?.text.let { searchText ->
            fragment.listeners.forEach {
                (it as? SearchSubmissionListener)?.onSearchSubmitted(searchText)
            }
        }
        KeyboardUtils.hideKeyboard(fragment.activity)
        if (fragment.isSearchActive == true || fragment.isSearchFocused == true || fragment.prefetchConfig?.fallbackClickAction != null) {

            val autoCompleteData = fragment.autoCompleteData
            AtomicLibGlobals.provider?.trackingProvider?.apply {
                trackClick(autoCompleteData)
            }

            // The fallback action is used only when there is no suggestion action and the text has
            // at least 2 characters. "ab" uses the fallback, "a" gives null.
            val clickAction = autoCompleteData?.clickAction ?: if (fragment.searchBar?.text?.length ?: 0 >= 2) {
                fragment.prefetchConfig?.fallbackClickAction
            } else {
                null
            }

            (clickAction?.actionData as? DeeplinkActionData)?.let { deeplinkActionData ->
                fragment.context?.let {
                    val bundle = Bundle().apply {
                        putString("key_interaction_source", "key_interaction_source_auto_suggestion")
                        putString("key_interaction_deeplink_params", deeplinkActionData.postbackParams)
                    }
                    // Tracks a click on the prefetch config, with the typed text as the keyword,
                    // only when the fallback path is used.
                    autoCompleteData?.clickAction ?: run {
                        AtomicLibGlobals.provider?.trackingProvider?.apply {
                            trackClick(fragment.prefetchConfig, mapOf(MatchType.KEYWORD.value to (fragment.searchBar?.text ?: "")))
                        }
                    }
                    Utils.handleDeeplink(
                        it,
                        deeplinkActionData.url.plus(
                            if (autoCompleteData?.clickAction != null) {
                                ""
                            } else {
                                // Runs of whitespace become "+" before the text is appended to the
                                // fallback URL, so "paneer  tikka" becomes "paneer+tikka". A
                                // suggestion's own URL gets nothing appended.
                                fragment.searchBar?.text?.replace(Regex("\\s+"), "+")
                            }
                        ), bundle
                    )
                }
            }

            autoCompleteData?.secondaryClickActions.let { secondaryClickActions ->
                // Reading the communicator fails fast when it has not been initialised
                communicator.let {
                    // Each ApiCallActionData action is posted to the base URL plus its path, with
                    // its postParams under "postback_params". The call is enqueued asynchronously
                    // and its result is handled by ApiCallActionCallback.
                    secondaryClickActions?.forEach { action ->
                        if (action.actionData is ApiCallActionData) {
                            (action.actionData as ApiCallActionData).let { apiCallActionData ->
                                val url = apiCallActionData.url
                                val postParamsJson = apiCallActionData.postParams
                                val body: MutableMap<String, Any?> = HashMap()
                                body[("postback_params")] = postParamsJson
                                val finalUrl = UrlUtils.getBaseUrl("Zomato") + url
                                val apiService = RetrofitHelper.createService(ZCommonsApiService::class.java, "Zomato")
                                val apiAction = apiService.callApi(finalUrl, body)
                                apiAction.enqueue(ApiCallActionCallback())
                            }
                        }
                    }
                }
            }
            fragment.isKeyboardShown = true


            return true
        }
        // Search and done actions are consumed even when no action is taken.
        return true
    }
}
