/*
 * Shows a vertical list of video snippets as full-screen pages, stopping on one page per fling.
 * onCreate gets the view model from FullScreenVideoPlayer2ViewModelFactory, then subscribes to
 * parts of its repository data, its share data and its one-off events, and only then asks the
 * repository to load the playlist. currentPosition follows the page a scroll settles on, or the
 * index the list is moved to. The companion's share handlers read currentPosition to track the
 * page on screen.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.camera.camera2.internal.CaseMapper
import androidx.camera.camera2.internal.f0
import androidx.camera.view.j
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.tabbed.home.HomeTransformations
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.WatchUtils
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoViewRendererType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import java.lang.ref.WeakReference

/**
 * Full-screen playlist player: one video snippet per page, snapped one at a time. The playlist is
 * fetched with the "queryParams" extra (see FullScreenVideoPlayer2ViewModelFactory).
 */
class FullScreenVideoPlayer2Activity : BaseAppCompactActivity() {

    lateinit var rv: Container
    lateinit var layoutManager: LinearLayoutManager
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var backButton: ZIconFontTextView
    lateinit var shareButton: ZIconFontTextView
    lateinit var toolbarTitle: ZTextView
    /**
     * This is null until onCreate obtains it from the ViewModelProvider. The adapter's renderer
     * and shareVideo both read it.
     */
    var viewModel: FullScreenVideoPlayer2ViewModel? = null

    /**
     * Built on first use, after the view model exists, so the video renderer reports to it.
     */
    val adapter: Lazy<UniversalAdapter> = lazy {
        // The renderer gets the view model through a WeakReference, so the adapter does not keep
        // it alive. If the adapter were read before onCreate sets viewModel, the renderer would
        // keep a reference to null.
        UniversalAdapter(listOf(VideoViewRendererType2(WeakReference(viewModel))))
    }

    /** Adapter position of the page on screen. */
    var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.setStatusBarColor(this, R.color.sushi_black)
        // FLAG_KEEP_SCREEN_ON stops the display from timing out while this activity's window is
        // shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video_player2)
        rv = findViewById(R.id.rv)
        overlay = findViewById(R.id.overlay)
        backButton = findViewById(R.id.backButton)
        shareButton = findViewById(R.id.shareButton)
        toolbarTitle = findViewById(R.id.toolbarTitle)

        // The list is vertical and not reversed, so position 0 is at the top. PagerSnapHelper
        // stops each fling on a single child, which keeps one page on screen at a time.
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.layoutManager = layoutManager
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rv)
        // A page counts as selected once a scroll settles on it.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView returns the child nearest the snap point, or null if there is
                    // none. getChildAdapterPosition can return NO_POSITION, and onPageSelected
                    // ignores that value.
                    snapHelper.findSnapView(layoutManager)?.let { onPageSelected(rv.getChildAdapterPosition(it)) }
                }
            }
        })

        // Both toolbar buttons get the same press animation, loaded from the scale animator.
        backButton.stateListAnimator = AnimatorInflater.loadStateListAnimator(this, R.animator.scale_animator)
        backButton.setOnClickListener(SwitchingClickListener(this, 24))
        shareButton.stateListAnimator = AnimatorInflater.loadStateListAnimator(this, R.animator.scale_animator)
        shareButton.setOnClickListener(TipsClickHandler(this, 25))

        // ViewModelProvider returns the same view model to this activity across configuration
        // changes. The data survives, but the observers below are attached again on every
        // onCreate, and loadPlaylist is called again too.
        viewModel = ViewModelProvider(this, FullScreenVideoPlayer2ViewModelFactory(this))[FullScreenVideoPlayer2ViewModel::class.java].also { vm ->
            val data = vm.repository.data
            // Each map produces a LiveData that recomputes its value whenever the repository data
            // changes. That derived value, not the whole data, goes to the observer.
            data.map(j(vm, 5)::apply).observe(this, ObserverDispatcher(this, 6))
            data.map(CaseMapper(9)::apply).observe(this, ScreenObserver(this, 28))
            data.map(f0(8)::apply).observe(this, DispatchingObserver(this, 7))
            // The derived value must be a ZTextData or null. The as cast throws for any other
            // type.
            data.map(HomeTransformations(8)::apply).observe(this) {
                toolbarTitle.setTextData(it as ZTextData?)
            }
            // The share button is shown only while share data exists; shareVideo shares that data.
            vm.shareDataLiveData.observe(this) {
                shareButton.visibility = if (it != null) View.VISIBLE else View.GONE
            }
            vm.typeAndSeekbarEvent.observe(this, ViewDataObserver(this, 11))
            vm.playbackEndedEvent.observe(this, LiveDataDispatcher(this, 17))
            // Each deeplink event is opened through the common communicator, with this activity as
            // the context.
            vm.deeplinkEvent.observe(this) { CommonsHolder.communicator.openDeepLink(this, it) }
            // The playlist is requested only after every observer above has been registered with
            // this activity's lifecycle.
            vm.repository.loadPlaylist()
        }
    }

    /**
     * Called once the list has been moved to the playlist's active index.
     */
    fun onScrolledToPosition(position: Int) {
        // Unlike onPageSelected, this stores the position as given, without checking it.
        currentPosition = position
    }

    fun onPageSelected(position: Int) {
        // NO_POSITION (-1) is skipped, so currentPosition stays on the last known page.
        if (position != RecyclerView.NO_POSITION) currentPosition = position
    }

    companion object {
        /**
         * A snippet's own share button reports its video and seekbar state; that video's share text
         * is shared and the chosen app tracked.
         */
        @JvmStatic
        fun onVideoPairChanged(
            activity: FullScreenVideoPlayer2Activity,
            pair: Pair<VideoTextSnippetDataType2?, ZExoSeekbar.SeekbarState?>
        ) {
            val snippetData = pair.first
            // A null snippet or missing share data gives null text, which shareText sends as an
            // empty string. The tracking callback runs only when WatchUtils.shareReceived reports
            // the picked app, and it tracks the seekbar state that came in the pair.
            WatchUtils.shareText(activity, snippetData?.video?.shareData?.getSharableText()) { platform ->
                VideoV14EventsTracker.trackPlayer2ShareButtonTap(
                    pair.second,
                    platform,
                    snippetData?.trackingDataList,
                    snippetData?.cleverTapTrackingDataList
                )
            }
        }

        /**
         * The toolbar share button shares the playlist's share data, tracked against the page on
         * screen.
         */
        @JvmStatic
        fun shareVideo(activity: FullScreenVideoPlayer2Activity) {
            WatchUtils.shareText(activity, activity.viewModel?.getShareData()?.getSharableText()) { platform ->
                val snippetData = activity.adapter.value.items.getOrNull(activity.currentPosition) as? VideoTextSnippetDataType2
                // This button has no seekbar state, so null is tracked in its place.
                VideoV14EventsTracker.trackPlayer2ShareButtonTap(
                    null,
                    platform,
                    snippetData?.trackingDataList,
                    snippetData?.cleverTapTrackingDataList
                )
            }
        }
    }
}
