/*
 * Wraps a single deferred task in a Runnable so it can be posted and run later, with kind choosing
 * the work inside run(). The object holds nothing beyond its three constructor fields. Every case
 * reads or writes state on the objects it was given, such as a fragment's animator, a player
 * message's processed flag or a list fragment's overlay data. Because the work runs later, several
 * view cases first check that the fragment is added, or that the activity is not finishing or
 * destroyed, before touching views.
 */
package androidx.asynclayoutinflater.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.Violation
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.profileinstaller.ProfileInstallerInitializer
import com.application.zomato.R
import com.application.zomato.brandreferral.view.AnimationUpdateHandler
import com.application.zomato.brandreferral.view.BrandReferralAnimatorListener
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.tours.UserProfileTourHelper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.HeroRailDishViewHolder
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagOption
import com.zomato.restaurantkit.newRestaurant.data.user.UserProfileTour
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.ReportError
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import java.util.Random
import kotlin.math.roundToInt

/**
 * Runs one of several unrelated tasks chosen by kind. target and secondArg are cast to whatever that case
 * expects, so a wrong pairing throws ClassCastException when run() executes.
 */
class d(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val secondArg: Any?
) : Runnable {

    override fun run() {
        // Any kind outside 0..28 falls through to the else branch.
        when (kind) {
            6 -> {
                val violation = secondArg as Violation
                throw NullPointerException()
            }

            7 -> {
                val appContext = secondArg as Context
                // On API 28 and later, Handler.createAsync builds a main-looper handler whose
                // messages are asynchronous, so synchronization barriers do not hold them back;
                // older releases use an ordinary main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Wait 5 seconds plus a random delay of up to one second.
                val initialDelayMS = 5000
                val maxSleepDurationMs = 1000
                val random = Random()
                // Math.max keeps the nextInt bound at least 1, as nextInt requires; with a bound
                // of 1000, nextInt returns 0..999, so the delay falls between 5000 and 5999 ms.
                val result = initialDelayMS + random.nextInt(
                    Math.max(
                        maxSleepDurationMs,
                        1
                    )
                ).toLong()
                handler.postDelayed(androidx.activity.b(appContext, 5), result)
            }

            8 -> {
                val fragment = target as BrandReferralFragment
                @Suppress("UNCHECKED_CAST")
                val items = secondArg as List<Nothing>
                val adapter = fragment.adapter
                // A null adapter skips the list refresh, but the animation below still starts.
                adapter?.replaceItems(items)
                // Any animator left running by an earlier call is cancelled before the field is
                // replaced, so two animators never drive the same fragment at once.
                fragment.animator?.cancel()
                val screenHeight = ViewUtils.getScreenHeight()
                // The animator counts from 0 to animationEndValue over 1000 ms, and the update
                // handler gets the screen height read once above instead of reading it on each
                // frame.
                fragment.animator = ValueAnimator.ofInt(0, fragment.animationEndValue)
                fragment.animator?.interpolator = FastOutSlowInInterpolator()
                fragment.animator?.addUpdateListener(AnimationUpdateHandler(screenHeight, fragment, 0))
                fragment.animator?.addListener(
                    BrandReferralAnimatorListener(
                        fragment
                    )
                )
                fragment.animator?.duration = 1000
                fragment.animator?.start()
            }

            9 -> {
                val data = target as MenuCustomisationHeaderData?
                val activity = secondArg as ResMenuCartActivity
                // Nothing is tracked when the header data or its itemId is null, or when the
                // activity has no smart menu fragment; a missing menu item still reaches
                // trackItemTap with a null id, name and category.
                val itemId = data?.itemId ?: return
                val frag = activity.getSmartMenuFragment() ?: return
                val menuItem = frag.sharedModel?.getMenuItem(itemId)
                ARMetricsTracker.trackItemTap(
                    frag.sharedModel?.resId,
                    menuItem?.id,
                    menuItem?.menuName,
                    frag.getCategoryName(menuItem?.categoryId)
                )
            }

            10 -> {
                val fragment = target as NpsReviewPageItemsFragment
                val tag = secondArg as ReviewTagOption
                // The runnable may fire after the fragment is detached or while its activity is
                // finishing, and both cases return before the binding's scroll view is touched.
                val activity = fragment.activity ?: return
                if (activity.isFinishing) {
                    return
                }
                NpsReviewPageItemsFragment.scrollToView(fragment.binding.scrollView, tag)
            }

            11 -> {
                val router = target as DeepLinkRouter
                val resId = secondArg as String?
                val reportErrorIntent = Intent(router, ReportError::class.java)
                // resId must hold a decimal integer, because null or any other text makes parseInt
                // throw NumberFormatException before the intent starts; the extra is stored as an
                // Int.
                reportErrorIntent.putExtra("res_id", Integer.parseInt(resId))
                router.startIntents(reportErrorIntent)
            }

            12 -> {
                val activity = target as EditProfileActivity
                val tour = secondArg as UserProfileTour?
                if (!activity.isDestroyed) {
                    UserProfileTourHelper.showTour(
                        activity,
                        activity.binding.anchorView,
                        activity.getWindow(),
                        tour
                    )
                }
            }

            15 -> {
                val message = secondArg as PlayerMessage
                try {
                    synchronized(message) {}
                    // A cancelled message returns without being handled or marked as processed.
                    if (message.isCanceled) {
                        return
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // markAsProcessed runs in finally, so the message is marked delivered even
                        // when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            27 -> {
                val fragment = target as DinePaymentStatusFragment
                val orderCoreCopy = secondArg as String?

                val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                // The tooltip needs a fragment that is still added and an activity that is neither
                // finishing nor destroyed; otherwise nothing is shown.
                if (addedFragment != null) {
                    val activity: FragmentActivity? = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val tooltipHelper = fragment.tooltipHelper.value
                        val pageHeaderTitle = fragment.pageHeaderTitle
                        // A null orderCoreCopy falls back to a fixed string resource; the button
                        // text and the offset also come from resources.
                        tooltipHelper.showTooltip(
                            activity,
                            pageHeaderTitle,
                            orderCoreCopy ?: activity.getString(R.string.tour_message_switch_order),
                            ResourceUtils.getString(R.string.ok),
                            true,
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
                        )
                    }
                }
            }

            28 -> {
                val fragment = target as HomeListFragment
                val message = secondArg as String?
                fragment.nitroOverlay?.apply {
                    val overlayData = fragment.homeNitroOverlay.data
                    overlayData?.let {
                        it.overlayType = 1
                        it.sizeType = 5
                        it.noContentViewData = fragment.getNoContentViewData(message)
                    }

                    setItem(overlayData)
                }
                fragment.onNoContentShown()
            }

            else -> {
                val heroRailDishViewHolder = target as HeroRailDishViewHolder
                val item = secondArg as ImageTextSnippetDataType38
                // The laid-out height of descContainer sets how many description lines fit, and
                // bottom and top read 0 until layout has happened.
                val descContainerHeight =
                    (heroRailDishViewHolder.descContainer.bottom -
                        heroRailDishViewHolder.descContainer.top).toFloat()
                // Example: a 120 px container with a 40 px line height gives 3 lines. A 10 px
                // container gives 0.25, which rounds to 0 and is replaced by 1, so at least one
                // line is kept.
                val availableLines =
                    (descContainerHeight / heroRailDishViewHolder.dishDesc.lineHeight)
                        .roundToInt().takeIf { it > 0 }
                        ?: 1
                // The fitted count is capped by maxDescriptionLines, so with 3 lines fitting and a
                // cap of 2, maxLines is 2.
                val maxLines = availableLines.coerceAtMost(heroRailDishViewHolder.maxDescriptionLines)
                // This is the screen width left outside dishDesc, e.g. 1080 − 900 = 180 px, and it
                // is passed to the truncation call along with maxLines.
                val totalHorizontalMargin =
                    ViewUtils.getScreenWidth() - heroRailDishViewHolder.dishDesc.width
                heroRailDishViewHolder.dishDesc.setLines(maxLines)
                // When subtitle4Data or its text is missing, an empty string is truncated.
                heroRailDishViewHolder.dishDesc.setTextTruncatedToLines(
                    item.subtitle4Data?.text
                        ?: "",
                    maxLines,
                    totalHorizontalMargin.toFloat()
                )
            }
        }
    }
}
