/*
 * Activity that forwards the user to the chat SDK's screen and closes when that screen returns.
 * onCreate sets up the loader and error views, then calls startChat. startChat also runs on an
 * error-view refresh and from userHasLoggedIn. It reads the launch extras, builds query
 * parameters, and launches the SDK intent through resultLauncher. The launcher's callback finishes
 * this activity.
 */
package com.library.zomato.chat

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.application.zomato.R
import com.library.zomato.chat.ui.ChatHelperViewHolder
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.helpers.BasePreferencesManager

class ChatInitHelper : ZToolBarActivity(), UserLoginListener {
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    var chatViewHolder: ChatHelperViewHolder? = null
    var exitListener: ChatExitListener? = null

    /**
     * The launcher is registered at construction, before onCreate. The ActivityResult API needs
     * registration before the activity is started.
     */
    init {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        } as ActivityResultLauncher<Intent>
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.layout_chat_helper)
        chatViewHolder = ChatHelperViewHolder(findViewById(R.id.container_1))
        chatViewHolder?.container?.visibility = View.VISIBLE
        chatViewHolder?.errorView?.setOnRefreshClickListener {
            startChat()
        }
        // Paired with the b call in onDestroy, which passes the same instance.
        UserLoggedInCallBackListener.a(this)
        startChat()
    }

    override fun onDestroy() {
        super.onDestroy()
        UserLoggedInCallBackListener.b(this)
    }

    override fun userHasLoggedIn() {
        startChat()
    }

    fun startChat() {
        chatViewHolder?.setErrorState(false)
        // Show the loader while the chat screen is being opened
        chatViewHolder?.let {
            it.loader.visibility = View.VISIBLE
            it.errorView.visibility = View.GONE
        }
        val intent = intent
        var uri: Uri? = null
        val extras = intent.extras
        // Bundle.getString with a default returns that default when the key maps to null. A
        // present but empty string still replaces "ORDER".
        var type = "ORDER"
        var tabId = ""
        var source = ""
        if (extras != null) {
            if (extras.containsKey("source")) {
                source = extras.getString("source", "")
            }
            if (extras.containsKey("type")) {
                type = extras.getString("type", type)
                // An empty type is not stored, but it is still sent as the service value below.
                if (!TextUtils.isEmpty(type)) {
                    BasePreferencesManager.l("last_chat_type", type)
                }
            }
            if (extras.containsKey("tab_id")) {
                tabId = extras.getString("tab_id", tabId)
            }
            if (extras.containsKey("uri")) {
                val uriString = extras.getString("uri")
                uri = Uri.parse(uriString)
            }
        }
        val queryParams = uri?.let { ChatCoreHelpers.getQueryParams(it) } ?: HashMap<String, String>()
        // service is added only when service_type is missing or empty. For example, a uri with
        // ?service_type=x adds nothing, while no uri gives {service=ORDER}.
        if (queryParams.containsKey("service_type")) {
            if (queryParams["service_type"].isNullOrEmpty()) {
                queryParams["service"] = type
            }
        } else {
            queryParams["service"] = type
        }
        // Nothing is launched once the activity is finishing or destroyed. In that case the loader
        // stays visible.
        takeIf { !isFinishing && !isDestroyed }?.let { helper ->
            ChatSdk.createIntent(helper, null, tabId, null, queryParams, source, null, null, 412).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                resultLauncher.launch(this)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
