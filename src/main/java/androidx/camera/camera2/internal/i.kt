package androidx.camera.camera2.internal

import android.content.Context
import android.view.Surface
import android.view.View
import androidx.camera.core.VideoCapture
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.appsflyer.internal.AFa1eSDK
import com.appsflyer.internal.AFc1sSDK
import com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg.DeliveryBgSnippet
import com.facebook.appevents.FlushReason
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Logger
import com.google.firebase.messaging.FirebaseMessaging
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.LocationMetrics
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchRunnable
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.library.zomato.ordering.menucart.views.MenuStoriesFragment
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.LoadState
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantActivityListenerImpl
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import org.chromium.net.UrlRequest
import java.util.Arrays

// Runs the action selected by taskId on target.
class i(val target: Any?, val taskId: Int) : Runnable {
    /**
     * Every branch casts target to the type its taskId expects, so a mismatched pair fails with
     * ClassCastException as soon as it runs.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                with(target as q) {
                    e(l.h)
                }
            }
            1 -> {
                with(target as CameraCaptureCallback) {
                    a()
                }
            }
            2 -> {
                with(target as VideoCapture) {
                    I()
                }
            }
            3 -> {
                with(target as Surface) {
                    release()
                }
            }
            4 -> {
                with(target as FontRequestEmojiCompatConfig.a) {
                    // If h is already null under the lock, nobody is waiting for the result, so
                    // the fetch is skipped entirely.
                    synchronized(d) {
                        if (h == null) {
                            return
                        }
                    }
                    try {
                        val result: androidx.core.provider.m = d()
                        // A result code of 2 enters and leaves the lock without doing anything,
                        // and then falls through to the check below, which throws because the code
                        // is not 0.
                        if (result.e == 2) {
                            synchronized(d) {
                            }
                        }
                        // Only a code of 0 continues; any other code is reported to the callback
                        // through the catch block below.
                        if (result.e != 0) {
                            throw RuntimeException("fetchFonts result is not OK. (" + result.e + ")")
                        }
                        var model: androidx.emoji2.text.j
                        try {
                            // Each trace section opened here is closed by its own finally block,
                            // so the sections stay balanced even when building the repository
                            // throws.
                            androidx.core.os.l.a.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val context: Context = a
                            val requestResults = arrayOf(result)
                            val typeface = androidx.core.graphics.h.a.b(context, requestResults, 0)
                            val buffer = androidx.core.graphics.m.e(a, result.a)
                            // Both the typeface and the mapped font buffer are needed to build the
                            // metadata repository; a missing one is reported as a failure.
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                androidx.core.os.l.a.a("EmojiCompat.MetadataRepo.create")
                                model = androidx.emoji2.text.j(typeface, androidx.emoji2.text.i.a(buffer))
                            } finally {
                                androidx.core.os.l.a.b()
                            }
                        } finally {
                            androidx.core.os.l.a.b()
                        }
                        // The callback is read again under the lock because it may have been
                        // cleared while the font was loading. b() runs on both the success path
                        // and the failure path.
                        synchronized(d) {
                            h?.b(model)
                        }
                        b()
                    } catch (t: Throwable) {
                        synchronized(d) {
                            h?.a(t)
                        }
                        b()
                    }
                }
            }
            5 -> {
                val tracker = target as androidx.room.l
                // This resets the tracker under the lock: every table flag is cleared and the
                // status object is marked as changed, then the statement i is closed if it is
                // present.
                synchronized(tracker.m) {
                    tracker.h = false
                    val statuses = tracker.j
                    synchronized(statuses) {
                        Arrays.fill(statuses.b, false)
                        statuses.d = true
                    }
                    tracker.i?.close()
                }
            }
            // This branch always throws NullPointerException once the cast succeeds.
            6 -> {
                (target as androidx.room.o).javaClass
                emptyList<Any>()
                throw NullPointerException()
            }
            // This branch also always throws NullPointerException after the cast.
            7 -> {
                (target as androidx.room.p).javaClass
                throw NullPointerException()
            }
            8 -> {
                with(target as ResMenuCartActivity) {
                    val toolbarColorProvider = RestaurantActivityListenerImpl()
                    toolbarColorProvider.activity = this
                    activityListener = toolbarColorProvider
                    val resNavigator = RestaurantNavigatorImpl()
                    resNavigator.attachActivity(this)
                    navigator = resNavigator
                }
            }
            9 -> {
                with(target as AFa1eSDK) {
                    com.appsflyer.internal.AFa1eSDK.a(this)
                }
            }
            10 -> {
                with(target as AFc1sSDK) {
                    AFc1sSDK.b(this)
                }
            }
            11 -> {
                with(target as DeliveryBgSnippet) {
                    // Both width and height are set to half the container height, so the inner
                    // view is a square. For example, a 300px container gives a 150x150 inner view.
                    val layoutParams = binding.innerView.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = binding.container.height / 2
                        layoutParams.width = binding.container.height / 2
                    }
                }
            }
            12 -> {
                with(target as ZLottieAnimationView) {
                    playAnimation()
                }
            }
            13 -> {
                with(target as FlushReason) {
                    // The call is skipped when crash shield has flagged this class, and any throw
                    // from it is handed to crash shield rather than escaping.
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.f::class.java)) {
                        try {
                            com.facebook.appevents.f.d(this)
                        } catch (t: Throwable) {
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, com.facebook.appevents.f::class.java)
                        }
                    }
                }
            }
            14 -> {
                with(target as com.google.android.exoplayer2.source.hls.l) {
                    // The flag is set before B() is called, so B() already sees the updated state.
                    B = true
                    B()
                }
            }
            15 -> {
                with(target as com.google.android.exoplayer2.video.spherical.g) {
                    val surface = h
                    // Listeners are notified only when a surface exists. After that, both the
                    // texture (g) and the surface are released and the fields are cleared so they
                    // cannot be released twice.
                    if (surface != null) {
                        a.forEach {
                            it.n()
                        }
                    }

                    g?.release()
                    surface?.release()
                    g = null
                    h = null
                }
            }
            16 -> {
                with(target as com.google.firebase.firestore.local.d.a) {
                    val backfiller = `this$0`
                    // Each pass writes up to 10 documents.
                    val documentsWritten = backfiller.b.j(
                        "Backfill Indexes",
                        MultiCallback(backfiller, 10)
                    ) as Int
                    Logger.a(
                        "IndexBackfiller",
                        "Documents written: %s",
                        documentsWritten
                    )
                    // The pass schedules the next one with a new runnable for the same task, so
                    // backfilling keeps repeating on the queue under the INDEX_BACKFILL timer.
                    a.a(
                        AsyncQueue.TimerId.INDEX_BACKFILL,
                        com.google.firebase.firestore.local.d.g,
                        androidx.camera.camera2.internal.i(this, 16)
                    )
                }
            }
            17 -> {
                with(target as com.google.firebase.firestore.local.y0) {
                    // The table keeps one row per applied migration; the primary key rejects a
                    // second row with the same name.
                    val sql: String =
                        ("CREATE TABLE data_migrations (" + "migration_name TEXT, PRIMARY KEY (migration_name))")
                    a.execSQL(sql)
                }
            }
            18 -> {
                with(target as FirebaseMessaging) {
                    var isAutoInitEnabled: Boolean
                    synchronized(g_2) {
                        g_2.a()
                        val enabled = g_2.c
                        // An explicit setting in c takes precedence; when it is null, the value
                        // comes from a_4.i().
                        isAutoInitEnabled = enabled ?: g_2.`this$0`.a_4.i()
                    }
                    if (isAutoInitEnabled) {
                        f()
                    }
                }
            }
            19 -> {
                with(target as com.google.firebase.messaging.e0.a) {
                    a.action
                    b.d(null)
                }
            }
            20 -> {
                with(target as com.google.net.cronet.okhttptransport.b) {
                    val iterator = b.entries.iterator()
                    while (iterator.hasNext()) {
                        try {
                            val entry = iterator.next()
                            // Each finished or cancelled call is removed from the map before its
                            // request is cancelled. A RuntimeException on one entry does not stop
                            // the loop.
                            if ((entry.key as okhttp3.d).e()) {
                                iterator.remove()
                                (entry.value as UrlRequest).cancel()
                            }
                        } catch (e: RuntimeException) {
                            // Ignored; the remaining entries are still checked.
                        }
                    }
                }
            }
            21 -> {
                with(target as LocationMetrics) {
                    try {
                        // Any failure while logging the metrics is passed to Jumbo.d and not
                        // rethrown.
                        Jumbo.sendEvent("app_location_metrics", null, JumboHelper.toMap(this))
                    } catch (t: Throwable) {
                        Jumbo.d(t)
                    }
                }
            }
            22 -> {
                with(target as View) {
                    // The peek height is 60% of the screen height. For example, a 2000px screen
                    // gives a 1200px peek, and the view is sized to match.
                    val peekHeight = (ViewUtils.getScreenHeight() * 0.6).toInt()
                    // The parent is cast to View, so this assumes the view sits directly inside
                    // the bottom sheet.
                    val parentBottomSheet = parent as View
                    val bottomSheetBehavior = BottomSheetBehavior.from(parentBottomSheet)
                    bottomSheetBehavior.setPeekHeight(peekHeight)
                    ViewUtils.setViewHeight(peekHeight, this)
                }
            }
            23 -> {
                with(target as LocationSearchActivity) {
                    val notFinishing = !isFinishing
                    // The work continues only while the activity is neither destroyed nor
                    // finishing.
                    val activity = if (!isDestroyed and notFinishing) this else null
                    if (activity != null) {
                        if (binding.mapContainer.visibility == View.VISIBLE) {
                            activity.onBackPressed()
                        }
                        // The follow-up runnable is posted with a 500 ms delay, which gives the
                        // back press above time to take effect first.
                        ViewUtils.getRoot(binding).postDelayed(LocationSearchRunnable(this, activity), 500L)
                    }
                }
            }
            24 -> {
                with(target as MenuFragmentViewModelImpl) {
                    // The menu is refreshed only when a curator model is present, but
                    // refreshLiveData is set on every run.
                    if (initModel.curatorModel != null) {
                        refreshMenu("curation_source_filter_update")
                    }
                    refreshLiveData.value = true
                }
            }
            25 -> {
                with(target as MenuStoriesFragment) {
                    // The hasAnimated flag limits the slide to a single run. The view moves down
                    // by 100px over 300 ms.
                    if (!hasAnimated) {
                        storyView?.animate()?.translationYBy(100f)?.setDuration(300)?.withEndAction(ViewActionRunnable(this, 7))
                        hasAnimated = true
                    }
                }
            }
            26 -> {
                with(target as ConfirmLocationRepo) {
                    loadState.value = LoadState.LOADED
                }
            }
            27 -> {
                with(target as AddressFieldViewHolder) {
                    binding?.editTextOtherAddress?.editText?.apply {
                        requestFocus()
                        KeyboardUtils.showKeyboard(this)
                    }
                }
            }
            28 -> {
                with(target as LocationMapFragment) {
                    setContentVisible(true)
                }
            }
            else -> {
                target as SmartMenuFragment
                target.communicator?.let { communicator ->
                    val menuButton = communicator.getMenuButton()
                    // Views are lifted only while the menu button is expanded; a null or collapsed
                    // button leaves them where they are.
                    if (menuButton?.isCollapsed == false) {
                        if (target.menuCartRepository?.selectedItems?.isEmpty() == true) {
                            // With nothing selected, the views move up by just dimen_12.
                            val height = target.resources.getDimensionPixelSize(R.dimen.dimen_12)
                            target.topView?.animate()?.translationY(height * -1f)
                            target.getPinnedView().animate().translationY(height * -1f)
                            target.arViewHelper?.zoomText?.animate()?.translationY(height * -1f)
                            target.bottomView?.animate()?.translationY(height * -1f)
                        } else {
                            val footerMenuButton = target.communicator?.getFooterMenuButton()
                            // With items selected, the views move up by dimen_12 plus the footer's
                            // data container height. That extra height is 0 when the footer is not
                            // a MenuButton.
                            val menuButtonContainerHeight = if (footerMenuButton is MenuButton) footerMenuButton.menuDataContainerHeight else 0
                            val height = target.resources.getDimensionPixelSize(R.dimen.dimen_12) + menuButtonContainerHeight
                            target.topView?.animate()?.translationY(height * -1f)
                            target.getPinnedView().animate().translationY(height * -1f)
                            target.arViewHelper?.zoomText?.animate()?.translationY(height * -1f)
                            target.bottomView?.animate()?.translationY(height * -1f)
                        }
                    }
                }
            }
        }
    }
}
