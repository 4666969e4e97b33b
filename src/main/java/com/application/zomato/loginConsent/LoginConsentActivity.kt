/*
 * Shows a consent page to an app that started this screen. The caller is identified by its
 * package, its "client_id" extra and its signing certificates. onCreate reads the intent flags and
 * leaves with a cancelled result when no user is logged in. Otherwise it wires the views to the
 * view model's LiveData and calls loadPage. Page actions run through handleClickAction, whose
 * failure callback reports the failed URL and restores the overlay or button state.
 */
package com.application.zomato.loginConsent

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.aibot.view.LambdaObserver
import com.application.zomato.collections.v14.views.ViewClickDispatcher
import com.application.zomato.faq.views.CallbackObserver
import com.application.zomato.faq.views.FaqChangeObserverSecond
import com.application.zomato.faq.views.CallbackObserver as ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.domain.CartEventObserver
import com.application.zomato.feedingindia.cartPage.domain.CartSheetEventObserver
import com.application.zomato.feedingindia.cartPage.view.ClickHandler
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

import okhttp3.Request

class LoginConsentActivity : BaseAppCompactActivity() {
    /**
     * Views are looked up lazily by id, so none may be read before setContentView has run in
     * onCreate; the first lookup is cached.
     */
    val overlay: NitroOverlay<NitroOverlayData> by lazy {
        findViewById(R.id.overlay)
    }
    private val recyclerView: RecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }

    val button: ZButton by lazy {
        findViewById(R.id.button)
    }
    val button2: ZButton by lazy {
        findViewById(R.id.button2)
    }
    val progressBar: ProgressBar by lazy {
        findViewById(R.id.progressBar)
    }

    private val rootView: FrameLayout by lazy {
        findViewById(R.id.root)
    }

    /**
     * Resolved on first read and then cached. It is null when there is no calling package or the
     * caller's package can't be found.
     */
    val callingAppData: CallingAppData? by lazy {
        parseCallingAppData(this)
    }

    val tracker: LoginConsentTracker by lazy {
        LoginConsentTracker()
    }

    /**
     * The factory gets this activity and the same tracker instance the activity uses.
     */
    val viewModel: LoginConsentViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this, tracker)).get(LoginConsentViewModelImpl::class.java)
    }

    val adapter: UniversalAdapter by lazy {
        val interactionProvider = SnippetInteractionProvider(this, "key_interaction_source_home")
        UniversalAdapter(
            HomeSnippetBuilder.buildSnippetList(interactionProvider)
        )
    }

    /**
     * Taken from the "hide_loader" extra. When true, the app theme is skipped, the screen turns
     * transparent and the overlay is hidden; the flag is also passed to loadPage.
     */
    var hideLoader = false

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * With no callingPackage it returns null and sends no event. If the package manager can't
         * find the caller, it sends "calling_app_name_not_found_exception" with the package name
         * and returns null.
         */
        fun parseCallingAppData(activity: LoginConsentActivity): CallingAppData? {
            return activity.run {
                try {
                    callingPackage?.let { callerPackage: String ->
                        val callingClient = intent?.getStringExtra("client_id").toString()
                        // From Android P, all current signers are used when there are several. A
                        // single signer gives its certificate history, which can include earlier
                        // rotated certificates.
                        val signatures: Array<Signature> = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                                val packageInfo: PackageInfo =
                                    packageManager.getPackageInfo(callerPackage, PackageManager.GET_SIGNING_CERTIFICATES)
                                if (packageInfo.signingInfo.hasMultipleSigners()) {
                                    packageInfo.signingInfo.apkContentsSigners
                                } else {
                                    packageInfo.signingInfo.signingCertificateHistory
                                }
                            }
                            else -> {
                                // Pre-Android-P
                                packageManager.getPackageInfo(callerPackage, PackageManager.GET_SIGNATURES).signatures
                            }
                        }
                        // Each signature becomes its hex text, in the package manager's order.
                        val signers: List<String> = ArrayList<String>(signatures.size).apply {
                            signatures.indices.forEach { i ->
                                add(signatures[i].toCharsString())
                            }
                        }

                        CallingAppData(clientId = callingClient, packageId = callerPackage, signature = signers)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    EventRecord.builder().run {
                        this.eventName = "calling_app_name_not_found_exception"
                        this.var1 = activity.callingPackage
                        Jumbo.sendEvent(build())
                    }
                    null
                }
            }
        }
    }

    /**
     * Null data is dropped, and nothing runs once the activity is finishing or destroyed. Only
     * failures are handled here.
     */
    fun handleClickAction(data: ActionItemData?) {
        if (data == null) return
        if (isFinishing.or(isDestroyed)) return
        ZomatoClickActionHandler.dispatchClickAction(
            data,
            this,
            object : ApiCallActionListener {
                override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
                    // The failure event is sent only when the caller was identified; a null URL is
                    // sent as empty text.
                    val requestUrl = request?.url?.toString()
                    callingAppData?.let { tracker.sendApiActionFailedEvent(it, requestUrl) }
                    val message = response?.message
                    if (message != null && !message.isBlank() && !isFinishing && !isDestroyed) {
                        Toast.makeText(this@LoginConsentActivity, message, Toast.LENGTH_SHORT).show()
                    }
                    val overlayData = viewModel.overlayData.value
                    // 2 is the error overlay type
                    if (overlayData?.overlayType == 2) {
                        overlay.setItem(viewModel.buildOverlayData())
                    } else if (progressBar.visibility == View.VISIBLE) {
                        // A visible progress bar means the button showed a loader in place of its
                        // label, so the bar is hidden and the label is restored from the button's
                        // current data.
                        progressBar.visibility = View.GONE
                        button.text = button.currentData?.text
                    }
                }

                override fun onSuccess(response: ApiCallActionResponse?) {
                }

                override fun onStarted() {
                }

            },
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras default to false; dismissPage is set before loadPage runs.
        hideLoader = intent.getBooleanExtra("hide_loader", false)
        viewModel.dismissPage = getIntent().getBooleanExtra("dismiss_on_error", false)

        // The theme must be set before setContentView to take effect.
        if (!hideLoader)
            setTheme(R.style.AppTheme_NoActionBar)

        setContentView(R.layout.activity_login_consent)
        if (hideLoader) {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            rootView.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
            overlay.visibility = View.GONE
        }
        // Without a logged-in user the caller gets RESULT_CANCELED, and the method returns before
        // any observer is wired or loadPage is called.
        if (!ZUtil.isUserLoggedIn()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(this, spanLayoutConfigProvider = AdapterItemProvider(this))
        recyclerView.addItemDecoration(SpacingItemDecoration(SpacingProvider(this)))
        recyclerView.adapter = adapter
        button.setOnClickListener(ClickHandler(this, 5))
        button2.setOnClickListener(ViewClickDispatcher(this, 7))

        // Observers are bound to this activity's lifecycle. Each button is redrawn from its
        // ButtonData, which may be null.
        viewModel.overlayData.observe(
            this,
            FaqChangeObserverSecond({
                overlay.setItem(it as NitroOverlayData?)
            }, 5)
        )
        viewModel.contentItems.observe(
            this,
            CallbackObserver<List<UniversalRvData>>({
                adapter.replaceItems(it)
            }, 7)
        )
        viewModel.bottomButton.observe(
            this,
            CartEventObserver<ButtonData?>({
                ZButton.applyDataDefault(button, it)
            }, 5)
        )
        viewModel.bottomButton2.observe(
            this,
            CartSheetEventObserver<ButtonData?>({
                ZButton.applyDataDefault(button2, it)
            }, 2)
        )
        // Title values are shown as toasts, and only while the activity is alive.
        viewModel.title.observe(
            this,
            LambdaObserver<String>({
                if (!isFinishing && !isDestroyed) {
                    Toast.makeText(this@LoginConsentActivity, it, Toast.LENGTH_SHORT).show()
                }
            }, 5)
        )
        // The page-load action is run as soon as it is emitted; null values are ignored.
        viewModel.pageLoadAction.observe(
            this,
            ObserverDispatcher<ActionItemData?>({
                it?.let { data ->
                    handleClickAction(data)
                }
            }, 5)
        )
        viewModel.loadPage(hideLoader)
    }
}
