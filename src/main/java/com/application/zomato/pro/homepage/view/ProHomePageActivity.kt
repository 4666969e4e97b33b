/*
 * Hosts a pro home page that fetches its page data over the network and then shows either a
 * membership fragment or a plan fragment, depending on the returned view type. onCreate reads the
 * serialized init model from the intent, finishing at once if it is missing, then shows a loading
 * overlay and starts the fetch. The fetch runs on the activity's IO-backed coroutine scope, and
 * its result is applied on the main dispatcher. A thrown error or an unknown view type replaces
 * the overlay with one whose retry action fetches again. postLoginAction holds a context action
 * until runPostLoginAction runs it once, and onDestroy cancels the scope and drops the action.
 */
package com.application.zomato.pro.homepage.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.feedingindia.cartPage.view.ClickHandler
import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.pro.common.utils.ProOverlayUtils
import com.application.zomato.pro.homepage.domain.HomePageRepository
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProHomePageActivity : BaseAppCompactActivity(), StringListener, ActivityCallbacks2,
    CoroutineScope,
    ProPlanPageV2Fragment.PlanPageListener, ProMembershipFragment.MembershipListener {

    /**
     * Because of SupervisorJob, one failed fetch does not cancel the scope, so a retry can still
     * launch. Dispatchers.IO is the default, so any view work inside a launch must switch to Main.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    private val commonService = CommonsKitHelper.createService(ProCommonApi::class.java)
    private val homePageRepository = HomePageRepository(commonService)

    // Views
    private var backButton: ZIconFontTextView? = null
    private var topGradient: View? = null
    /**
     * Written by the fetch coroutine on an IO thread and returned to fragments by the
     * getHomePageData() override. It stays null until a fetch returns.
     */
    private var homePageData: ProHomePageData? = null

    // Overlays
    private var overlay: NitroOverlay<NitroOverlayData>? = null

    // Login Action
    private var postLoginAction: ((Context) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_plan_page)
        val initModel =
            intent.getSerializableExtra("init_model") as? ProHomePageInitModel
        if (initModel == null) {
            finish()
            return
        }
        backButton = findViewById(R.id.backButton)
        topGradient = findViewById(R.id.topGradient)
        overlay = findViewById(R.id.overlay)
        backButton?.setOnClickListener(ClickHandler(this, 11))
        topGradient?.visibility = View.GONE

        overlay?.setItem(
            ProOverlayUtils.buildNitroOverlayData(
                isLoading = true
            )
        )

        getHomePageData(initModel)
    }

    /**
     * Each call shows the loading overlay and launches a new coroutine. Calls come from onCreate,
     * from the retry overlays, from the exception handler and from onRetryClicked. Fetches can
     * therefore overlap, and the last one to finish sets homePageData and the fragment.
     */
    private fun getHomePageData(initModel: ProHomePageInitModel) {
        // The element is keyed by CoroutineExceptionHandler so that the coroutine machinery finds
        // it in the context. It keeps the init model so it can fetch the page again.
        val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler, this, initModel)
        overlay?.setItem(
            ProOverlayUtils.buildNitroOverlayData(
                isLoading = true
            )
        )
        launch(exceptionHandler) {
            // The deeplink params go in first, so the version map, lat, lon and city_id overwrite
            // any deeplink key with the same name.
            val queryParams = hashMapOf<String, String>().apply {
                initModel.deeplinkParams?.let { putAll(it) }
                putAll(NetworkUtils.getVersionMap())

                // With no current location, the safe call yields null, and toString on that null
                // sends the text "null" as the value.
                put("lat", LocationHelper.getCurrentLocation()?.entityLatitude.toString())

                put("lon", LocationHelper.getCurrentLocation()?.entityLongitude.toString())

                put("city_id", LocationHelper.getCityId().toString())
            }

            // This suspend call runs on IO. If it throws, the withContext block is skipped and
            // control passes to ExceptionHandler.
            homePageData = homePageRepository.proApiService.fetchHomePage(queryParams)

            withContext(Dispatchers.Main) {
                val viewTypeData = homePageData?.viewType
                backButton?.visibility = View.VISIBLE
                // Only a "plan" view type gets a black back icon and a light status bar. "member",
                // null and unknown types get a white icon on a black status bar.
                if (viewTypeData == "plan" && "ProPlanPageV2Fragment" == "ProPlanPageV2Fragment") {
                    backButton?.setTextColor(resources.getColor(R.color.sushi_black))
                    StatusBarHelper.setLightStatusBar(this@ProHomePageActivity)
                } else {
                    backButton?.setTextColor(resources.getColor(R.color.sushi_white))
                    StatusBarHelper.clearLightStatusBar(this@ProHomePageActivity)
                    StatusBarHelper.setStatusBarColor(this@ProHomePageActivity, R.color.sushi_black)
                }
                // A null or unknown viewType puts up the retry overlay and returns before the hide
                // call after this when block.
                when (viewTypeData) {
                    "member" -> {
                        topGradient?.visibility = View.VISIBLE
                        val ft = supportFragmentManager.beginTransaction()
                        // onInitModelReceived uses the same "GoldPlanPageV15Fragment" tag for the
                        // membership fragment.
                        ft.replace(
                            R.id.fragment_container,
                            ProMembershipFragment.newInstance(initModel),
                            "GoldPlanPageV15Fragment"
                        )
                        ft.commit()
                    }
                    "plan" -> {
                        backButton?.apply {
                            // Assigning new FrameLayout params replaces whatever params the back
                            // button had from the layout, giving it fixed margins for the plan
                            // layout.
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.size24),
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                                )
                            }
                        }
                        val ft = supportFragmentManager.beginTransaction()
                        // onActivityResult looks up the plan fragment by the tag
                        // "ProPlanPageV2Fragment", so the two strings must match.
                        ft.replace(
                            R.id.fragment_container,
                            ProPlanPageV2Fragment.newInstance(initModel),
                            "ProPlanPageV2Fragment"
                        )
                        ft.commit()
                    }
                    else -> {
                        // The retry action calls getHomePageData again, which first puts the
                        // loading overlay back.
                        overlay?.setItem(
                            ProOverlayUtils.getNitroOverlayData {
                                getHomePageData(initModel)
                            }
                        )
                        return@withContext
                    }
                }
                // This runs after the "member" and "plan" branches and hides the overlay.
                overlay?.setItem(
                    ProOverlayUtils.buildNitroOverlayData()
                )
            }
        }
    }

    /**
     * Logs the error and swaps the loading overlay for a retry overlay bound to the same init
     * model.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>,
                                   private val activity: ProHomePageActivity,
                                   private val model: ProHomePageInitModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            // handleException can run on the IO thread, so the overlay update is launched on Main.
            // After onDestroy has cancelled the scope, this launch runs nothing.
            activity.launch(Dispatchers.Main) {
                activity.overlay?.setItem(
                    ProOverlayUtils.getNitroOverlayData {
                        activity.getHomePageData(model)
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        postLoginAction = null
        // Cancelling the scope's job stops any fetch in flight and makes later launches on this
        // scope inert.
        cancel()
    }

    /**
     * isAssignableFrom is true when clazz is StringListener or one of its supertypes, and only
     * then is this activity returned. Every other class gives null.
     */
    override fun <T> get(clazz: Class<T>): T? {
        if (clazz.isAssignableFrom(StringListener::class.java)) {
            return this as T
        }
        return null
    }

    override fun runWithContext(actionBlock: (Context) -> Unit, isBackground: Boolean?) {
        // Only the most recent action is kept, and isBackground is not read. The stored action
        // runs later through runPostLoginAction.
        postLoginAction = actionBlock
        CommonLib.openZomatoActivity(true, this, "GoldPlanPage", null)
    }

    fun runPostLoginAction() {
        // Once the activity is finishing or destroyed, the action is neither run nor cleared.
        // While the activity is alive, it runs once and is then dropped.
        val context = if (!isFinishing && !isDestroyed) this else null
        if (context != null) {
            postLoginAction?.invoke(context)
            postLoginAction = null
        }
    }
    /**
     * Fragments read the fetched data through this listener call instead of fetching it again.
     */
    override fun getHomePageData(): ProHomePageData? {
        return homePageData
    }

    /**
     * Any identifier finishes the activity.
     */
    override fun onString(identifier: String) {
        finish()
    }

    /**
     * Fetches the page again for the init model the activity was opened with.
     */
    override fun onRetryClicked() {
        (intent.getSerializableExtra("init_model") as? ProHomePageInitModel)?.let { getHomePageData(it) }
    }

    override fun onInitModelReceived(initModel : ProHomePageInitModel) {
        // This does nothing once the activity is finishing or destroyed. Otherwise it discards the
        // pending action and shows the membership fragment with the gradient.
        if (!isFinishing && !isDestroyed) {
            postLoginAction = null
            topGradient?.visibility = View.VISIBLE
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.fragment_container, ProMembershipFragment.newInstance(initModel), "GoldPlanPageV15Fragment")
            ft.commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result asks the plan fragment, found by its tag, to retry. If that fragment is
        // absent or of another type, nothing happens. Any other result drops the pending action,
        // and other request codes only reach super.
        if (requestCode == 19993) {
            if (resultCode == Activity.RESULT_OK) {
                if ("ProPlanPageV2Fragment" == "ProPlanPageV2Fragment") {
                    val fragment: Fragment? =
                        supportFragmentManager.findFragmentByTag("ProPlanPageV2Fragment")
                    (fragment as? ProPlanPageV2Fragment)?.planPageActions?.retry()
                }
            } else {
                postLoginAction = null
            }
        }
    }
    companion object IntentFactory {
        /**
         * The "init_model" key must match the one onCreate reads, and the model is stored as a
         * Serializable in the extras bundle.
         */
        fun createIntent(context: Context, initModel: ProHomePageInitModel): Intent {
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            return Intent(context, ProHomePageActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }
}
