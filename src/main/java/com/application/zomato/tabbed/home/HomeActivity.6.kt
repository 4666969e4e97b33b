package com.application.zomato.tabbed.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.main.VisibilityListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.location.LocationManager2
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AerobarCallback
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseinterface.ActivityInterface
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarConfigListener
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.molecules.ShimmerChildTextView
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.ActionDataHandler
import com.zomato.ui.lib.data.action.ActionEventHandler
import com.zomato.ui.lib.data.action.ActionItemHandler
import com.zomato.ui.lib.data.action.ActionResultHandler
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.AddBounceBackSnippetListener
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import java.util.Locale
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity :
    LocationActivity(),
    VisibilityListener,
    HomeFragmentCallbacks,
    AerobarCallback,
    ActivityInterface,
    ActivityCallbacks2,
    StatusBarConfigListener,
    DeferredDeeplinkBroadcastReceiver.Listener,
    UploadResultListener,
    ActionItemHandler,
    SharedPreferences.OnSharedPreferenceChangeListener,
    androidx.lifecycle.p,
    PIPViewModel.PIPView,
    BottomNavigationTabData.TabIdentityChecker,
    ActionDataHandler,
    RefreshActionListener,
    ListPositionProvider,
    AddBounceBackSnippetListener,
    ScrollToItemListener,
    ActionResultHandler,
    ActionEventHandler,
    AppUpdateListener {
    lateinit var binding: HomeActivityBinding
    var translationOffset = 0f
    var currentTabPosition = 0
    var isInitialized = false
    var mediaOverlayDisabled = false
    var mediaOverlayShown = false
    var contextCallback: ((Context) -> Unit)? = null
    var tabFloatingViewData: TabFloatingViewData? = null
    var mediaOverlay: MediaOverlay? = null
    var floatingViewAnimator: ObjectAnimator? = null
    var cachedFlag: Boolean? = null
    var statusBarConfig: StatusBarConfig? = null
    var lastDetectionTimeMillis: Long? = null

    override fun addBounceBackSnippet(addBounceBackSnippetActionData: AddBounceBackSnippetActionData) {
        // Every attached fragment that implements the listener receives the same snippet data, not
        // only the visible one.
        supportFragmentManager.fragments.forEach {
            (it as? AddBounceBackSnippetListener)?.addBounceBackSnippet(
                addBounceBackSnippetActionData
            )
        }
    }

    /**
     * The config is stored before it is applied, so it can be read back later.
     */
    override fun updateStatusBarConfig(statusBarConfig: StatusBarConfig) {
        this.statusBarConfig = statusBarConfig
        // Colour types other than DARK and LIGHT leave the status bar icon style unchanged while
        // the colour is still applied.
        when (statusBarConfig.statusBarColorType) {
            StatusBarConfig.StatusBarColorType.DARK -> StatusBarHelper.setDarkStatusBar(this)
            StatusBarConfig.StatusBarColorType.LIGHT -> StatusBarHelper.setLightStatusBar(this)
            else -> {}
        }
        ViewUtils.setStatusBarColor(this, statusBarConfig.statusBarColor)
        // Only an explicit false shows the status bar view; null and true both hide it.
        binding.statusBarView.visibility =
            if (statusBarConfig.hideStatusBarView == false) View.VISIBLE else View.GONE
    }

    fun showMediaOverlay(view: View?, onComplete: (() -> Unit)?, shouldAnimate: Boolean) {
        // A disabled overlay returns before mediaOverlayShown is set, so the flag stays false.
        if (mediaOverlayDisabled) {
            return
        }
        mediaOverlayShown = true
        // Track the overlay impression only once.
        val trackingData: BaseTrackingData? = mediaOverlay
        // Marking the overlay tracked before reporting ensures the impression is sent only once
        // per MediaOverlay object, even if the provider is missing.
        if (trackingData != null && !trackingData.isTracked) {
            mediaOverlay?.isTracked = true
            val configProvider: AtomicLibConfigProvider? = androidx.appcompat.b.Y
            if (configProvider != null) {
                val trackingProvider: UiTrackingProvider? = configProvider.getUiTrackingProvider()
                trackingProvider?.trackImpression(mediaOverlay)
            }
        }
        // Posting defers display until the view has been laid out; a null view means nothing is
        // shown, though the shown flag and tracking are already set.
        view?.post(MediaOverlayRunnable(this, view, onComplete, shouldAnimate))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The loading overlay is touched only while the activity is alive, but the home data
        // refresh below still runs even when it is finishing or destroyed.
        if (!isFinishing and !isDestroyed) {
            val shimmerContent = binding.rootContainer

            val shimmer = shimmerContent.findViewById<LinearLayout?>(R.id.shimmerContent)

            shimmer?.apply {
                findViewById<ShimmerChildTextView?>(R.id.title)?.apply {
                    visibility = View.GONE
                }
                findViewById<ZLottieAnimationView?>(R.id.success_image)?.apply {
                    visibility = View.GONE
                }
                val stub = binding.rootContainer.findViewById<ViewStub?>(R.id.changeLangAnimation)
                val langAnimationLayout = binding.rootContainer.findViewById<LinearLayout?>(R.id.changeLanganimationContainer)

                // The stub is inflated with the lottie layout the first time; after inflation it
                // is gone from the hierarchy, so later changes fall back to showing the already
                // present container instead.
                stub?.apply {

                    layoutResource = R.layout.layout_lottie_n_text
                    val inflateView = inflate()
                    visibility = View.VISIBLE

                    inflateView?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))

                    inflateView?.findViewById<ZLottieAnimationView?>(R.id.lottie_animation)?.apply {
                        scale = 0.25f
                        // A repeat count of -1 loops the animation without end.
                        repeatCount = -1
                        setAnimation(R.raw.language_change)
                        playAnimation()
                    }
                    inflateView?.findViewById<ZTextView?>(R.id.lottie_text)?.apply {
                        ViewUtils2.setTextData(
                            this,
                            ZTextData.Companion.create(
                                optionalSpacingMultiplier = null,
                                textViewType = 26,
                                tagColor = R.color.sushi_grey_900,
                                text = ResourceUtils.getString(
                                    R.string.changing_language,
                                    Locale.getDefault().displayLanguage.let {
                                        it.uppercase(Locale.getDefault())
                                    }
                                )
                            )
                        )
                    }
                } ?: langAnimationLayout?.apply {
                    visibility = View.VISIBLE
                    findViewById<ZTextView?>(R.id.lottie_text)?.setText(
                        ResourceUtils.getString(
                            R.string.changing_language,
                            Locale.getDefault().displayLanguage.let {
                                it.uppercase(Locale.getDefault())
                            }
                        )
                    )
                }
            }

        }
        // The home data is reloaded for the current city and the location is pushed again, so
        // content follows the new configuration.
        val model = getHomeViewModel()
        model.repository.refreshHomeData(
            getHomeViewModel().pageSource,
            LocationHelper.getCityId(),
            model.viewModelScope
        )
        getHomeViewModel().onLocationUpdated(LocationHelper.getCurrentLocation())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // A fragment tagged "home_location_fragment", when present, handles request code 1
                // instead of this activity, so the fallback branch below runs only when that
                // fragment is absent.
                supportFragmentManager.findFragmentByTag("home_location_fragment")
                    ?.onActivityResult(requestCode, resultCode, data)
                    ?: run {
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                // When the counter in androidx.appcompat.b.t exceeds 20, the
                                // counter and flag are reset and no new location update is
                                // requested; at 20 or below, updates are requested again.
                                if (androidx.appcompat.b.t > 20) {
                                    androidx.appcompat.b.t = 0
                                    androidx.appcompat.b.u = false
                                } else {
                                    requestLocationUpdates()
                                }
                            }

                            else -> {
                                if (LocationHelper.isLocationRequestDenied(resultCode)) {
                                    // With the remote flag on, a denied request refreshes the
                                    // location only while no location flow is already active; with
                                    // it off, the view model is told of the failure and the
                                    // location state is reset.
                                    if (FirebaseRemoteConfig.getInstance().getBoolean("enabled_failed_location_flow_v2")) {
                                        // The condition guards only the refreshLocation call below
                                        // it.
                                        if (!getHomeViewModel().isLocationFlowActive)
                                        refreshLocation(false)

                                    } else {
                                        getHomeViewModel().onLocationRequestFailed()
                                        LocationManager2.resetLocationState()
                                    }
                                } else {
                                    getHomeViewModel().onLocationRequestCancelled()
                                }
                            }
                        }
                    }
            }

            17011 -> {
                // No action needed for this request code.
            }

            19993 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The callback runs only on RESULT_OK and only when cachedFlag is not true; a
                    // null cachedFlag counts as not true.
                    contextCallback?.takeIf {
                        cachedFlag != true
                    }?.invoke(this@HomeActivity)
                }
                // The callback is cleared whatever the result code, so a stored callback fires at
                // most once per request.
                this.contextCallback = null
            }
        }
    }

    /**
     * Records the detection start time, then detects the location when the helper allows it,
     * otherwise refreshes it.
     */
    fun startLocationDetection(autoDetect: Boolean, shouldResetAddress: Boolean) {
        // The start time is recorded before any permission check, so it is set even when only a
        // refresh follows.
        lastDetectionTimeMillis = System.currentTimeMillis()
        scheduleLocationCheck()
        // Fetching directly needs both permission and enabled location services; otherwise
        // refreshLocation is called with the same autoDetect value.
        if (LocationHelper.hasLocationPermission() && LocationHelper.isLocationServiceEnabled()) {
            // The auto trace runs only for automatic detection, while the with-data trace runs for
            // every direct fetch.
            if (autoDetect) {
                TraceManager.startTrace2("LOCATION_DETECTION_AUTO")
                JumboPerfTrace.startTrace("LOCATION_DETECTION_AUTO")
            }
            TraceManager.startTrace2("LOCATION_DETECTION_WITH_DATA")
            JumboPerfTrace.startTrace("LOCATION_DETECTION_WITH_DATA")
            getHomeViewModel().fetchCurrentLocation(shouldResetAddress, false, false)
        } else {
            refreshLocation(autoDetect)
        }
    }

    companion object
}
