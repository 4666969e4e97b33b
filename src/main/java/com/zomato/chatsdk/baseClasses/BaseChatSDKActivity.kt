package com.zomato.chatsdk.baseClasses

import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderData
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.chatsdk.curator.forbiddenPageContent
import com.zomato.chatsdk.curator.getChatHeaderType1Data
import com.zomato.chatsdk.curator.noInternetContent
import com.zomato.chatsdk.curator.retryExceededContent
import com.zomato.chatsdk.curator.somethingWentWrongContent
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.HeaderAnimationTask
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.util.HashMap
import kotlin.Pair

/**
 * Base for chat SDK screens. It holds the shared header, the loader and the retry screen, and maps
 * error codes to the matching no-content state.
 */
abstract class BaseChatSDKActivity : BaseAppCompactActivity(), ChatHeaderViewHolder.HeaderInteraction {

    protected var appBarLayout: AppBarLayout? = null

    protected var toolbar: Toolbar? = null

    protected var noContentView: ChatSDKNoContentView? = null

    internal var headerVisible = false

    private var retryCount = 0

    abstract fun isHeaderRequired(): Boolean

    abstract fun onRetry()

    /**
     * Inflated on first use into the toolbar as it is at that moment, so the toolbar should be set
     * before setHeaderData is first called.
     */
    private val headerHolder: ChatHeaderViewHolder by lazy {
        val rootView: View = LayoutInflater.from(this).inflate(R.layout.layout_header_type1, toolbar, true)
        ChatHeaderViewHolder(rootView, this)
    }

    override fun onActionClicked(data: Any?, view: WeakReference<View>) {
        // Header actions are not handled here.
    }

    override fun onBackClicked() {
        onBackPressed()
    }

    /**
     * code is -1 when there was no response, otherwise an HTTP status. Every path ends with the
     * retry screen requested; the offline path does this itself and returns early.
     */
    fun handleError(code: Int) {
        // -1 means the request failed without a response, so check connectivity first
        if(code == -1) {
            // Any failure while reading connectivity is logged and treated as offline.
            val connected = try {
                val connectivityManager = ChatSdk.getApplication().getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
                val networkInfo = connectivityManager?.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            } catch (ignore: Exception) {
                AnalyticsTracker.getInstance().logException(ignore, true)
                false
            }

            if (!connected) {
                noContentView?.let {
                    it.setData(noInternetContent())
                }
                setLoaderVisible(false)
                setRetryScreenVisible(true)
                return
            }
        }

        // A 403 shows the forbidden content and does not count toward the retry limit.
        if (code == HttpURLConnection.HTTP_FORBIDDEN) {
            noContentView?.let {
                it.setData(forbiddenPageContent())
            }
            setLoaderVisible(false)
        } else {
            // Every other error counts as one retry, including -1 while online. With
            // ChatSdkConfig.retryScreenRetriesCount of 3, the fourth such error reaches the exceeded branch.
            retryCount++
            val retryExceeded = retryCount > ChatSdkConfig.retryScreenRetriesCount
            // A 5xx with inline server errors enabled shows the message in the header and leaves
            // the loader and no-content view untouched.
            val inlineServerError = (code in 500..599) && ChatSdk.getConfig().isInlineServerErrorEnabled()
            if (retryExceeded) {
                if (inlineServerError) {
                    HeaderAnimationTask.showError(this, getErrorMessage())
                } else {
                    noContentView?.let {
                        it.setData(retryExceededContent())
                    }
                    setLoaderVisible(false)
                }
            } else {
                noContentView?.let {
                    it.setData(somethingWentWrongContent())
                }
                setLoaderVisible(false)
            }
        }
        setRetryScreenVisible(true)
    }

    protected open fun getErrorMessage(): String? {
        return null
    }

    fun setRetryScreenVisible(visible: Boolean) {
        // The view is shown or hidden on every call; the event below is skipped when the retry
        // content already matches, so it fires once per change. A null noContentView never
        // matches and always tracks.
        noContentView?.visibility = if (visible) View.VISIBLE else View.GONE
        if (noContentView?.getRetryScreenVisibility() == visible) return

        val screenName = if (visible) "RETRY_SCREEN_VISIBLE" else "RETRY_SCREEN_GONE"
        AnalyticsTracker.getInstance().trackEvent(screenName, hashMapOf(Pair("screen_name", getScreenName()), Pair("retryButtonEnabled", noContentView?.getRefreshButtonVisibility().toString())))
    }

    abstract fun getScreenName(): String

    /**
     * Hides the screen's own views; the base holds none beyond the header and loader, which keep
     * their state.
     */
    open fun hideViews() {}

    protected fun setHeaderData(chatHeaderData: ChatHeaderData) {
        headerHolder.bind(getChatHeaderType1Data(chatHeaderData))
    }

    /**
     * headerVisible keeps the last requested state, so repeated calls with the same value send no
     * event.
     */
    protected fun setHeaderVisible(visibile: Boolean) {
        updateVisibilityWithTracking(visibile, headerVisible, appBarLayout, "ACTIVITY_HEADER_VISIBLE", "ACTIVITY_HEADER_GONE", hashMapOf(Pair("screen_name", getScreenName())))
        headerVisible = visibile
    }

    protected fun setLoaderVisible(visibile: Boolean) {
        // With a null noContentView the check is bypassed and the event is tracked on every call.
        if (noContentView != null && visibile == noContentView?.getProgressBarVisibility()) return
        noContentView?.setProgressBarVisibility(visibile)
        AnalyticsTracker.trackVisibilityEvent(if (visibile) "ACTIVITY_LOADER_VISIBLE" else "ACTIVITY_LOADER_GONE", activitySessionId, getScreenName())
    }

    /**
     * Shows the no-content view with its loader and hides the header.
     */
    open fun showLoadingState() {
        noContentView?.visibility = View.VISIBLE
        appBarLayout?.visibility = View.GONE
        setLoaderVisible(true)
    }

    companion object {
        /**
         * Toggle visibility state of view with tracking event, without extra tracking data
         *
         * @param visibileFlag flag to check if visible or not
         * @param visible status, is previously visible
         * @param view the view whose visibility is to be toggled, can be null
         * @param shownEventName event name for visible
         * @param hiddenEventName event name for gone
         *
         * */
        @JvmStatic
        fun toggleHeaderVisibility(activity: BaseChatSDKActivity, visibileFlag: Boolean, visible: Boolean, view: View?, shownEventName: String, hiddenEventName: String) {
            activity.updateVisibilityWithTracking(visibileFlag, visible, view, shownEventName, hiddenEventName, null)
        }

    }

    /**
     * An event is sent only when visibileFlag differs from visible. When isHeaderRequired() is
     * false, the view always ends up GONE whatever the flag.
     */
    fun updateVisibilityWithTracking(visibileFlag: Boolean, visible: Boolean, view: View?, shownEventName: String, hiddenEventName: String, map: HashMap<String, String>? = null) {
        if (visible != visibileFlag) {
            val event = if (visibileFlag) shownEventName else hiddenEventName
            AnalyticsTracker.getInstance().trackEvent(event, map)
        }
        view?.visibility = if (visibileFlag) View.VISIBLE else View.GONE
        if (!isHeaderRequired() && view != null) {
            view.visibility = View.GONE
        }
    }

}
