package androidx.camera.camera2.internal

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.camera.core.ImageSaver
import androidx.camera.core.Preview

import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.BottomSheetBookmarkCollectionAction
import com.application.zomato.faq.views.GenericFaqToolbar
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.location.address.bottomsheet.GenericLocationSearchBottomSheet
import com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig
import com.application.zomato.red.nitro.goldRating.GoldRatingActivity
import com.application.zomato.routers.DeepLinkRouter
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.AttributionIdentifiers
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.util.Assert
import com.google.firebase.firestore.util.Logger
import com.google.protobuf.ByteString
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneBottomSheetCallback
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14RangeListener
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.filters.DiningFilterRangeListener
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.sushilib.utils.color.ColorBuilder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.RejectedExecutionException

import kotlin.math.min

import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several small tasks, chosen by [taskId], on [target] with [payload] as its input.
 */
class MultiTaskRunnable(val taskId: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Dispatches on taskId; each branch casts target and payload to the types that branch expects,
     * so a wrong pairing fails with ClassCastException. Any id not listed falls to the last
     * branch.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                (target as Camera2CameraImpl).apply {
                    // A use case is removed only when its id is in a_4.a and that entry's b flag
                    // is set. Ids of all other use cases are left as they are.
                    val useCasesRemoved: MutableList<String> = ArrayList()
                    var isRemovedPreview = false
                    for (useCase in payload as List<Camera2CameraImpl.f>) {
                        val useCaseId = useCase.c()
                        if (a_4.a.containsKey(useCaseId) && (a_4.a[useCaseId] as androidx.camera.core.impl.b1.a).b) {
                            a_4.a.remove(useCase.c())
                            useCasesRemoved.add(useCase.c())
                            if (useCase.d() == Preview::class.java) {
                                isRemovedPreview = true
                            }
                        }
                    }
                    // Nothing further happens when no use case was detached.
                    if (!useCasesRemoved.isEmpty()) {
                        q("Use cases $useCasesRemoved now DETACHED for camera")
                        if (isRemovedPreview) {
                            h.h.e = null
                        }
                        n()
                        // When no use cases remain the camera is closed. Otherwise the remaining
                        // set is applied again, and x() runs only if the camera is OPENED.
                        if (a_4.b().isEmpty()) {
                            // Close camera immediately if no more UseCases.
                            h.h()
                            A()
                            h.r(false)
                            m_2 = v()
                            q("Closing camera.")
                            // How the camera closes depends on the current state. States not
                            // listed here only log and leave the state unchanged.
                            when (e_3) {
                                Camera2CameraImpl.InternalState.PENDING_OPEN -> {
                                    androidx.core.util.Preconditions.checkState(k == null, null)
                                    B(Camera2CameraImpl.InternalState.INITIALIZED)
                                }
                                Camera2CameraImpl.InternalState.OPENED -> {
                                    B(
                                        Camera2CameraImpl.InternalState.CLOSING
                                    )
                                    o() // Close the camera now.
                                }
                                Camera2CameraImpl.InternalState.OPENING, Camera2CameraImpl.InternalState.REOPENING -> {
                                    // The cancel result is read before the state moves to CLOSING,
                                    // and r() follows only when the cancel succeeded.
                                    val cancelSucceeded: Boolean = i.a()
                                    B(
                                        Camera2CameraImpl.InternalState.CLOSING
                                    )
                                    if (cancelSucceeded) {
                                        androidx.core.util.Preconditions.checkState(u(), null)
                                        r()
                                    }
                                }
                                else -> {
                                    q("close() ignored due to being in state: $e_3")
                                }
                            }
                        } else {
                            H()
                            A()
                            if (e_3 == Camera2CameraImpl.InternalState.OPENED) {
                                x()
                            }
                        }
                    }
                }
            }
            1 -> {
                (target as androidx.camera.camera2.internal.compat.d0.a).b.onCameraUnavailable(payload as String)
            }
            2 -> {
                (target as ImageSaver).apply {
                    val tempFile: File = payload as File
                    var uri: Uri? = null
                    var saveError: ImageSaver.SaveError? = null
                    var errorMessage: String? = null
                    var exception: Exception? = null
                    try {
                        // The content-resolver path needs all three of d.c, d.b and d.d. Otherwise
                        // d.e is tried, then d.a, and if none is set nothing is written.
                        if (d.c != null && d.b != null && d.d != null) {
                            val outputContentValues = if (d.d != null) ContentValues(
                                d.d
                            ) else ContentValues()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // From Android Q, IS_PENDING set to 1 keeps the new MediaStore
                                // entry hidden from other apps while its bytes are written.
                                outputContentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                            }
                            uri = d.b.insert(d.c, outputContentValues)
                            if (uri == null) {
                                saveError = ImageSaver.SaveError.FILE_IO_FAILED
                                errorMessage = "Failed to insert URI."
                            } else {
                                val result = b(tempFile, uri)

                                if (!result) {
                                    saveError = ImageSaver.SaveError.FILE_IO_FAILED
                                    errorMessage = "Failed to save to URI."
                                }

                                // e(uri) runs whether or not the copy into the URI succeeded.
                                e(uri)
                            }

                        } else if (d.e != null) {
                            ImageSaver.a(tempFile, d.e)
                        } else if (d.a != null) {
                            val destination = d.a
                            // An existing destination is deleted first because File.renameTo is
                            // not guaranteed to replace an existing file.
                            if (destination.exists()) {
                                destination.delete()
                            }
                            if (!tempFile.renameTo(destination)) {
                                saveError = ImageSaver.SaveError.FILE_IO_FAILED
                                errorMessage = "Failed to rename file."
                            }
                            // The URI is set even when the rename failed, but then saveError is
                            // set and only the error is reported.
                            uri = Uri.fromFile(destination)
                        }
                    } catch (ex: IOException) {
                        saveError = ImageSaver.SaveError.FILE_IO_FAILED
                        errorMessage = "Failed to write destination file."
                        exception = ex
                    } catch (ex: IllegalArgumentException) {
                        saveError = ImageSaver.SaveError.FILE_IO_FAILED
                        errorMessage = "Failed to write destination file."
                        exception = ex
                    } finally {
                        // The temp file is deleted on every outcome. After a successful rename it
                        // no longer exists, so the delete has no effect.
                        tempFile.delete()
                    }

                    // Exactly one result is produced: the error through d(...), or the success
                    // posted on e_3. A rejected post is only logged.
                    if (saveError != null) {
                        d(
                            saveError,
                            errorMessage,
                            exception
                        )
                    } else {
                        try {
                            e_3.execute(p(3, this, uri))
                        } catch (ex: RejectedExecutionException) {
                            androidx.camera.core.s0.b("ImageSaver")
                        }
                    }
                }
            }
            3 -> {
                (target as androidx.window.layout.k.c).c.accept(payload as androidx.window.layout.q)
            }
            4 -> {
                val sheet = payload as BottomSheetBookmarkCollectionAction
                (target as View).apply {
                    val initialHeight = height
                    val peekHeight: Int = sheet.calculatePeekHeight()
                    val parent = parent as View
                    val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                    bottomSheetBehavior.setPeekHeight(peekHeight)
                    // The sheet is never shorter than the peek height. For example, a height of
                    // 400 with a peek of 600 gives 600, and 800 with a peek of 600 stays 800.
                    layoutParams.height = if (initialHeight > sheet.calculatePeekHeight()) initialHeight else sheet.calculatePeekHeight()
                }
            }
            5 -> {
                (target as GenericFaqToolbar).progressStepper.setData(payload as ZTimelineProgressStepperData?)
            }
            6 -> {
                val bottomView = payload as ZTextView
                (target as GenericCartFragment).apply {
                    binding?.recyclerView?.apply {
                        setPadding(
                            paddingStart, paddingTop, paddingEnd, (if (bottomView.visibility == View.VISIBLE) bottomView.height + basePaddingBottom else basePaddingBottom) + extraPaddingBottom
                        )
                    }
                }
            }
            7 -> {
                val context = payload as Context
                (target as GenericLocationSearchBottomSheet).takeIf { it.isAdded }?.let { addedSheet ->
                    addedSheet.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        with(addedSheet) {
                            searchBar?.setEditTextFocus(true)
                            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                            // SHOW_IMPLICIT lets the system decline to show the keyboard.
                            context.getSystemService("input_method")?.let {
                                (it as? InputMethodManager)?.apply {
                                    showSoftInput(searchBar?.editText, InputMethodManager.SHOW_IMPLICIT)
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                // Notify the callback with the data of the selected tab.
                (target as ResourceCallback<Any?>?)?.onSuccess(((payload as NetworkResource<*>).data as MasterApiResponseData?)?.tabsMetadata?.tabs?.find { it.isSelected == true }?.tabData)
            }
            9 -> {
                val router = target as DeepLinkRouter
                val visitId = (payload as Uri).getQueryParameter("visit_id")
                // Only a numeric visit_id builds the rating intent. A missing or non-numeric one
                // passes null to launchIntent.
                val intent: Intent? = if (visitId != null && ViewUtils2.isNumeric(visitId)) {
                    GoldRatingActivity.newIntent(
                        router, GoldFeedbackConfig.getGoldVisitRatingConfig(visitId.toInt())
                    )
                } else {
                    null
                }
                router.launchIntent(intent)
            }
            10 -> {
                val context = target as Context
                val applicationId = payload as String
                val facebookSdk = com.facebook.g.a_4
                // The whole body is skipped while the crash shield reports facebookSdk as
                // disabled. Any Throwable is handed to the shield instead of propagating.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(facebookSdk)) {
                    try {
                        try {
                            val identifiers = AttributionIdentifiers.f.a(context)
                            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            val pingKey = "ping$applicationId"
                            // A stored value of 0 means no ping has been recorded for this
                            // application id.
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val installEvent: JSONObject = try {
                                AppEventsLoggerUtility.a(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    AppEventsLogger.b.a(context),
                                    com.facebook.g.f(context),
                                    context
                                )
                            } catch (ex: JSONException) {
                                throw FacebookException("An error occurred while publishing install.", ex)
                            }
                            val graphPath = String.format("%s/activities", applicationId)
                            val request = GraphRequest.k.h(null, graphPath, installEvent, null)
                            // The timestamp is written only for the first ping, and only when c_3
                            // on the request's result is null. Otherwise a later run tries again.
                            if (lastPing == 0L && request.c().c_3 == null) {
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (ex: Exception) {
                            com.facebook.internal.y.a_4
                        }
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, facebookSdk)
                    }
                }
            }
            11 -> {
                val view = target as View
                val observer = payload as com.facebook.appevents.aam.d
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.aam.d::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.b(view)
                        }
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.aam.d::class.java)
                    }
                }
            }
            12 -> {
                val viewIndexer = target as com.facebook.appevents.codeless.f
                val indexingTask = payload as TimerTask
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.f::class.java)) {
                    try {
                        try {
                            viewIndexer.c_3?.cancel()
                            viewIndexer.d_3 = null
                            val timer = Timer()
                            // Any previous timer is cancelled first so only one indexing timer
                            // runs. The new task fires at once, then every 1000 ms.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            viewIndexer.c_3 = timer
                        } catch (ex: Exception) {
                        }
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.codeless.f::class.java)
                    }
                }
            }
            13 -> {
                val activity = target as Activity
                val onStopCallback = payload as Runnable
                var fragment: ActivityScope.StopListenerFragment? = ActivityScope.a(
                    ActivityScope.StopListenerFragment::class.java,
                    activity.fragmentManager.findFragmentByTag("FirestoreOnStopObserverFragment"),
                    "FirestoreOnStopObserverFragment"
                )
                // An existing listener fragment is reused unless it is being removed.
                // executePendingTransactions attaches the new one right away, so the next lookup
                // by tag finds it instead of adding a second one.
                if (fragment == null || fragment.isRemoving) {
                    fragment = ActivityScope.StopListenerFragment()
                    activity.fragmentManager.beginTransaction().add(fragment, "FirestoreOnStopObserverFragment")
                        .commitAllowingStateLoss()
                    activity.fragmentManager.executePendingTransactions()
                }
                val callbacks = fragment.a
                // The callback list is guarded by its own monitor because it is read elsewhere
                // when the activity stops.
                synchronized(callbacks) {
                    callbacks.a.add(onStopCallback)
                }
            }
            14 -> {
                val client = target as com.google.firebase.firestore.core.g
                val user = payload as com.google.firebase.firestore.auth.c
                Assert.b(client.f != null, "SyncEngine not yet initialized")
                Logger.a("FirestoreClient", "Credential changed. Current user: %s", user.a)
                val syncEngine = client.f
                // Pending waits are cancelled and local state is switched only when the user
                // really changed. The user field is updated either way.
                val userChanged = !syncEngine.m.equals(user)
                syncEngine.m = user
                if (userChanged) {
                    for (entry in syncEngine.k.entries) {
                        for (source in entry.value as List<TaskCompletionSource<*>>) {
                            source.a(
                                FirebaseFirestoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    FirebaseFirestoreException.Code.CANCELLED
                                )
                            )
                        }
                    }
                    syncEngine.k.clear()
                    val localStore = syncEngine.a_4
                    // Batches are read before and after switching the user. Keys from both sets
                    // are collected, so the views drop the old user's pending writes and show the
                    // new user's.
                    val oldBatches = localStore.c.j()
                    localStore.b(user)
                    // The index manager and mutation queue start only after b(user) has switched
                    // the local store.
                    localStore.a.k("Start IndexManager", c2(localStore, 19))
                    localStore.a.k("Start MutationQueue", androidx.activity.g(localStore, 20))
                    val newBatches = localStore.c.j()
                    var changedKeys = com.google.firebase.firestore.model.h.c
                    // Keys are gathered with repeated a(...) calls on the set that starts from
                    // h.c, so a key present in both users' batches appears once.
                    for (batches in Arrays.asList(oldBatches, newBatches)) {
                        for (batch in batches) {
                            for (mutation in batch.d) {
                                changedKeys = changedKeys.a(mutation.a)
                            }
                        }
                    }
                    syncEngine.h(localStore.f.b(changedKeys), null)
                }
                val remoteStore = syncEngine.b
                // Streams are restarted only when e is set on the remote store.
                if (remoteStore.e) {
                    Logger.a("RemoteStore", "Restarting streams for new credential.")
                    remoteStore.d()
                }
            }
            15 -> {
                (target as com.google.firebase.firestore.local.i).apply {
                    c.i(payload as ByteString)
                }
            }
            16 -> {
                (target as com.google.firebase.firestore.remote.a.c).apply {
                    if (Logger.c()) Logger.a(`this$0`.javaClass.simpleName, "(%x) Stream received: %s", System.identityHashCode(`this$0`), payload)
                    `this$0`.e(payload)
                }
            }
            17 -> {
                val callable = payload as Callable<*>
                (target as TaskCompletionSource<Any?>).apply { try {
                    // A failure is recorded on the task first and then rethrown wrapped, so the
                    // executing thread also sees it.
                    b(callable.call())
                } catch (th: Exception) {
                    a(th)
                    throw RuntimeException(th)
                } }
            }
            18 -> {
                val message = payload as String?
                (target as HomeListFragment).apply {
                    overlayView?.setItem(
                        homeNitroOverlay.data?.apply {
                            overlayType = 1
                            sizeType = 5
                            setNoContentViewData(getNoContentViewData(message))
                        }
                    )
                    updateViewsVisibility()
                }
            }
            19 -> {
                val storyResponsePair = payload as Resource<*>
                (target as HomeListFragment).setStoryStatus(
                    ProgressiveImageView.Status.UNCLICKED,
                    (storyResponsePair.data as Pair<*, *>?)?.first as String?
                )
            }
            20 -> {
                // Colour the user tag with the header's tag colour, falling back to red.
                (target as LeaderBoardFragment).apply {
                    val headerData = payload as LBBottomHeaderData?
                    val ivUserTag = binding?.llUserInfo?.ivUserTag
                    val tagColor: Int = context?.let { context ->
                        ViewUtils2.getColorFromColorData(context, headerData?.container2?.topLeftTag?.tagColorData)
                    } ?: ResourceUtils.getColor(R.color.sushi_red_500)
                    ViewUtils.setBackgroundWithRadius(
                        (binding?.llUserInfo?.ivUserTag?.height ?: 0) / 2, tagColor, ivUserTag
                    )
                }
            }
            21 -> {
                val position = target as Int?
                (payload as LocationSearchFragment).apply {
                    if (position != null) {
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
            22 -> {
                val calculateCartLambda = target as Function0<*>
                val cartRepo = payload as CartRepoImpl
                calculateCartLambda.invoke()
                // maxCount drops by one after each calculation and stays null if the config or the
                // count is null.
                cartRepo.cartCacheConfig?.maxCount = cartRepo.cartCacheConfig?.maxCount?.minus(1)
            }
            23 -> {
                val fragment = target as OrderForSomeOneFragment
                val sheetView = payload as View
                // Calculate the peek height as a fraction of the screen height.
                val peekHeight: Int = (ViewUtils.getScreenHeight() * fragment.heightRatio).toInt()
                (sheetView.parent as? View)?.let {
                    BottomSheetBehavior.from(it).apply {
                        setPeekHeight(peekHeight)
                        setHideable(true)
                        addBottomSheetCallback(OrderForSomeOneBottomSheetCallback(fragment))
                    }
                }
                ViewUtils.setViewHeight(peekHeight, sheetView)
            }
            24 -> {
                updateFilterRange()
            }
            25 -> {
                val sheet = payload as ActionsBottomSheet
                (target as View).apply {
                    val initialHeight = height
                    // The height is capped at maxHeightRatio of the screen. For example, content
                    // of 1500 on a 2000 screen with ratio 0.5 gives 1000, while content of 800
                    // stays 800.
                    val maxHeight = min(initialHeight, (ViewUtils2.getScreenHeight() * sheet.maxHeightRatio).toInt())
                    val parent = parent as View
                    val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                    bottomSheetBehavior.setPeekHeight(maxHeight)
                    layoutParams.height = min(initialHeight, (ViewUtils2.getScreenHeight() * sheet.maxHeightRatio).toInt())
                }
            }
            26 -> {
                (target as ZStoryFragmentType4).apply {
                    // The animations are skipped when the fragment is detached or its activity is
                    // finishing or destroyed.
                    if (isAdded && activity?.takeIf { !it.isFinishing && !it.isDestroyed } != null) {
                        val animator = payload as ObjectAnimator
                        binding!!
                        animator.reverse()
                        binding!!.overlayView.apply {
                            setAlpha(1f)
                            // The overlay fades 50 ms shorter than animationDuration and the
                            // background 100 ms shorter. For example, 300 gives 250 and 200.
                            animate().alpha(0f).setDuration(animationDuration - 50).setListener(
                                null
                            )
                        }
                        binding!!.backgroundView.apply { setAlpha(1f)
                            animate().alpha(0f).setDuration(animationDuration - 100).setListener(
                                null
                            ) }
                        isOverlayVisible = false
                    }
                }
            }
            27 -> {
                val bottomView = payload as ZTextView
                (target as com.zomato.cartkit.genericcartV2.GenericCartFragment).apply {
                    binding?.recyclerView?.apply {
                        setPadding(
                            basePadding, basePadding, basePadding, (if (bottomView.visibility == View.VISIBLE) basePaddingBottom + bottomView.height else basePaddingBottom) + extraPaddingBottom
                        )
                    }
                }
            }
            28 -> {
                updateDiningFilterRange()
            }
            else -> {
                (target as ResourceCallback<Any?>?)?.onSuccess(((payload as Resource<*>).data as MasterResApiResponseData?)?.tabsMetadata?.tabs?.find { it.isSelected == true }?.tabData)
            }
        }
    }

    private fun updateFilterRange() {
        val fragment = target as FilterV14Fragment
        val container = payload as FilterObject.FilterContainer
        fragment.apply {
            val filterItemList = container.filterItemList
            // The range bar is shown only for more than two items and is hidden otherwise.
            if ((filterItemList?.size ?: 0) > 2) {
                val listSize: Int = filterItemList?.size ?: 0
                filterVerticalRangeBar?.apply {
                    reset()
                    showBubbleLabels = true
                    invalidate()
                    lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                    thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                    setPitstopsEnabled(true)
                    pitstopTextSize = ResourceUtils.getDimensionPixelSize(R.dimen.z_spacing_10)
                    thumbColor = ResourceUtils.getColor(R.color.sushi_red_400)
                    disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                    typeFace = typeface
                    setTickCount(listSize)
                    val bubbleLabels = HashMap<Int, String>()
                    val pitstopLabels = HashMap<Int, String>()
                    // First and last applied positions, if any.
                    var firstApplied = Int.MIN_VALUE
                    var lastApplied = Int.MIN_VALUE
                    // Bar positions are 1-based, and the item for a position is at index position
                    // - 1.
                    for (position in 1..listSize) {
                        val item = filterItemList?.get(position - 1)
                        bubbleLabels[position] = item?.textData?.text ?: ""
                        // The first applied item sets firstApplied and each later one moves
                        // lastApplied. With items applied at 2 and 4 the range is 2..4. With only
                        // one applied item, lastApplied stays unset and the full range 1..listSize
                        // is used.
                        if (item != null && item.isApplied) {
                            if (firstApplied == Int.MIN_VALUE) {
                                firstApplied = position
                            } else {
                                lastApplied = position
                            }
                        }
                        pitstopLabels[position] = when (position) {
                            1 -> container.topLabel ?: ""
                            listSize -> container.bottomLabel ?: ""
                            else -> ""
                        }
                    }
                    setBubbleLabels(bubbleLabels)
                    setPitstopLabels(pitstopLabels)
                    setRangeColor(null)
                    val hasAppliedRange = firstApplied != Int.MIN_VALUE && lastApplied != Int.MIN_VALUE && firstApplied < lastApplied
                    val startPosition: Int = if (hasAppliedRange) firstApplied else 1
                    val endPosition: Int = if (hasAppliedRange) lastApplied else listSize
                    // A positive pending index from an earlier pass is kept, so rebinding does not
                    // reset the user's selection.
                    pendingStartIndex = pendingStartIndex.takeIf { it > 0 } ?: startPosition
                    pendingEndIndex = pendingEndIndex.takeIf { it > 0 } ?: endPosition
                    setRangeIndices(pendingStartIndex, pendingEndIndex)
                    setRangeListener(FilterV14RangeListener(fragment, filterItemList))
                }
                rangeBarHeaderLabel?.text = container.textData?.text ?: ""
                filterVerticalRangeBar?.let { rangeBar ->
                    rangeBarHeaderTitle?.text = getSelectedRangeText(rangeBar.realStartValue - 1, rangeBar.realEndValue - 1, filterItemList)
                }
                rangeBarLayout?.visibility = View.VISIBLE
            } else {
                rangeBarLayout?.visibility = View.GONE
            }
        }
    }

    private fun updateDiningFilterRange() {
        val fragment = target as DiningFilterFragment
        val container = payload as FilterObject.FilterContainer
        fragment.apply {
            val filterItemList = container.filterItemList
            val listSize: Int = filterItemList?.size ?: 0
            if (listSize > 2) {
                rangeBar?.apply {
                    reset()
                    showRangeColors = true
                    invalidate()
                    setPitstopsEnabled(true)
                    lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                    setRangeColorsEnabled(true)
                    thumbColor = ResourceUtils.getColor(R.color.sushi_red_400)
                    disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                    typeFace = typeface
                    setTickCount(listSize)
                    val pitstopLabels = HashMap<Int, String>()
                    val rangeColors = HashMap<Int, Int>()
                    // First and last applied positions, if any.
                    var firstApplied = Int.MIN_VALUE
                    var lastApplied = Int.MIN_VALUE
                    // Positions are 1-based here too, with a colour built per position. A missing
                    // tint falls back to 0 and a missing type to an empty string.
                    for (position in 1..listSize) {
                        val item = filterItemList?.get(position - 1)
                        if (item != null && item.isApplied) {
                            if (firstApplied == Int.MIN_VALUE) {
                                firstApplied = position
                            } else {
                                lastApplied = position
                            }
                        }
                        pitstopLabels[position] = item?.textData?.text ?: ""
                        val colorBuilder = ColorBuilder(requireContext())
                        colorBuilder.colorType = item?.activeColorData?.type ?: ""
                        colorBuilder.tint = item?.activeColorData?.tint?.toInt() ?: 0
                        rangeColors[position] = colorBuilder.build()
                    }
                    val hasAppliedRange = firstApplied != Int.MIN_VALUE && lastApplied != Int.MIN_VALUE && firstApplied < lastApplied
                    val startPosition: Int = if (hasAppliedRange) firstApplied else 1
                    val endPosition: Int = if (hasAppliedRange) lastApplied else listSize
                    // Positive last range values survive rebinding, as in the other range bar.
                    lastRangeStart = lastRangeStart.takeIf { it > 0 } ?: startPosition
                    lastRangeEnd = lastRangeEnd.takeIf { it > 0 } ?: endPosition
                    setMinRestrictedValue(2)
                    setPitstopLabels(pitstopLabels)
                    setRangeColor(rangeColors)
                    setRangeIndices(lastRangeStart, lastRangeEnd)
                    rangeBarHeaderTitle?.text = getSelectionText(lastRangeEnd, listSize, filterItemList)
                    setRangeListener(DiningFilterRangeListener(fragment, filterItemList.orEmpty()))
                }
                rangeBarHeaderLabel?.text = container.textData?.text ?: ""
                rangeBar?.let { bar ->
                    rangeBarHeaderTitle?.text = getSelectionText(bar.realEndValue - 1, listSize, filterItemList)
                }
                rangeBarLayout?.visibility = View.VISIBLE
            } else {
                rangeBarLayout?.visibility = View.GONE
            }
        }
    }
}
