/*
 * Hosts one full-screen story and picks which child fragment renders it inside
 * childFragmentContainer. onViewCreated takes one of two paths: a "vertical" ZVibesList goes
 * straight to ZStoryFragmentType4, and any other input gets a ZStoriesViewModel whose
 * storyLiveData feeds handleStoriesResult, with loadPiggybackStory starting the load.
 * handleStoriesResult switches the shimmer, retry, close and container views per Resource status,
 * and on success swaps in a child fragment under TAG. As a StoryController it forwards playback,
 * progress, swipe and index calls to hostListener and persistence calls to the view model's
 * repository. startTime is reset on several lifecycle and visibility events and is read by
 * trackEvent.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieCompositionFactory
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog
import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.zStories.data.ZStoryType1Data
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.android.zcommons.zStories.data.ZStoryType5Data
import com.zomato.android.zcommons.zStories.data.ZStoryType6Data
import com.zomato.android.zcommons.zStories.data.ZVibesList
import com.zomato.android.zcommons.zStories.db.ZStoriesDb
import com.zomato.android.zcommons.zStories.db.ZStoriesEntity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface

class ZStoriesParentFragment() :
    BaseCommonsKitFragment(), StoryController {
    /**
     * Created only in the non-vertical path of onViewCreated. In vertical mode it stays null, so
     * fetchStory, getStoryFromDb and saveStoryProgress do nothing and fetchCurrentStoryIndex
     * returns 0.
     */
    internal var viewModel: ZStoriesViewModel? = null
    private var piggybackData: ZStoryPiggybackData? = null
    /**
     * The fragment currently placed in childFragmentContainer. Visibility, dismiss and destroy
     * events are relayed to it.
     */
    var childFragment: Fragment? = null
    /**
     * Tri-state: null once a visibility change has reached a StoryEventListener child; otherwise
     * it holds the last visibility. A child created later receives it as an argument, with null
     * treated as false.
     */
    private var shouldStartTimer: Boolean? = null
    private var childFragmentContainer: FrameLayout? = null
    private var errorText: ZTextView? = null
    private var retryButton: ZButton? = null
    private var retryContainer: LinearLayout? = null
    private var shimmerType3: ConstraintLayout? = null
    private var closeIcon: ZIconFontTextView? = null
    private var closeIconLl: ZIconFontTextView? = null
    /**
     * Resolved in onAttach from the parent fragment, or else the activity. It is null when neither
     * implements ZStoryViewCallbacks, and then every forwarded call is a no-op.
     */
    private var hostListener: ZStoryViewCallbacks? = null
    private var vibesList: ZVibesList? = null
    /**
     * Wall-clock milliseconds; trackEvent reports the current time minus this value as the elapsed
     * time.
     */
    private var startTime = 0L
    /**
     * Registered in onAttach, because AndroidX requires registerForActivityResult before the
     * fragment is started. It is unregistered and cleared in onDetach.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getStoryId(): String? {
        return piggybackData?.storyId
    }

    override suspend fun fetchStory(storyId: String) {
        viewModel?.repository?.fetchStory(storyId)
    }

    override fun setPaused(paused: Boolean) {
        hostListener?.setAutoPlay(paused)
    }

    override fun onStoryEnd() {
        childFragmentContainer?.visibility = View.GONE
        shimmerType3?.visibility = View.GONE
        closeIconLl?.visibility = View.VISIBLE
        retryContainer?.visibility = View.VISIBLE
        errorText?.text = ResourceUtils.getString(R.string.something_went_wrong_generic)
    }

    override fun setProgressVisible(visible: Boolean) {
        hostListener?.setProgressVisible(visible)
    }

    override fun getCurrentStoryId(): String? {
        // Only the first vibes entry is checked, and only when its page data is ZStoryType4Data.
        // Any other case gives null, including the non-vertical path, where vibesList comes from
        // arguments and is usually absent.
        return vibesList
            ?.vibesList
            ?.getOrNull(0)
            ?.storyPageData
            ?.let { (it as? ZStoryType4Data) }
            ?.id
    }

    override fun setTimerRunning(running: Boolean) {
        hostListener?.setSwipeEnabled(running)
    }

    override val commonsKitHost: BaseCommonsInterface? get() {
        return viewModel
    }

    fun loadPiggybackStory() {
        // Flagged only when the data is missing, or when storyId is empty and there are no
        // postback or deeplink params. Example: storyId "" with non-empty postBackParams is not
        // flagged. A null storyId is not counted as empty here, and the let below then skips the
        // load.
        val isErroneousData = piggybackData == null || (piggybackData?.storyId?.isEmpty() == true &&
                (piggybackData?.postBackParams?.isEmpty() == true && piggybackData?.deeplinkParamsMap == null))
        if (isErroneousData) {
            retryContainer?.visibility = View.VISIBLE
            errorText?.text = ResourceUtils.getString(R.string.oops_something_went_wrong)
            return
        }
        // The shimmer is shown first so that the LOADING, SUCCESS or ERROR result delivered
        // through storyLiveData replaces it.
        childFragmentContainer?.visibility = View.GONE
        shimmerType3?.visibility = View.VISIBLE
        retryContainer?.visibility = View.GONE
        // Results of initPiggybackLoad come back through storyLiveData, which onViewCreated routes
        // to handleStoriesResult.
        piggybackData?.storyId?.let { storyId ->
            viewModel?.run {
                val postbackParams = piggybackData?.postBackParams
                val deeplinkParams = piggybackData?.deeplinkParamsMap
                val apiCallActionData = piggybackData?.apiCallActionData
                initPiggybackLoad(
                    storyId,
                    postbackParams,
                    deeplinkParams,
                    apiCallActionData
                )
            }
        }
    }

    fun resumePlayback() {
        (childFragment as? ZStoryFragmentType4)?.run {
            // Playback restarts only for a type-4 child that is at least RESUMED, and the animator
            // is resumed only if it is currently paused.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                videoViewModel?.playVideo()
                if (animator?.isPaused == true) {
                    animator?.resume()
                }
            }
        }
    }

    fun handleStoriesResult(resource: Resource<ZStoryTypePiggybackData>?) {
        // Returns early for a null resource, a detached fragment, or a finishing or destroyed
        // activity, because every later step touches views or childFragmentManager.
        val safeResource = resource ?: return
        val context = this.takeIf { isAdded }?.activity ?: return
        if (context.isFinishing || context.isDestroyed) {
            return
        }
        // null when the system animation scale could not be read
        val isDismissAnimationsEnabled: Boolean? = try {
            // The 1.0f default applies when the setting is absent. A scale of exactly 0 means
            // system animations are off, which yields false.
            Settings.System.getFloat(context.contentResolver, "animator_duration_scale", 1.0f) != 0f
        } catch (e: Exception) {
            AtomicLibGlobals.logException(e)
            null
        }
        val shouldShowAnimationSettings = resource.data?.shouldShowAnimationSettings == true
        // The dialog needs a successful read of 0 plus a request from the data; a failed read
        // (null) skips it. The return means no status is rendered while the dialog is shown.
        if (isDismissAnimationsEnabled == false && shouldShowAnimationSettings) {
            val safeParentContext = this.takeIf { isAdded }?.activity ?: return
            if (safeParentContext.isFinishing || safeParentContext.isDestroyed) return
            val builder = ZCustomAlertDialog.Builder(safeParentContext)
            builder.setMessage(ResourceUtils.getString(R.string.remove_animation_rationale))
            builder.setPositiveText(R.string.open)
            builder.setNegativeText(R.string.drawer_close)
            builder.setListener(StoryDialogListener(safeParentContext, this))
            builder.show()
            return
        }
        // ERROR shows the resource message with retry and close. LOADING shows only the shimmer
        // and hides close. SUCCESS attaches a child fragment. Any other status changes nothing.
        when (safeResource.status) {
            Resource.Status.ERROR -> {
                childFragmentContainer?.visibility = View.GONE
                shimmerType3?.visibility = View.GONE
                closeIconLl?.visibility = View.VISIBLE
                retryContainer?.visibility = View.VISIBLE
                errorText?.text = safeResource.message
            }
            Resource.Status.LOADING -> {
                childFragmentContainer?.visibility = View.GONE
                shimmerType3?.visibility = View.VISIBLE
                retryContainer?.visibility = View.GONE
                closeIconLl?.visibility = View.GONE
            }
            Resource.Status.SUCCESS -> {
                // The host is told first; then storyId is replaced by parentStoryId, so a retry
                // through loadPiggybackStory requests the parent story.
                hostListener?.onPiggybackDataChanged(resource.data)
                piggybackData?.storyId = safeResource.data?.parentStoryId
                shimmerType3?.visibility = View.GONE
                retryContainer?.visibility = View.GONE
                closeIconLl?.visibility = View.VISIBLE
                childFragmentContainer?.visibility = View.VISIBLE
                // In common-story mode the whole payload goes to a pager fragment, and the return
                // skips the per-type selection below.
                if (resource.data?.shouldUseCommonStory == true) {
                    val context = this.takeIf { isAdded }?.activity ?: return
                    if (context.isFinishing || context.isDestroyed) return
                    val childTransaction = childFragmentManager.beginTransaction()
                    val fragment = ZStoryParentFragmentWithViewPager().apply {
                        arguments = Bundle().apply {
                            putSerializable("lockdown_piggy_back_data", resource.data)
                        }
                    }
                    childFragment = fragment
                    // Preload the media of every story before the pager shows them
                    try {
                        resource.data?.stories?.forEach {
                            when (val data = it.storyPageData) {
                                is ZStoryType2Data -> {
                                    data.media?.mediaData?.let { mediaData ->
                                        ((mediaData as? AnimationData)?.url)?.let { url ->
                                            LottieCompositionFactory.fromUrl(ResourceUtils.context, url)
                                        }

                                        ((mediaData as? ImageData)?.url)?.let { url ->
                                            ZImageLoader.preloadImage(url, 7, ImageView.ScaleType.FIT_CENTER, null)
                                        }
                                    }
                                }
                                is ZStoryType5Data -> {
                                    // A type-5 story prefers its Lottie background. The image is
                                    // preloaded only when there is no animation URL, which also
                                    // covers a null bgImage.
                                    val items = data.bgImage?.animationData?.url?.let {
                                        LottieCompositionFactory.fromUrl(ResourceUtils.context, it)
                                    }

                                    if (items == null) {
                                        (data.bgImage)?.url?.let {
                                            ZImageLoader.preloadImage(it, 7, ImageView.ScaleType.FIT_CENTER, null)
                                        }
                                    }
                                }
                                is ZStoryType6Data -> {
                                    data.parallaxImage?.forEach {
                                        (it.image)?.url?.let {
                                            ZImageLoader.preloadImage(it, 7, ImageView.ScaleType.FIT_CENTER, null)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // A failure while preloading is logged and swallowed, so the pager
                        // fragment is still attached below.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                    }
                    childFragment?.run {
                        childTransaction.replace(R.id.childFragmentContainer, this, TAG)
                        childTransaction.commit()
                    }
                    return
                }
                // Only the first story's page type chooses the child. Types other than 1, 2 and 3
                // attach nothing and leave the visible container empty.
                when (val data = resource.data?.stories?.getOrNull(0)?.storyPageData) {
                    is ZStoryType1Data -> {
                        val childTransaction = childFragmentManager.beginTransaction()
                        val fragment = ZStoryFragmentType1()
                        childFragment = fragment
                        val args = Bundle().apply {
                            putSerializable("zstory_type_1_data", resource.data)
                            putBoolean("should_start_timer", shouldStartTimer ?: false)
                        }
                        fragment.arguments = args
                        childTransaction.replace(R.id.childFragmentContainer, childFragment!!, TAG).commit()
                    }
                    is ZStoryType2Data -> {
                        // The close icon stays visible only when the story's top container
                        // supplies no right icon button of its own.
                        closeIconLl?.visibility = if (data?.topContainer?.rightIconButton == null) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        val childTransaction = childFragmentManager.beginTransaction()
                        val fragment = ZStoryFragmentType2()
                        childFragment = fragment
                        val args = Bundle().apply {
                            putSerializable("zstory_type_2_data", resource.data)
                            putBoolean("should_start_timer", shouldStartTimer ?: false)
                        }
                        fragment.arguments = args
                        childTransaction.replace(R.id.childFragmentContainer, childFragment!!, TAG).commit()
                    }
                    is ZStoryType3Data -> {
                        val childTransaction = childFragmentManager.beginTransaction()
                        val fragment = ZStoryFragmentType3()
                        val args = Bundle().apply {
                            putSerializable("zstory_type_3_data", resource.data)
                            // Type 3 receives the stored visibility under "show_video" rather than
                            // "should_start_timer".
                            putBoolean("show_video", shouldStartTimer ?: false)
                        }
                        fragment.arguments = args
                        childFragment = fragment
                        // stories is non-null here because its first element matched type 3.
                        // mapNotNull keeps only NetworkVideoData URLs from type-3 stories, and
                        // those are pre-cached.
                        resource.data?.stories!!.mapNotNull {
                            (it.storyPageData as? ZStoryType3Data)?.media?.mediaData.let { mediaData ->
                                ((mediaData as? NetworkVideoData)?.url)
                            }
                        }.run {
                            ExoPlayerVideoCaching.preCacheVideos(ArrayList(this))
                        }
                        childTransaction.replace(R.id.childFragmentContainer, childFragment!!, TAG)
                        childTransaction.commit()
                    }
                    else -> {

                    }
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Every child fragment is attached under this tag in childFragmentContainer.
         */
        var TAG = "FullPageStoriesParentFragment"
    }

    /**
     * A page change hides the loading and error states and the close icon, and shows the content.
     */
    override fun onPageChanged() {
        shimmerType3?.visibility = View.GONE
        retryContainer?.visibility = View.GONE
        closeIconLl?.visibility = View.GONE
        childFragmentContainer?.visibility = View.VISIBLE
    }

    override fun onSwipeUpProgress(
        swipeUpContainerData: SwipeUpContainerData,
        totalNumberOfStories: Int,
        swipeProgress: Float,
    ) {
        hostListener?.onSwipeUpProgress(swipeUpContainerData, totalNumberOfStories, swipeProgress)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity as the callback target.
        hostListener = (parentFragment ?: context) as? ZStoryViewCallbacks
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AnimationScaleResultCallback(context, this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_lockdown_stories, container, false)
    }

    /**
     * A StoryEventListener child is told the swipe completed before all references are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        (childFragment as? StoryEventListener)?.onSwipeComplete()
        viewModel = null
        piggybackData = null
        childFragment = null
        shouldStartTimer = null
        childFragmentContainer = null
        errorText = null
        retryButton = null
        retryContainer = null
        shimmerType3 = null
        closeIcon = null
        closeIconLl = null
        hostListener = null
        vibesList = null
    }

    override fun onDetach() {
        super.onDetach()
        hostListener = null
        // Unregistering stops this launcher from receiving results after detach.
        activityResultLauncher?.unregister()
        activityResultLauncher = null
    }

    override fun onDismiss() {
        (childFragment as? StoryEventListener)?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()

        childFragmentContainer = view.findViewById(R.id.childFragmentContainer)
        errorText = view.findViewById(R.id.errorText)
        retryButton = view.findViewById(R.id.retryButton)
        retryContainer = view.findViewById(R.id.retryContainer)
        shimmerType3 = view.findViewById(R.id.type_3_shimmer)
        val shimmerType4 = view.findViewById<ViewGroup>(R.id.type_4_shimmer)
        closeIcon = view.findViewById(R.id.top_right_close_icon)
        closeIconLl = view.findViewById(R.id.top_right_close_icon_ll)
        val lottieLoader = view.findViewById<FrameLayout>(R.id.fl_loader)
        // Both values come in as serializable arguments, and a wrong type simply casts to null.
        piggybackData = arguments?.get("lockdown_piggy_back_data") as? ZStoryPiggybackData
        vibesList = arguments?.get("vibes_list") as? ZVibesList

        // Vertical mode never builds a view model and sets no click listeners. The list is wrapped
        // in a new ZVibesList for the type-4 child.
        if(vibesList?.orientation == "vertical") {
            val context = this.takeIf { isAdded }?.activity ?: return
            if (context.isFinishing || context.isDestroyed) return
            closeIconLl?.visibility = View.GONE
            vibesList?.vibesList?.run {
                childFragmentContainer?.visibility = View.VISIBLE
                if(isAdded) {
                    val childTransaction = childFragmentManager.beginTransaction()
                    val fragment = ZStoryFragmentType4()
                    val args = Bundle().apply {
                        putSerializable("z_story_type_4_data", ZVibesList(vibesList = this@run))
                    }
                    fragment.arguments = args
                    childFragment = fragment
                    childTransaction.replace(R.id.childFragmentContainer, fragment, TAG)
                    childTransaction.commit()
                }
            }
        } else {
            // Without a context the activity is finished. The elvis after let fires only in that
            // same case, because the let block yields Unit.
            if (context == null) {
                activity?.finish()
            }
            context?.let { context ->
                val arguments = arguments?.get("lockdown_piggy_back_data")
                // The repository is built from a data fetcher plus the DAO from ZStoriesDb for
                // this context. The piggyback argument is read again untyped and cast.
                viewModel = ZStoriesViewModel(
                    ZStoriesRepository(
                        commonsKitTag, ZStoriesDataFetcher(), ZStoriesDb.getInstance(context).getZStoriesDao()
                    ),
                    arguments as? ZStoryPiggybackData
                )
            } ?: activity?.finish()
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed. With a
            // null viewModel nothing is observed.
            viewModel?.storyLiveData?.observe(
                viewLifecycleOwner,
                Observer { resource ->
                    handleStoriesResult(resource)
                })
            // The first load starts right after the observer is registered, so its LOADING and
            // later states are rendered.
            loadPiggybackStory()
            retryButton?.setOnClickListener {
                loadPiggybackStory()
            }
            // Both close views behave as back on a ZStoriesActivity; under any other host activity
            // they do nothing.
            closeIconLl?.setOnClickListener {
                (activity as? ZStoriesActivity)?.onBackPressed()
            }
            closeIcon?.setOnClickListener {
                (activity as? ZStoriesActivity)?.onBackPressed()
            }
        }
    }

    /** The close icon leaves the stories screen. */
    fun onCloseClicked() {
        (activity as? ZStoriesActivity)?.onBackPressed()
    }

    override suspend fun getStoryFromDb(id: String): ZStoriesEntity? {
        // Returns null when no view model exists, which is always the case in vertical mode.
        return viewModel?.repository?.getStoryFromDb(id)
    }

    override fun onPageResumed() {
        // Resetting here makes the elapsed time in trackEvent count from the resumed page.
        startTime = System.currentTimeMillis()
    }

    override fun getActiveIndex(): Int? {
        // Index handling is owned by the host; without a host this is null and setCurrentIndex is
        // ignored.
        return hostListener?.getCurrentStoryIndex()
    }

    override fun setCurrentIndex(index: Int) {
        hostListener?.moveToStory(index)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible restarts the elapsed-time clock used by trackEvent.
        if (isVisibleToUser) {
            startTime = System.currentTimeMillis()
        }
        childFragment?.setUserVisibleHint(isVisibleToUser)
        (childFragment as? StoryEventListener)?.run {
            // A listener child gets the visibility directly and the stored value is cleared.
            // Otherwise the visibility is kept for a child created later in handleStoriesResult.
            setProgressPaused(isVisibleToUser)
            shouldStartTimer = null
        } ?: run {
            shouldStartTimer = isVisibleToUser
        }
    }

    /**
     * The elapsed value is milliseconds since startTime. A null storyId is sent as the string
     * "null" by toString.
     */
    override fun trackEvent(data: BaseTrackingData?, storyId: String?) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            clickTrackable = data,
            eventType = "event6",
            customAttributes = mapOf(
                "var3" to "${(System.currentTimeMillis() - startTime)}",
                "var8" to storyId.toString()
            )
        )
    }

    override suspend fun saveStoryProgress(index: Int, storyId: String) {
        viewModel?.repository?.saveStoryProgress(index, storyId)
    }

    /**
     * Yields 0 when there is no view model or loadStories returns null.
     */
    suspend fun fetchCurrentStoryIndex(): Int {
        return viewModel?.repository?.loadStories() ?: 0
    }
}
