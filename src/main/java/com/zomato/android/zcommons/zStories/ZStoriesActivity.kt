/*
 * Shows full-screen stories, opened with a serialized ZStoriesPiggybackWrapper, in one of two
 * modes chosen by the wrapper's orientation. For "vertical", a ZStoriesViewModel over a
 * ZStoriesRepository fetches story collections. A LiveData observer then fills `collections` and a
 * vertical ViewPager2, and later appends or prepends pages as paging requests return. Any other
 * orientation shows the wrapper's own stories in a horizontal pager with a cube transition, hosted
 * in a bottom-sheet behavior that closes the screen when dragged down. Fragments call back through
 * ZStoryDataProvider and ZStoryViewCallbacks to read page data, move between pages, pause or
 * resume around bottom sheets and run the swipe-up hint. The observer reads the `state` field, not
 * the state a request was sent with, to decide how a response is merged.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.bottomsheets.BottomSheetListener
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.StatusBarUtils
import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesNetworkData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.android.zcommons.zStories.data.ZVibesList
import com.zomato.android.zcommons.zStories.data.ZVibesTopContainer
import com.zomato.android.zcommons.zStories.db.ZStoriesDb
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.bottomsheet.behaviour.ViewPagerBottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity that hosts both story modes and answers the pager adapters' and story fragments'
 * callbacks.
 */
