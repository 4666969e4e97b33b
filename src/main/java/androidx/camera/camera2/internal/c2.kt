/*
 * Runs one of several unrelated UI, analytics or payment actions on a stored target, chosen by
 * actionId each time run() is called. The constructor only captures the pair; run() casts target
 * to the type the chosen branch expects, so a mismatched pair fails with a ClassCastException at
 * run time. Any id that no branch matches falls to the else branch, which treats target as a
 * CartOrderItemViewHolder.
 */
package androidx.camera.camera2.internal

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.pro.common.snippets.assistedBuying.SnippetAnimatorUpdateListener
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.fragment.TabsFragmentAnimatorListener
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.daldelia.quickdelivery.common.custom.ZoomHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.OTPLoginMetrics
import com.library.zomato.ordering.data.TabData
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.menucart.rv.viewholders.CarouselVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.cartkit.CartUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import payments.zomato.paymentkit.wallets.activity.WalletActivity

/**
 * Both properties are immutable, so the same instance repeats the same action on every run.
 */
class c2(val target: Any, val actionId: Int) : Runnable {
  override fun run() {
    when (actionId) {
      2 -> {
        // Passing true also interrupts the thread running the future if it has already started.
        target as com.google.common.util.concurrent.ListenableFuture<*>
        target.cancel(true)
      }
      7 -> {
        target as ResMenuCartActivity
        // Tabs are rebuilt only after a back press; sourceId becomes the view model's selected
        // tab, or null when there is no view model.
        if (target.isBackPressed) {
          val  resMenuV9ViewModel = target.resMenuViewModel
          target.sourceId = resMenuV9ViewModel?.selectedTabId
          target.setupTabs(listOf(TabData(target.sourceId)))
        }
      }
      8 -> {
        target as ProPlanPageV2Fragment
        // Returns unless the fragment is attached and its activity is neither finishing nor
        // destroyed, because the fragment's resources are read below.
        val fragment: Fragment? = if (target.isAdded) target else null
        val activity = fragment?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The margin is size24 minus the pill height, with size_60 used when pillView is null; for
        // example, a 72 px size24 and a 150 px pill give -78.
        val currentVisiblePillBottomMargin =
            (fragment.resources.getDimensionPixelOffset(R.dimen.size24)
                - (target.pillView?.height
                ?: fragment.resources.getDimensionPixelOffset(R.dimen.size_60)))
        val view = target.floatingPill
        view?.let { pill ->
          ViewUtils2.applyMarginsWithDefaults(
              pill,
              bottom = currentVisiblePillBottomMargin
          )
        }
      }
      9 -> {
        target as DeepLinkRouter
        val orderId: Int
        val cityId: String
        cityId = "" + ZUtil.getCityId()
        val config = PaymentKitConfig("DELIVERY", cityId)
        val paymentKit = PaymentKit(target, config, false)

        // orderId carries the current city's id, or -1 when LocationHelper has no city, and is
        // sent as the city_id extra.
        orderId =
            if (LocationHelper.getCity() != null) LocationHelper.getCity()!!.id else -1
        paymentKit.initSdk()
        // The wallet intent needs an activity from NetworkConfigFactory; without one the branch
        // throws after initSdk but before anything is started.
        val context = NetworkConfigFactory.getActivity(target)
            ?: throw RuntimeException("[CRASH] Activity context not provided")
        val intent = Intent(context, WalletActivity::class.java)
        intent.putExtra("city_id", orderId)
        target.startActivity(intent)
        // handled2 is set before finish(), so the router is marked once the wallet screen has been
        // launched.
        target.handled2 = true
        target.finish()
        return
      }
      10 -> {
        target as TabsFragment
        // Skipped once hasCurtainShown is set. The animation runs an int from 0 to the container's
        // current height over 1000 ms, and the two listeners handle per-frame updates and
        // lifecycle events.
        if (!target.hasCurtainShown) {
          target.toroContainer?.apply {
            target.animator2 = ValueAnimator.ofInt(0, height)
            target.animator2?.apply {
              duration = 1000
              addUpdateListener(SnippetAnimatorUpdateListener(target, 1))
              addListener(TabsFragmentAnimatorListener(target))
              target.toroContainer?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_black))
              start()
              target.toroContainer?.visibility = View.VISIBLE
            }
          }
        }
      }
      11 -> {
        target as Context
        var jumboClicksId : String
        var info: AdvertisingIdClient.Info
        try {
          jumboClicksId = BasePreferencesManager.getString("ad_id", "")
          // getAdvertisingIdInfo throws if it is called on the main thread, so this branch has to
          // run elsewhere; any failure here is passed to ExceptionLogger instead of being
          // rethrown.
          info = AdvertisingIdClient.getAdvertisingIdInfo(target)
          val advertisingId = info.id
          val isTrackingDisabled = info.isLimitAdTrackingEnabled
          // With limited ad tracking, an event with an empty value is logged on every run;
          // otherwise an event is logged only when the id differs from the stored one.
          if (isTrackingDisabled) {
            Jumbo.logTaggedEvent(EventRecord.create("adid", ""), "")
          } else if (advertisingId != jumboClicksId) {
            Jumbo.logTaggedEvent(EventRecord.create("adid", advertisingId), "")
          }
          // The stored ad_id is updated whenever it differs, even when tracking is limited, so the
          // next run compares against the latest id.
          if (advertisingId != jumboClicksId) {
            BasePreferencesManager.putString("ad_id", advertisingId)
            return
          }
        } catch (e: Exception) {
          ExceptionLogger.logException(e)
        }
      }
      12 -> {
        target as ZomatoPayV3CartFragment
        CartUtils.removeNoCvvFragment(
            target,
            target.childFragmentManager,
            R.id.no_cvv_flow_container
        )
      }
      22 -> {
        target as ZoomHelper
        // If the zoomed view is still attached and a snapshot exists, only the snapshot is hidden;
        // in every other case the helper is reset.
        if (target.zoomableView != null
            && target.zoomableView?.getParent() !== null) {
          val snapshotView = target.snapshotView
          if (snapshotView != null) {
            snapshotView.visibility = View.INVISIBLE
            return
          }
        }
        target.reset()
      }
      23 -> {
        target as AuthMetrics
        try {
          // The metrics object is converted to a map and sent to app_auth_metrics; any Throwable
          // goes to Jumbo.logError and never reaches the caller.
          Jumbo.sendTableData("app_auth_metrics", null, JumboHelper.toMap(target))
        } catch (e: Throwable) {
          Jumbo.logError(e)
        }
      }
      24 -> {
        target as OTPLoginMetrics
        try {
          // Same handling as the auth branch, but the data goes to the app_login_metrics table.
          Jumbo.sendTableData("app_login_metrics", null, JumboHelper.toMap(target))
        } catch (e: Throwable) {
          Jumbo.logError(e)
        }
      }
      25 -> {
        target as HomeListFragment
        target.recyclerView?.visibility = View.VISIBLE
        target.stickyHeaderContainer?.visibility = View.VISIBLE
        target.childOverlay?.overlayType = 0
      }
      26 -> {
        target as LeaderBoardFragment
        // A value below 1 counts as unmeasured. A missing view stores 1f, which stops further
        // attempts, while a measured height of 0 stores 0f and is retried on the next run.
        if (target.bottomContainerHeight < 1f) {
          val newTooltipOffsetA =
              (target.binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.height?.toFloat()
                  ?: 1f)
          target.bottomContainerHeight = newTooltipOffsetA
        }
      }
      27 -> {
        target as Ref.ObjectRef<*>
        val feedBack = NitroClickFeedback.getInstance()
        feedBack.animateScaleBounce(
            target.element as View,
            200,
            0.85f,
            0.1f,
            0.05f
        )
      }
      28 -> {
        target as CarouselVH
        // Returns when there are no promo items, and only the first item is checked. Because
        // isTracked is then set to true, trackPromoViewed(0) fires once, and a null isTracked
        // never matches false.
        val data = target.promoData?.items?.let { ListUtils2.getItemSafely(0, it) } ?: return
        data.promo?.takeIf { it.isTracked == false }?.run {
          target.trackPromoViewed(0)
          data.promo?.isTracked = true
        }
      }
      else -> {
        // Every unmatched actionId ends up here; when the lottie view is null this does nothing.
        target as CartOrderItemViewHolder
        target.thumbsupLottie?.playAnimation()
      }
    }
  }
}
