/*
 * Hosts a full-screen video page whose view model is created in onViewCreated, with its LiveData
 * streams feeding a RecyclerView adapter and other observers bound to the view lifecycle. The
 * static bindPageData builds the fullscreen video snippet view model once and routes its playback
 * events to the VideoTrackingListener found in onAttach. It also binds the snippet's controls and
 * player view, and adds an app-bar offset listener when the video is tall enough.
 * buildResultIntent returns the video URL and current playback info in an Intent.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.gold.newgold.cart.views.GoldCartObserver
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBinding
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoAllControlsType1ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

class FullScreenVideoPlayer0Fragment : BaseFragment() {

    /**
     * Receives playback events that bindPageData forwards from the video snippet; each event is
     * dropped when no listener was found at attach time.
     */
    interface VideoTrackingListener {
        fun trackPlay(
            videoData: BaseVideoData,
            it: Long,
            it1: Long,
            it2: Boolean,
            it3: Boolean
        )

        fun trackPause(
            videoData: BaseVideoData,
            it: Long,
            it1: Long,
            it2: Boolean,
            it3: Boolean
        )

        fun trackError(videoData: BaseVideoData)

        fun trackVideoLag(videoData: BaseVideoData, it: Long, it1: String)

        fun trackSoundToggle(videoData: BaseVideoData, isMuted: Boolean, it: Long)

        fun onFullScreenExit()
    }

    /**
     * Stays null until onViewCreated runs, which is why buildResultIntent and bindPageData check
     * it before use.
     */
    var viewModel: FullScreenVideoPlayer0ViewModel? = null
    /**
     * Set in onCreateView; reading it earlier, or in bindPageData before the view exists, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFullScreenVideoBinding
    lateinit var stickyIncludeHolder: StickyCtaBindingHolder
    lateinit var adapter: UniversalAdapter
    var listener: VideoTrackingListener? = null

    /**
     * The extras are optional: "url" is added only when the repository holds success data with a
     * non-null URL, and "playbackInfo" only when a snippet exists. Before onViewCreated the result
     * is an empty Intent.
     */
    fun buildResultIntent(): Intent {
        return if (viewModel != null) {
            Intent().apply {
                viewModel?.repository?.getDataIfSuccess()?.videoData?.url?.let {
                    putExtra("url", it)
                }
                viewModel?.videoSnippet?.let {
                    putExtra(
                        "playbackInfo",
                        it.getPlaybackInfo()
                    )
                }
            }
        } else
            Intent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the host context. If a parent exists but does not
        // implement the interface, the context is not tried and listener stays null, which turns
        // tracking off.
        listener = (if (parentFragment != null) parentFragment else context) as? VideoTrackingListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFullScreenVideoBinding.inflate(layoutInflater, container, false)
        // Wraps the sticky include of the binding, so it must follow the inflate above.
        stickyIncludeHolder = StickyCtaBindingHolder(binding.stickyInclude)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(
            this,
            FullScreenVideoPlayer0ViewModelFactory(this)
        ).get(FullScreenVideoPlayer0ViewModel::class.java)
        // Registered on the fragment lifecycle rather than the view lifecycle, so the view model
        // also sees events outside the view's lifetime; get never returns null here.
        lifecycle.addObserver(viewModel!!)
        viewModel?.apply {
            successDataLiveData.observe(
                viewLifecycleOwner,
                GoldCartObserver(2, this@FullScreenVideoPlayer0Fragment, this)
            )
            // The lambda reads adapter, which is assigned a few lines below. This is safe only
            // because LiveData does not deliver until viewLifecycleOwner is at least STARTED,
            // which happens after onViewCreated returns.
            itemsLiveData.observe(viewLifecycleOwner) { adapter.setItems(it) }
            stickyCtaLiveData.observe(
                viewLifecycleOwner,
                DispatchingObserver(this@FullScreenVideoPlayer0Fragment, 22)
            )
            eventLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this@FullScreenVideoPlayer0Fragment, 27))
        }
        // The view model is passed to the renderers that need to report clicks or drive video; the
        // plain text renderer gets none.
        adapter = UniversalAdapter(
            listOf(
                VideoAllControlsType1ViewRenderer(viewModel!!),
                ZTextSnippetVR(viewModel),
                ZTextViewItemVR(),
                ZButtonItemVR(viewModel)
            )
        )

        binding.appBarLayout.setExpanded(true, true)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = this@FullScreenVideoPlayer0Fragment.adapter
            // These calls exist only because binding.recyclerView is the video container type from
            // the toro package, not a plain RecyclerView.
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(VideoUtils.playerSelector)
            // The background decoration is added before the spacing one, and its colour provider
            // needs both the fragment and the list.
            addItemDecoration(
                BackgroundDecoration(
                    FullScreenVideoColorProvider(
                        this@FullScreenVideoPlayer0Fragment,
                        this
                    )
                )
            )
            addItemDecoration(SpacingItemDecoration(FullScreenVideoSpacingProvider(this@FullScreenVideoPlayer0Fragment)))
        }
        binding.setViewModel(viewModel)
    }

    companion object {
        /** The page data goes in the arguments, where FullScreenVideoPlayer0ViewModelFactory reads it. */
        @JvmStatic
        fun newInstance(pageData: FullScreenVideoPageData?): FullScreenVideoPlayer0Fragment =
            FullScreenVideoPlayer0Fragment().apply {
                arguments = Bundle().apply { putParcelable("FullScreenVideoPageData", pageData) }
            }

        /**
         * Takes the fragment explicitly because it is static. The aspect-ratio step reads the
         * viewModel parameter, while every other step reads fragment.viewModel. A null data
         * argument makes the call a no-op.
         */
        @JvmStatic
        fun bindPageData(
            fragment: FullScreenVideoPlayer0Fragment,
            viewModel: FullScreenVideoPlayer0ViewModel,
            data: FullScreenVideoPageData?
        ) {
            if (data != null) {
                val pageViewModel = fragment.viewModel
                if (pageViewModel != null) {
                    with(fragment) {
                        // The snippet is built only on the first call; later calls reuse it,
                        // keeping its player state, and only re-wire callbacks and bindings.
                        if (pageViewModel.videoSnippet == null) {
                            // apply runs on a possibly null value, so isFullscreen is set only
                            // when videoData exists; with no videoData the snippet stays null and
                            // the blocks below do nothing.
                            pageViewModel.videoSnippet = data.videoData?.let(::VideoAllControlsType1Data).apply {
                                this?.isFullscreen = true
                            }?.let { videoData ->
                                FullScreenVideoSnippetVM(
                                    binding.videoSnippet.includedControls.playerView,
                                    videoData,
                                    data.playbackInfo,
                                    this.viewModel
                                )
                            }
                        }
                        pageViewModel.videoSnippet?.apply {
                            // Listeners are replaced on every call and look up fragment.listener
                            // when an event fires, so a listener set after binding is still
                            // reached.
                            startListener = { videoData, position, duration, autoPlay, isMuted ->
                                fragment.listener?.trackPlay(videoData, position, duration, autoPlay, isMuted)
                            }
                            progressListener = { videoData, position, duration, autoPlay, isMuted ->
                                fragment.listener?.trackPause(videoData, position, duration, autoPlay, isMuted)
                            }
                            setOnErrorListener { videoData ->
                                fragment.listener?.trackError(videoData)
                            }
                            // The mute flag comes from VideoPreferences.isMuted when the toggle
                            // fires, not from the snippet callback.
                            onSoundToggle = { videoData, position ->
                                fragment.listener?.trackSoundToggle(videoData, VideoPreferences.isMuted, position)
                            }
                            setOnResolutionChanged { videoData, position, resolution ->
                                fragment.listener?.trackVideoLag(videoData, position, resolution)
                            }
                        }

                        val viewBinding = fragment.binding.videoSnippet

                        pageViewModel.videoSnippet?.apply {
                            // A close request passes the string "fragment_tag" to the
                            // StringListener that getFromParent returns, if one is found.
                            onCloseRequested = {
                                fragment.getFromParent(StringListener::class.java)?.onString("fragment_tag")
                            }

                            // Fading covers the controls group and the rewind and forward buttons
                            // together.
                            setFadeAnimator(FadeAnimatorImpl(
                                viewBinding.controlsViewGroup,
                                viewBinding.rewindButton,
                                viewBinding.forwardButton
                            ))
                        }
                        pageViewModel.videoSnippet?.apply {
                            // The bottom controls get a touch listener only when the snippet
                            // supplies one.
                            menuTouchListener?.let {
                                fragment.binding.videoSnippet.bottomControlsLayout.setOnTouchListener(it)
                            }
                        }
                        pageViewModel.videoSnippet?.apply {
                            // Attaches the same playerView that was given to the constructor on
                            // first creation.
                            attachPlayerView(fragment.binding.videoSnippet.includedControls.playerView)
                        }
                        viewBinding.setViewModel(pageViewModel.videoSnippet)
                    }
                }
                // Height the video takes at full screen width, from its "width:height" ratio
                val aspectRatio = viewModel.videoSnippet?.getAspectRatioString()?.takeIf { it.isNotBlank() }
                // For "16:9" on a 1080 px wide screen, videoHeight = 1080 * 9 / 16 = 607.5. A
                // string without ":" throws IndexOutOfBoundsException at get(1), and non-numeric
                // parts throw NumberFormatException.
                aspectRatio?.split(":")?.apply {
                    val widthRatio = get(0).toFloat()
                    val heightRatio = get(1).toFloat()
                    val videoHeight = ViewUtils.getScreenWidth() * heightRatio / widthRatio
                    val threshold = ResourceUtils.getDimension(R.dimen.translation_100)
                    // Adds a type 0 listener each time this branch is reached, so repeated calls
                    // stack listeners.
                    if (threshold < videoHeight) {
                        fragment.binding.appBarLayout.addOnOffsetChangedListener(
                            OffsetChangedListener(
                                fragment,
                                0
                            )
                        )
                    }
                }
            }
        }
    }

}