class ZStoriesActivity :
    BaseAppCompactActivity(),
    ZStoryViewCallbacks,
    BottomSheetListener,
    GenericFormBottomSheet.Listener,
    ZStoryDataProvider,
    CommonsKitTagHolder {
    private var retryContainer: LinearLayout? = null
    private var adapter: StoriesVibesPagerAdapter? = null
    /**
     * Vertical-mode pages in pager order: LOAD_PREVIOUS responses go in at index 0 and LOAD_MORE
     * responses at the end, so existing positions shift when earlier pages arrive.
     */
    internal val collections: ArrayList<ZStoriesCollectionData> = ArrayList()
    /**
     * Latest data pushed by a fragment through onPiggybackDataChanged; its topContainer drives the
     * top bar.
     */
    internal var typePiggybackData: ZStoryTypePiggybackData? = null
    private var bottomSheetBehavior: ViewPagerBottomSheetBehavior<ViewGroup>? = null
    /**
     * Read from the intent in onCreate. Element 0 of its storiesData supplies the parameters of
     * every request.
     */
    var piggybackWrapper: ZStoriesPiggybackWrapper? = null
    private var viewModel: ZStoriesViewModel? = null
    /**
     * Overwritten by each getVibesList call, so it only holds the stories of the page asked for
     * last.
     */
    private var storiesNetworkData: List<ZStoriesNetworkData>? = null
    /**
     * Paging mode set by loadMoreIfNeeded before it sends a request; the observer reads it to
     * choose append, prepend or first bind.
     */
    internal var state: State = State.INITIAL
    /**
     * Set through setAutoPlay; when true, a drag that starts on the horizontal sheet is snapped
     * back to expanded.
     */
    private var sheetCollapsible = false
    /**
     * Horizontal pager; in that mode it is also the view the bottom-sheet behavior is attached to.
     */
    private var storiesPager: ViewPagerCustomDuration? = null
    /**
     * Position in piggybackWrapper.storiesData of the horizontal page shown;
     * findCurrentStoryFragment matches fragments by the storyId at this index.
     */
    internal var currentIndex = 0

    companion object {
        /**
         * Puts the wrapper inside a nested bundle; onCreate reads it back with the same two keys,
         * so they must stay in step. FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an instance
         * already at the top of the stack instead of creating a new one.
         */
        fun createIntent(
            context: Context,
            lockdownStoryPiggybackData: ZStoriesPiggybackWrapper,
            commonsKitTag: String,
        ): Intent {
            val intent = Intent(context, ZStoriesActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(
                "lockdown_piggy_back_data",
                lockdownStoryPiggybackData,
            )
            intent.putExtra("KeyCommonsTag", commonsKitTag)
            intent.putExtra("bundle_lockdown_piggy_back_data", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun start(
            context: Context,
            lockdownStoryPiggybackData: ZStoriesPiggybackWrapper,
            commonsKitTag: String,
        ) {
            context.startActivity(createIntent(context, lockdownStoryPiggybackData, commonsKitTag))
        }
    }

    /**
     * Chooses the request_type sent by requestStories and how the observer merges the response.
     */
    internal enum class State {
        INITIAL,
        LOAD_MORE,
        LOAD_PREVIOUS,
    }

    private var shimmerLayout: ConstraintLayout? = null
    /**
     * Both flags are copied from every successful response and gate loadMoreIfNeeded in each
     * direction.
     */
    private var hasMore = false
    private var hasPrevious = false
    /**
     * Replaced by each step of the swipe-hint chain, so they always refer to the step running now.
     */
    internal var pagerAnimator: ObjectAnimator = ObjectAnimator()
    internal var containerAnimator: ObjectAnimator = ObjectAnimator()
    /**
     * Reset to false by onSwipeUpProgress. It is read only when a pager step ends, so a step in
     * progress always runs to its end first.
     */
    internal var swipeCancelled = false
    /**
     * Flips on every step of the hint chain to alternate between moving up and returning.
     */
    private var animatingBack = false
    /**
     * Bounces the pager and the hint view as a chain of steps, each started by the end of the
     * previous pager animation. Starting with animatingBack false, from onSwipeUpProgress with
     * count 2: remainingTimes 4 moves to -300, 3 returns to 0, 2 goes to -300, 1 returns to 0, and
     * the call with 0 stops, leaving the pager in place.
     */
    private fun animateSwipeHint(
        viewPager: ViewPager2,
        bottomView: LinearLayout,
        duration: Long,
        targetY: Float,
        remainingTimes: Int,
        deltaY: Float,
    ) {
        // Ends the chain; a count of 0 never starts it.
        if (remainingTimes <= 0) return

        pagerAnimator = ObjectAnimator.ofFloat(viewPager, "translationY", targetY).apply {
            interpolator = LinearInterpolator()
            setDuration(duration)
            start()
        }

        // Runs the hint view from deltaY to targetY + 200. An up step moves it from 200 to -100
        // and a return step from -100 to 200, so it ends 200 px below the pager's offset.
        containerAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", deltaY, targetY+200f).apply {
            setDuration(duration)
            interpolator = LinearInterpolator()
            start()
        }
        // Only the pager animator drives the chain; the hint animator has the same duration, so
        // both finish together.
        pagerAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (swipeCancelled == false) {
                    if (!animatingBack) {
                        animatingBack = true
                        animateSwipeHint(
                            viewPager,
                            bottomView,
                            duration,
                            0f,
                            remainingTimes - 1,
                            -100f
                        )
                    } else {
                        animatingBack = false
                        animateSwipeHint(
                            viewPager,
                            bottomView,
                            duration,
                            -300f,
                            remainingTimes - 1,
                            200f
                        )
                    }
                } else {
                    // On cancel, the hint is hidden and the pager slides back to 0 over 300 ms
                    // instead of taking another step.
                    bottomSwipeUpLayout?.visibility = View.GONE
                    pagerAnimator = ObjectAnimator.ofFloat(viewPager, "translationY", 0f).apply {
                        interpolator = LinearInterpolator()
                        setDuration(300L)
                        start()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    var bottomSwipeUpLayout: LinearLayout? = null
    private var topImage: ZRoundedImageView? = null
    private var topRightIcon: ZIconFontTextView? = null
    private var topContainer: FrameLayout? = null
    var viewPager2: ViewPager2? = null
    private var swipeUpIcon: ZIconFontTextView? = null
    private var swipeUpText: ZTextView? = null
    private var retryButton: ZButton? = null
    private var errorText: ZTextView? = null

    /**
     * Stores the fragment's data and rebinds the top bar from it; a null container hides the bar.
     */
    override fun onPiggybackDataChanged(data: ZStoryTypePiggybackData?) {
        this.typePiggybackData = data
        bindTopContainer(this.typePiggybackData?.topContainer)
    }

    /** The full-screen error (retry) container and the loading shimmer, for a retry tap. */
    val errorView: View? get() = retryContainer
    val loaderView: View? get() = shimmerLayout

    /** The paging state of the last page request, sent again by a retry. */
    internal var pendingRequest: State? = null

    /** Clears the error left by the failed load before a retry. */
    fun prepareReload() {
        errorText?.text = null
        topContainer?.visibility = View.GONE
    }

    /** Repeats the first load (the retry button's request). */
    fun loadInitialData() {
        requestStoryData()
    }

    /** Sends a page request for the given state again; null repeats the current state. */
    internal fun loadStories(request: State?) {
        requestStories(request ?: state)
    }

    /**
     * Builds the request body from the first story's deeplink params plus a request_type, and
     * records the state as pendingRequest for a retry. For LOAD_MORE with params {"id": 5} it
     * sends {"id": 5, "request_type": "load_more"}. Unlike requestStoryData, it passes no
     * postBackParams.
     */
    private fun requestStories(state: State) {
        pendingRequest = state
        // request_type is written after putAll, so it replaces any deeplink key of the same name.
        val stateMap = mutableMapOf<String, Any>().apply {
            piggybackWrapper
                ?.storiesData
                ?.getOrNull(0)
                ?.deeplinkParamsMap
                ?.let { deeplinkParams -> @Suppress("UNCHECKED_CAST") putAll(deeplinkParams as Map<String, Any>) }
            // Add request_type param based on state
            when (state) {
                State.LOAD_MORE -> put("request_type", "load_more")
                State.LOAD_PREVIOUS -> put("request_type", "load_previous")
                else -> put("request_type", "initial")
            }
        }
        viewModel?.repository?.callApi(
            null,
            stateMap,
            piggybackWrapper?.storiesData?.getOrNull(0)?.apiCallActionData
        )
    }

    /**
     * Asks for more pages near either end of the loaded list. With 10 collections, index 7 gives
     * 10 - 7 = 3, which sends LOAD_MORE if hasMore. Index 2 gives 8, so it falls through to
     * LOAD_PREVIOUS if hasPrevious. When both ends are near, as with 5 collections at index 2,
     * forward loading wins.
     */
    internal fun loadMoreIfNeeded(index: Int) {
        if (collections.size - index <= 3 && hasMore) {
            state = State.LOAD_MORE
            requestStories(state)
        } else if (index <= 3 && hasPrevious) {
            state = State.LOAD_PREVIOUS
            requestStories(state)
        }
    }

    /**
     * Horizontal navigation by one page, with animation. It marks the move as manual first. Going
     * past either end, such as forward from index 2 of 3 stories, closes the activity. Nothing
     * happens if the pager is null.
     */
    override fun setProgressVisible(forward: Boolean) {
        storiesPager?.let { pager ->
            manualNavigation = true
            if (forward) {
                val nextIndex = pager.currentItem + 1
                if (nextIndex < piggybackWrapper!!.storiesData.size) {
                    pager.setCurrentItem(pager.currentItem + 1, true)
                } else {
                    finish()
                }
            } else {
                val prevIndex = pager.currentItem - 1
                if (prevIndex >= 0) {
                    pager.setCurrentItem(pager.currentItem - 1, true)
                } else {
                    finish()
                }
            }
        }
    }

    internal var manualNavigation = false
    /**
     * A null container hides the whole top bar. Otherwise the image and the right icon are each
     * hidden when missing. This method never makes the bar itself visible; callers do that.
     */
    private fun bindTopContainer(container: ZVibesTopContainer?) {
        if (container != null) {
            container.image?.let {
                ViewUtils2.loadImageOrHide(topImage, it, null)
            } ?: run {
                topImage?.visibility = View.GONE
            }

            container.rightIcon?.let {
                ViewUtils2.bindIconData(topRightIcon, it)
            } ?: run {
                topRightIcon?.visibility = View.GONE
            }
        } else {
            topContainer?.visibility = View.GONE
        }
    }

    /**
     * Lays content out behind the status bar, then makes the bar transparent. Each part has its
     * own try, so a failure in the first still lets the colour be set, and every failure is only
     * logged.
     */
    protected fun makeStatusBarTransparent() {
        try {
            this.getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            val provider = AtomicLibGlobals.provider
            provider?.logException(e)
        }
        try {
            val color: Int =
                ResourceUtils.getColor(R.color.color_transparent)
            this.getWindow().setStatusBarColor(color)
        } catch (e: java.lang.Exception) {
            try {
                AtomicLibGlobals.logThrowable(e)
            } catch (e1: java.lang.Exception) {
                val provider = AtomicLibGlobals.provider
                provider?.logException(e1)
            }
        }
    }

    internal var currentIndexCollection = 0
    /**
     * Wraps the stories of the collection at index with the wrapper's orientation. An index
     * outside the list yields null stories rather than an exception.
     */
    override fun getVibesList(index: Int): ZVibesList {
        storiesNetworkData = collections.getOrNull(index)?.stories
        return ZVibesList(storiesNetworkData, piggybackWrapper?.orientation)
    }

    /**
     * Number of horizontal stories, or 0 when there is no wrapper.
     */
    override fun getStoryCount(): Int {
        return piggybackWrapper?.storiesData?.size ?: 0
    }

    /**
     * Resumes the current collection's playback only when no fragment tagged GenericBottomSheetV2
     * or GenericFormBottomSheet is still added. If several fragments share a tag, the last one in
     * the list decides.
     */
    override fun onSheetDismissed() {
        var isGenericV1Opened = false
        var isGenericFormOpened = false
        for (i in 0..<supportFragmentManager.fragments.size) {
            if (supportFragmentManager.fragments[i].tag == "GenericBottomSheetV2") {
                isGenericV1Opened = supportFragmentManager.fragments[i].isAdded
            }
            if (supportFragmentManager.fragments[i].tag == "GenericFormBottomSheet") {
                isGenericFormOpened = supportFragmentManager.fragments[i].isAdded
            }
        }
        val currentFragment = findCollectionFragment()

        if (!isGenericV1Opened && !isGenericFormOpened &&
            currentFragment is ZStoriesParentFragment
        ) {
            currentFragment.resumePlayback()
        }
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        sheetCollapsible = autoPlay
    }

    /**
     * Same resume rule as onSheetDismissed, but only a GenericBottomSheetV2 fragment blocks it.
     */
    override fun onSheetClosed() {
        var isFormV1Open = false
        for (i in 0..<supportFragmentManager.fragments.size) {
            val tag = if (supportFragmentManager.fragments.getOrNull(i) != null){
                supportFragmentManager.fragments[i].tag
            } else null
            if (tag == "GenericBottomSheetV2")
                isFormV1Open = supportFragmentManager.fragments[i].isAdded
        }
        val currentFragment = findCollectionFragment()
        if (!isFormV1Open && currentFragment is ZStoriesParentFragment) {
            (currentFragment as? ZStoriesParentFragment)?.resumePlayback()
        }
    }

    /**
     * The listener callbacks from here to setSwipeEnabled take no action; getCartLocationData
     * always returns null and sheet height is never fixed.
     */
    override fun onActionItemClicked2(clickAction: ActionItemData) {}

    override fun getCartLocationData(bottomStickySnippetData: BottomStickySnippetData): CartLocationData? {
        return null
    }

    override fun shouldFixSheetHeight(): Boolean = false

    override fun onSheetExpanded() {}

    override fun onHeightChanged(height: Int) {}

    override fun onSheetEvent() {}

    override fun onActionItemClicked(actionItemData: ActionItemData) {}

    override fun onSheetStateChanged(newState: Int) {}

    /**
     * Shows or hides the close icon, which is the only control changed by this flag.
     */
    override fun setSwipeEnabled(enabled: Boolean) {
        if (enabled) {
            topRightIcon?.visibility = View.VISIBLE
        } else {
            topRightIcon?.visibility = View.GONE
        }
    }

    /**
     * Shows the swipe-up hint with its optional icon and markdown title in white at size 14, then
     * starts count * 2 bounce steps. Nothing animates if viewPager2 or the hint layout is null.
     */
    override fun onSwipeUpProgress(
        swipeUpContainerData: SwipeUpContainerData,
        count: Int,
        duration: Float,
    ) {
        // Converts seconds to whole milliseconds by truncation: 0.5 becomes 500 and 0.3333 becomes
        // 333.
        val duration = (duration * 1000).toInt()
        swipeCancelled = false
        bottomSwipeUpLayout?.visibility = View.VISIBLE
        swipeUpContainerData.icon?.let { bindIconData ->
            swipeUpIcon?.visibility = View.VISIBLE
            swipeUpIcon?.let { ViewUtils2.bindIconData(it, bindIconData) }
            swipeUpIcon?.gravity = Gravity.CENTER
        } ?: run {
            swipeUpIcon?.visibility = View.GONE
        }

        swipeUpContainerData.titleData?.let { titleData ->
            swipeUpText?.visibility = View.VISIBLE

            swipeUpText?.let {
                ViewUtils2.bindMarkdownTextWithDefaults(
                    it,
                    ZTextData.create(
                        size = 14,
                        textData = titleData,
                        textColor = R.color.sushi_white
                    )
                )
            }
        } ?: run {
            swipeUpText?.visibility = View.GONE
        }


        viewPager2?.let {
            bottomSwipeUpLayout?.let { it1 -> animateSwipeHint(it, it1, duration.toLong(), -300f, count * 2, 200f) }
        }
    }

    /**
     * Indexes the list directly, so an index outside storiesData throws.
     */
    override fun getPiggybackData(index: Int): ZStoryPiggybackData {
        return piggybackWrapper!!.storiesData[index]
    }

    /**
     * Finds the vertical-mode fragment whose current story id equals the id of the first story of
     * collection currentIndexCollection. It returns null when that collection, story or id is
     * missing, or when the page data is not ZStoryType4Data.
     */
    private fun findCollectionFragment(): StoryController? {
        val firstStory = collections.getOrNull(currentIndexCollection)?.stories?.getOrNull(0)
        val pageId = (firstStory?.storyPageData as? ZStoryType4Data)?.id ?: return null
        return supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
            if (f is StoryController && f.getCurrentStoryId() == pageId) f else null
        }
    }

    /**
     * Horizontal-mode counterpart: matches the fragment whose story id equals the storyId at
     * currentIndex.
     */
    fun findCurrentStoryFragment(): StoryController? {
        val storyId = piggybackWrapper?.storiesData?.getOrNull(currentIndex)?.storyId ?: return null
        return supportFragmentManager.fragments.firstNotNullOfOrNull { fragment ->
            val matchedFragment = if (fragment is StoryController && fragment.getStoryId() == storyId) {
                fragment
            } else {
                null
            }
            matchedFragment
        }
    }

    /**
     * Lets the horizontal story fragment react before super closes the screen, then plays a
     * slide-down exit.
     */
    override fun onBackPressed() {
        findCurrentStoryFragment()?.onDismiss()

        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * Wires the views, then sets up either the vertical paged mode or the horizontal bottom-sheet
     * mode, followed by the close and retry handlers shared by both.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        val backgroundColor = resources.getColor(android.R.color.black)
        val drawable = ColorDrawable(backgroundColor)
        window.setBackgroundDrawable(drawable)

        setContentView(R.layout.activity_z_stories)

        StatusBarUtils.clearLightStatusBar(this@ZStoriesActivity)

        val bundle = intent?.getBundleExtra("bundle_lockdown_piggy_back_data")
        val lockdownStoryPiggybackData = bundle?.getSerializable(
            "lockdown_piggy_back_data"
        ) as? ZStoriesPiggybackWrapper

        piggybackWrapper = lockdownStoryPiggybackData
        // finish() only schedules closing; onCreate keeps running with a null wrapper, whose
        // orientation check below fails and so leads into the horizontal branch.
        if (piggybackWrapper == null) finish()

        storiesPager = findViewById<ViewPagerCustomDuration?>(R.id.storiesContainer)
        topRightIcon = findViewById<ZIconFontTextView?>(R.id.top_right_icon)
        topImage = findViewById<ZRoundedImageView?>(R.id.top_image)
        topContainer = findViewById<FrameLayout?>(R.id.fl_top_container)
        viewPager2 = findViewById<ViewPager2?>(R.id.view_pager_2)
        shimmerLayout = findViewById<ConstraintLayout?>(R.id.type_4_shimmer)
        retryContainer = findViewById<LinearLayout?>(R.id.retryContainer)
        swipeUpText = findViewById<ZTextView?>(R.id.swipe_up_text)
        swipeUpIcon = findViewById<ZIconFontTextView?>(R.id.swipe_up_icon)
        bottomSwipeUpLayout = findViewById<LinearLayout?>(R.id.bottom_swipe_up_layout)
        retryButton = findViewById<ZButton?>(R.id.retryButton)
        errorText = findViewById<ZTextView?>(R.id.errorText)



        if (piggybackWrapper?.orientation == "vertical") {
            shimmerLayout?.visibility = View.VISIBLE
            makeStatusBarTransparent()
            piggybackWrapper?.let { wrapper ->
                val currentIndex = wrapper.currentIndex
                // The commonsKitTag, or an empty string when it is absent, is the repository's
                // first argument.
                val api = commonsKitTag.orEmpty()
                viewModel = ZStoriesViewModel(
                    repository = ZStoriesRepository(
                        api,
                        ZStoriesDataFetcher(),
                        ZStoriesDb.getInstance(this@ZStoriesActivity).getZStoriesDao()
                    ),
                    piggybackData = piggybackWrapper?.storiesData?.getOrNull(currentIndex)
                )
                requestStoryData()
            }
            // Loading and error screens appear only while no collection is loaded; later paging
            // failures leave the pages shown.
            viewModel?.vibesLiveData?.observe(this) { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {

                        val data = resource.data
                        when (state) {
                            State.LOAD_MORE -> {
                                data?.storyCollections?.let { moreCollections ->
                                    val insertPosition = collections.size
                                    collections.addAll(moreCollections)
                                    adapter?.notifyItemRangeInserted(insertPosition, moreCollections.size)
                                }
                            }
                            State.LOAD_PREVIOUS -> {
                                data?.storyCollections?.let { newCollections ->
                                    val insertPosition = 0
                                    // Prepending moves every loaded page down by
                                    // newCollections.size. currentIndexCollection is not changed
                                    // here.
                                    collections.addAll(insertPosition, newCollections)
                                    // Smooth update: just insert the new items
                                    adapter?.notifyItemRangeInserted(insertPosition, newCollections.size)
                                }
                            }
                            // The first success creates the adapter and switches from the
                            // horizontal pager to the vertical ViewPager2.
                            State.INITIAL -> {
                                shimmerLayout?.visibility = View.GONE
                                retryContainer?.visibility = View.GONE
                                data?.storyCollections?.let {
                                    collections.addAll(it)
                                    adapter = StoriesVibesPagerAdapter(
                                        fm = this,
                                        pagerAdapterCommunicator = this
                                    )
                                    viewPager2?.setPageTransformer(null)
                                    // Keeps one page on each side of the visible one alive.
                                    viewPager2?.offscreenPageLimit = 1
                                    viewPager2?.setAdapter(adapter)
                                    viewPager2?.registerOnPageChangeCallback(StoryActivityPageCallback(this@ZStoriesActivity))
                                    storiesPager?.visibility = View.GONE
                                    topContainer?.visibility = View.VISIBLE
                                    viewPager2?.visibility = View.VISIBLE
                                    viewPager2?.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                                }
                                val apiCall = data?.nextApiCallCounter
                                apiCall?.let {
                                }
                                bindTopContainer(data?.topContainer)
                            }
                        }
                        // Updated after every success, including paging responses, so a page with
                        // no more data in a direction stops further loads that way.
                        hasMore = data?.hasMore ?: false
                        hasPrevious = data?.hasPrevious ?: false
                    }

                    Resource.Status.ERROR -> {
                        // An error before any data replaces the shimmer with the retry screen and
                        // keeps the close icon visible.
                        if (collections.size == 0) {
                            shimmerLayout?.visibility = View.GONE
                            retryContainer?.visibility = View.VISIBLE
                            topContainer?.visibility = View.VISIBLE
                            topImage?.visibility = View.GONE
                            topRightIcon?.visibility = View.VISIBLE
                            errorText?.text = resource.message
                        }
                    }

                    Resource.Status.LOADING -> {
                        if (collections.size == 0) {
                            shimmerLayout?.visibility = View.VISIBLE
                            retryContainer?.visibility = View.GONE
                            topContainer?.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // Horizontal mode: the wrapper's stories are paged directly, with no network request.
            try {
                val color: Int =
                    ResourceUtils.getColor(R.color.color_transparent)
                this.getWindow().setStatusBarColor(color)
            } catch (e: java.lang.Exception) {
                try {
                    AtomicLibGlobals.logThrowable(e)
                } catch (e1: java.lang.Exception) {
                    val provider = AtomicLibGlobals.provider
                    provider?.logException(e1)
                }
            }

            this.storiesPager = findViewById<ViewPagerCustomDuration?>(R.id.storiesContainer)

            val pagerAdapter = StoriesPiggybackPagerAdapter(
                supportFragmentManager,
                pagerAdapterCommunicator = this
            )
            this.storiesPager?.setOffscreenPageLimit(1)
            storiesPager?.setPageTransformer(true, CubeOutTransformer())
            this.storiesPager?.setScrollDurationFactor(1.5)
            this.storiesPager?.setAdapter(pagerAdapter)
            // The start page is set before the page listener is added, so that listener is not
            // told about the first jump.
            this.storiesPager?.setCurrentItem(piggybackWrapper?.currentIndex ?: 0)
            currentIndex = piggybackWrapper?.currentIndex ?: 0
            this.storiesPager?.addOnPageChangeListener(StoryPageChangeListener(this))

            val sheetLayout = storiesPager

            // The horizontal pager works as a bottom sheet that closes the screen when dragged
            // down far enough.
            if (bottomSheetBehavior == null) {
                bottomSheetBehavior = ViewPagerBottomSheetBehavior.from<ViewGroup>(sheetLayout!!)
                bottomSheetBehavior?.apply {
                    this.hideable = true
                    callback = object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // Below 0.2 of the sheet's offset, the screen closes after notifying
                            // the story fragment: 0.1 closes and 0.5 snaps back. The expand
                            // request is repeated after 100 ms.
                            if (slideOffset < 0.2f) {
                                findCurrentStoryFragment()?.onDismiss()
                                bottomSheetBehavior?.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN)

                                lifecycleScope.launch {
                                    finish()
                                }
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                            } else {
                                bottomSheetBehavior?.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED)

                                lifecycleScope.launch {
                                    delay(100)
                                    bottomSheetBehavior?.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED)
                                }
                            }
                        }

                        // When sheetCollapsible is true, a drag start is immediately undone by
                        // expanding the sheet again.
                        override fun onStateChanged(newState: Int, bottomSheet: View) {
                            if (newState == ViewPagerBottomSheetBehavior.STATE_DRAGGING &&
                                sheetCollapsible
                            ) {
                                this@apply.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED)
                            }
                        }
                    }
                    // Expand sheet
                    setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }

        // Notifies the fragment for the active mode before closing.
        topRightIcon?.setOnClickListener {
            piggybackWrapper?.let {
                if (it.orientation == "vertical") {
                    findCollectionFragment()?.onDismiss()
                } else {
                    findCurrentStoryFragment()?.onDismiss()
                }
            }
            finish()
        }

        // Retry shows the shimmer and repeats the first request; `state` is left as it was.
        retryButton?.setOnClickListener(View.OnClickListener {
            shimmerLayout?.visibility = View.VISIBLE
            retryContainer?.visibility = View.GONE
            requestStoryData()
        })
    }

    /**
     * First-load request: the first story's postBackParams and deeplink params, with no
     * request_type added. Only vertical mode creates a view model, so in horizontal mode this does
     * nothing.
     */
    private fun requestStoryData() {
        viewModel?.repository?.callApi(
            piggybackWrapper?.storiesData?.getOrNull(0)?.postBackParams,
            @Suppress("UNCHECKED_CAST") (piggybackWrapper?.storiesData?.getOrNull(0)?.deeplinkParamsMap as Map<String, Any>?),
            piggybackWrapper?.storiesData?.getOrNull(0)?.apiCallActionData
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the vertical pager reference, so getCurrentStoryIndex and moveToStory do nothing
        // after destroy.
        viewPager2 = null
    }

    /**
     * Position in the vertical pager, or null when it is absent.
     */
    override fun getCurrentStoryIndex(): Int? {
        return viewPager2?.currentItem
    }

    /**
     * Only vertical mode moves, and only while the pager exists.
     */
    override fun moveToStory(index: Int) {
        if (piggybackWrapper?.orientation == "vertical") {
            if (viewPager2?.currentItem != null) {
                viewPager2?.setCurrentItem(index, true)
            }
        }
    }
    /**
     * Returns the number of loaded collections, not a page position.
     */
    override fun getCurrentIndex(): Int {
        return collections.size
    }
    /**
     * Always null here.
     */
    override fun getCommonsKitTagHolder(): BaseCommonsInterface? {
        return null
    }
}
