/*
 * Shows one story group as a full-screen page: one progress bar per story, the current story's
 * texts, image, gradient and bottom items, and tap areas at the sides. piggybackData holds the
 * whole group, and currentIndex points at the story on screen. onViewCreated caches the views, and
 * onActivityCreated (which Android runs after it) wires the list and starts the first load. Loads
 * read the stored story state through the parent StoryController on an IO coroutine, then rebuild
 * the bars and call bindStoryData on the main thread. bindStoryData starts the bar animator, whose
 * end callback saves progress and binds the next or previous story, or hands control back to the
 * parent after the last one.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.views.customViews.ViewLongClickListener
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.android.zcommons.utils.ui.CommonsSnippetInteractionProvider
import com.zomato.android.zcommons.zStories.data.ZStoryType1Data
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.SnippetUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZStoryFragmentType1: BaseCommonsKitFragment(), StoryEventListener {

    /**
     * Position of the story on screen within piggybackData.stories. It starts at -1, is first set
     * from the "position" argument and is then replaced by the stored index or DEFAULT_INDEX; the
     * end callback refuses to move while it is -1.
     */
    private var currentIndex: Int = -1
    private var adapter: UniversalAdapter? = null
    /**
     * Never reassigned in this class, so the bar's runnable is always posted once an animator is
     * built.
     */
    private var autoStartProgress: Boolean = true
    private var storyType1Data: ZStoryType1Data? = null
    private var piggybackData: ZStoryTypePiggybackData? = null
    /**
     * At most one animator is kept; bindStoryData cancels the old one before building the next.
     */
    var progressAnimator: ObjectAnimator? = null
    /**
     * Set just before a deliberate cancel. The cancel callback then resets the bar to 0, and the
     * end callback returns early and clears it instead of moving on.
     */
    private var wasCancelled: Boolean = false
    /**
     * Read in the end callback; when set, a finished bar moves to the next story just like a
     * normal finish.
     */
    private var isStoryAdvancing: Boolean = false
    /**
     * Makes the cancel callback reset the bar and the end callback step back one story; the rewind
     * branch clears it.
     */
    private var isRewinding: Boolean = false
    /**
     * When true, the next ACTION_UP seen by touchListener resumes a paused animator and clears
     * this flag.
     */
    var isPausedByTouch: Boolean = false
    /**
     * Story state the tap areas set (paused, not playing) before they cancel the progress animator.
     */
    var isPaused: Boolean = false
    var isPlaying: Boolean = false

    private var bottomTextView: ZTextView? = null
    private var containerLayout: ConstraintLayout? = null
    private var descriptionView: ZTextView? = null
    private var itemsRecyclerView: ZTouchInterceptRecyclerView? = null
    private var leftIconView: ZIconFontTextView? = null
    private var leftTapArea: View? = null
    private var profileImageView: ZCircularImageView? = null
    private var progressContainer: LinearLayout? = null
    private var rightTapArea: View? = null
    private var subtitleView: ZTextView? = null
    private var titleView: ZTextView? = null

    /**
     * No host is supplied, so callers of the base class always get null here.
     */
    override val commonsKitHost: BaseCommonsInterface? get() {
        return null
    }

    override fun onDismiss() {}

    /**
     * Only a running animator is cancelled. The flag is raised first because Android calls
     * onAnimationCancel and then onAnimationEnd, and both read it.
     */
    override fun onSwipeComplete() {
        val animator = progressAnimator
        if (animator != null && animator.isRunning) {
            wasCancelled = true
            progressAnimator?.cancel()
        }
    }

    /**
     * true reloads the stored position and rebinds with the timer running; false behaves like
     * onSwipeComplete and stops the running bar.
     */
    override fun setProgressPaused(shouldPlay: Boolean) {
        if(shouldPlay) {
            val storyDataLocal = piggybackData
            if(storyDataLocal == null) {
                return
            }
            this.piggybackData = storyDataLocal
            scope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher; the !! throws if the group has no parentStoryId.
                val story = (parentFragment as? StoryController)?.getStoryFromDb(piggybackData?.parentStoryId!!)
                // A stored, unwatched story resumes where it stopped (for example, stored index 2
                // gives currentIndex 2). A watched or missing story restarts at 0.
                currentIndex = if(story != null && !story.isWatched)
                    story.currentStoryIndex
                else
                    DEFAULT_INDEX
                val storyPageData = storyDataLocal.stories?.get(currentIndex)?.storyPageData
                val localData = storyPageData as? ZStoryType1Data
                // A page that is not ZStoryType1Data leaves the current views untouched.
                if(localData == null) {
                    return@launch
                }
                // Views may only be touched on the main thread, so all rebuilding happens inside
                // this block.
                withContext(Dispatchers.Main) {
                    storyType1Data = localData
                    val trackingData = localData
                    val provider = AtomicLibGlobals.provider?.trackingProvider
                    if(provider != null) {
                        provider.trackEventWithDetails(trackingData)
                    }
                    // Bars are rebuilt from scratch on each load so that their count always equals
                    // the number of stories.
                    progressContainer?.removeAllViews()
                    storyDataLocal.stories!!.forEachIndexed { i, _ ->
                        val progressView = layoutInflater.inflate(
                            R.layout.zstory_progress_view,
                            progressContainer,
                            false
                        ) as? ProgressBar
                        (progressView?.progressDrawable as? LayerDrawable)?.getDrawable(1)?.setColorFilter(
                            ResourceUtils.a(R.color.color_white_trans_eighty),
                            PorterDuff.Mode.SRC_IN
                        )
                        // A width of 0 with weight 1 shares the row equally. With 4 stories each
                        // bar gets a quarter of the width, minus the right gaps.
                        val layoutParams = LinearLayout.LayoutParams(
                            0,
                            ResourceUtils.h(R.dimen.size_6),
                            1.0f
                        )
                        // Every bar except the last one gets a gap on its right
                        if(i < (storyDataLocal.stories!!.size - 1)) {
                            layoutParams.setMargins(
                                0,
                                0,
                                ResourceUtils.h(R.dimen.sushi_spacing_nano),
                                0
                            )
                        } else {
                            layoutParams.setMargins(0, 0, 0, 0)
                        }
                        progressView?.layoutParams = layoutParams
                        // Bars before the current one are drawn full. With currentIndex 2, bars 0
                        // and 1 are full, bar 2 is animated by bindStoryData, and later bars stay
                        // empty.
                        if(progressView != null && i < currentIndex) {
                            progressView.setProgress(1000000)
                        }
                        progressContainer?.addView(progressView)
                    }
                    // Always starts the timer here, unlike the first load, which follows the
                    // should_start_timer argument.
                    bindStoryData(
                        localData,
                        true
                    )
                }
            }
            return
        }
        onSwipeComplete()
    }

    // Watched parent story ids are kept as one '#'-separated preference value.
    fun saveWatchedStory() {
        // Example: a stored "a#b" with id "c" becomes "a#b#c"; with id "b" nothing is written; an
        // empty value becomes just "c". The !! throws when there is no piggyback data or id.
        val watchedStories = BasePreferencesManager.f(
            "watched_stories_catch",
            ""
        )
        var parentStoryId: String? = null
        if (watchedStories.isEmpty()) {
            parentStoryId = this.piggybackData?.parentStoryId!!
        } else if (!watchedStories.split("#").contains(this.piggybackData?.parentStoryId!!)) {
            parentStoryId = watchedStories + "#" + this.piggybackData?.parentStoryId!!
        }
        // parentStoryId stays null when the id is already listed, and in that case nothing is
        // written.
        if (parentStoryId != null) {
            BasePreferencesManager.l("watched_stories_catch", parentStoryId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a first value: the coroutine below replaces it with the stored or default index.
        currentIndex = arguments?.getInt("position") ?: 0
        val piggybackDataLocal = arguments?.getSerializable("zstory_type_1_data") as? ZStoryTypePiggybackData
        val shouldStartTimer = arguments?.getBoolean("should_start_timer") ?: false
        // Renderers tag snippet interactions with the story type 1 source key so that clicks can
        // be told apart from other screens.
        val updateAdapter = RendererUtils.getViewRenderers(
            CommonsSnippetInteractionProvider(
                commonsKitTag,
                requireActivity(),
                "key_interaction_source_story_type_1"
            ))
        adapter = UniversalAdapter(updateAdapter)
        // Removes every existing decoration so that the single spacing decoration added below
        // doesn't stack if this runs again on the same view.
        while(true) {
            val itemCount = itemsRecyclerView?.itemDecorationCount
            if((itemCount ?: 0) <= 0) {
                break
            }
            itemsRecyclerView?.removeItemDecorationAt(0)
        }
        // The span logic reads items through the adapter; adapter!! is safe to call only because
        // the adapter is assigned a few lines above.
        itemsRecyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
                requireContext(),
            itemAtPositionProvider = object : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
                override fun getItemAtPosition(position: Int): Any? {
                    return adapter!!.getItemOrNull(position)
                }
            }
        ).apply {
            recycleChildrenOnDetach = true
        }
        itemsRecyclerView?.setHasFixedSize(true)
        // The adapter gets a pool of its own rather than one shared with other lists.
        adapter?.setRecyclerViewPool(RecyclerView.RecycledViewPool())
        itemsRecyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    CommonsHomeSpacingConfigurationProvider(
                        ResourceUtils.i(R.dimen.snippets_between_spacing),
                        adapter!!
                    )
                )
        )
        itemsRecyclerView?.setAdapter(adapter)
        // Both sides share the same long-click and touch listeners; the different tap actions are
        // set in bindStoryData.
        leftTapArea?.setOnLongClickListener(longClickListener)
        leftTapArea?.setOnTouchListener(touchListener)
        rightTapArea?.setOnLongClickListener(longClickListener)
        rightTapArea?.setOnTouchListener(touchListener)
        // Without the serialized group argument no bars are built and nothing is bound.
        piggybackDataLocal?.let { data ->
            this.piggybackData = data
            scope.launch(Dispatchers.IO) {
                val story = (parentFragment as? StoryController)?.getStoryFromDb(piggybackData?.parentStoryId!!)
                currentIndex = if(story != null && !story.isWatched)
                    story.currentStoryIndex
                else
                    DEFAULT_INDEX
                val storyPageData = data.stories?.get(currentIndex)?.storyPageData
                val localData = storyPageData as? ZStoryType1Data
                if(localData == null) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    storyType1Data = localData
                    val trackingData = localData
                    val provider = AtomicLibGlobals.provider?.trackingProvider
                    if(provider != null) {
                        provider.trackEventWithDetails(trackingData)
                    }
                    progressContainer?.removeAllViews()
                    data.stories!!.forEachIndexed { i, _ ->
                        val progressView = layoutInflater.inflate(
                            R.layout.zstory_progress_view,
                            progressContainer,
                            false
                        ) as? ProgressBar
                        (progressView?.progressDrawable as? LayerDrawable)?.getDrawable(1)?.setColorFilter(
                            ResourceUtils.a(R.color.color_white_trans_eighty),
                            PorterDuff.Mode.SRC_IN
                        )
                        val layoutParams = LinearLayout.LayoutParams(
                            0,
                            ResourceUtils.h(R.dimen.size_6),
                            1.0f
                        )
                        // Every bar except the last one gets a gap on its right
                        if(i < (data.stories!!.size - 1)) {
                            layoutParams.setMargins(
                                0,
                                0,
                                ResourceUtils.h(R.dimen.sushi_spacing_nano),
                                0
                            )
                        } else {
                            layoutParams.setMargins(0, 0, 0, 0)
                        }
                        progressView?.layoutParams = layoutParams
                        if(progressView != null && i < currentIndex) {
                            progressView.setProgress(1000000)
                        }
                        progressContainer?.addView(progressView)
                    }
                    bindStoryData(
                        localData,
                        shouldStartTimer
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_story_type1,
            parent,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched on scope, including pending loads and progress saves,
        // so that none of them binds views after the fragment is gone.
        job.cancel(null)
    }

    /**
     * View references are cached here because onActivityCreated and the coroutines read them
     * later; any that are missing stay null and their uses are skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomText = view.findViewById<ZTextView?>(R.id.bottomText)
        this.bottomTextView = bottomText
        val container = view.findViewById<ConstraintLayout?>(R.id.container)
        this.containerLayout = container
        val description = view.findViewById<ZTextView?>(R.id.description)
        this.descriptionView = description
        val items = view.findViewById<ZTouchInterceptRecyclerView?>(R.id.items)
        this.itemsRecyclerView = items
        val leftIcon = view.findViewById<ZIconFontTextView?>(R.id.leftIcon)
        this.leftIconView = leftIcon
        val leftTapView = view.findViewById<View?>(R.id.leftTapView)
        this.leftTapArea = leftTapView
        val profileImage = view.findViewById<ZCircularImageView?>(R.id.profileImage)
        this.profileImageView = profileImage
        val progressContainerView = view.findViewById<LinearLayout?>(R.id.progressContainer)
        this.progressContainer = progressContainerView
        val rightTapView = view.findViewById<View?>(R.id.rightTapView)
        this.rightTapArea = rightTapView
        val subtitle = view.findViewById<ZTextView?>(R.id.subtitle)
        this.subtitleView = subtitle
        val title = view.findViewById<ZTextView?>(R.id.title)
        this.titleView = title
    }

    /**
     * Binds one story page and, when asked, builds and queues the progress animator for the bar at
     * currentIndex. It returns early for null data or a finishing activity.
     */
    private fun bindStoryData(data: ZStoryType1Data?, shouldStartTimer: Boolean) {
        if(data == null) {
            return
        }
        val activity = activity
        if(activity != null && activity.isFinishing) {
            return
        }
        val localPosition = currentIndex
        val storyCount = piggybackData?.stories?.size ?: 0
        // The group is saved as watched as soon as its last story is bound, not when that story's
        // bar ends. For example, with 5 stories this happens at index 4.
        if(localPosition == storyCount - 1) {
            saveWatchedStory()
        }
        if(shouldStartTimer) {
            val progressView = progressContainer?.getChildAt(currentIndex)
            if(progressView != null) {
                // Cancelling a running animator fires its listener's cancel and end callbacks, so
                // the flags at that moment decide what happens to the old bar.
                progressAnimator?.cancel()
                // ObjectAnimator drives the bar through setProgress; the same 1000000 value marks
                // a bar full elsewhere.
                progressAnimator = ObjectAnimator.ofInt(progressView, "progress", 0, 1000000)
                // Duration is in seconds: 5 gives 5000 ms, and a null duration gives 0 ms.
                progressAnimator?.setDuration((data.duration ?: 0L) *  1000)
                // The bar starts slowly and speeds up towards the end.
                progressAnimator?.setInterpolator(AccelerateInterpolator())
                progressAnimator?.addListener(object : Animator.AnimatorListener {
                    // Runs both after a natural finish and after any cancel, so the flags select
                    // the branch.
                    override fun onAnimationEnd(animation: Animator) {
                        if(activity != null) {
                            val activeActivity = activity
                            if(!(activeActivity?.isFinishing == true)) {
                                // A deliberate cancel stops here and clears the flag, unless
                                // isStoryAdvancing and isRewinding are both set.
                                if(wasCancelled && (!isStoryAdvancing || !isRewinding)) {
                                    wasCancelled = false
                                    return
                                }
                                if(isStoryAdvancing) {
                                    isStoryAdvancing = true
                                    val positionHasValidData = currentIndex != -1
                                    val newPosition = currentIndex + 1
                                    val storyCount = piggybackData?.stories?.size ?: 0
                                    // Example: with 3 stories, index 1 moves to 2, while index 2
                                    // gives 3, which is not below 3, so the group is finished.
                                    if(positionHasValidData && newPosition < storyCount) {
                                        currentIndex++
                                        if(getContext() != null) {
                                            // The new index is saved first, then the page is
                                            // rebound on the main thread; an index past the list
                                            // yields null, and bindStoryData ignores it.
                                            scope.launch(Dispatchers.IO) {
                                                (parentFragment as? StoryController)?.saveStoryProgress(currentIndex, piggybackData?.parentStoryId!!)
                                                withContext(Dispatchers.Main) {
                                                    val storyPageData = piggybackData?.stories?.let { stories ->
                                                        ListUtils2.getItemOrNull(currentIndex, stories)
                                                    }?.storyPageData
                                                    val localData = storyPageData as? ZStoryType1Data
                                                    bindStoryData(localData, true)
                                                }
                                            }
                                        }
                                        return
                                    }
                                    // After the last story the group is marked watched, the parent
                                    // refetches it, and the parent is told to pause.
                                    saveWatchedStory()
                                    scope.launch(Dispatchers.IO) {
                                        (parentFragment as? StoryController)?.fetchStory(piggybackData?.parentStoryId!!)
                                    }
                                    (parentFragment as? StoryController)?.setPaused(true)
                                    return
                                }
                                // Steps back one story. At index 0 there is nothing to rewind to,
                                // so the parent gets setPaused(false) instead.
                                if(isRewinding) {
                                    isRewinding = false
                                    val positionHasValidData = (currentIndex != -1)
                                    val newPosition = (currentIndex - 1)
                                    if(positionHasValidData && newPosition >= 0) {
                                        currentIndex--
                                        if(getContext() != null) {
                                            scope.launch(Dispatchers.IO) {
                                                (parentFragment as? StoryController)?.saveStoryProgress(currentIndex, piggybackData?.parentStoryId!!)
                                                withContext(Dispatchers.Main) {
                                                    val storyPageData = piggybackData?.stories?.let { stories ->
                                                        ListUtils2.getItemOrNull(currentIndex, stories)
                                                    }?.storyPageData
                                                    val localData = storyPageData as? ZStoryType1Data
                                                    bindStoryData(localData, true)
                                                }
                                            }
                                        }
                                        return
                                    }
                                    (parentFragment as? StoryController)?.setPaused(false)
                                    return
                                }
                                // Normal finish: same forward step as above, and the group is
                                // handed to the parent after the last story.
                                val positionHasValidData = (currentIndex != -1)
                                val newPosition = (currentIndex + 1)
                                val storyCount = piggybackData?.stories?.size ?: 0
                                if(positionHasValidData && newPosition < storyCount) {
                                    currentIndex++
                                    if(getContext() != null) {
                                        scope.launch(Dispatchers.IO) {
                                            (parentFragment as? StoryController)?.saveStoryProgress(currentIndex, piggybackData?.parentStoryId!!)
                                            withContext(Dispatchers.Main) {
                                                val storyPageData = piggybackData?.stories?.let { stories ->
                                                    ListUtils2.getItemOrNull(currentIndex, stories)
                                                }?.storyPageData
                                                val localData = storyPageData as? ZStoryType1Data
                                                bindStoryData(localData, true)
                                            }
                                        }
                                    }
                                    return
                                }
                                saveWatchedStory()
                                scope.launch(Dispatchers.IO) {
                                    (parentFragment as? StoryController)?.fetchStory(piggybackData?.parentStoryId!!)
                                }
                                (parentFragment as? StoryController)?.setPaused(true)
                            }
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                    // A pause or a rewind resets the bar; any other cancel marks it complete.
                    override fun onAnimationCancel(animation: Animator) {
                        // The captured child view is cast back so that its progress can be set
                        // directly.
                        val linearProgressBar = progressView as? ProgressBar
                        // Example: after onSwipeComplete the bar drops to 0; a cancel from
                        // bindStoryData with no flags set leaves it full.
                        if (wasCancelled || isRewinding) {
                            if(linearProgressBar != null) {
                                linearProgressBar.setProgress(0)
                            }
                        } else if(linearProgressBar != null) {
                            linearProgressBar.setProgress(1000000)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                // The runnable is posted to the bar, so it runs on a later main-loop pass rather
                // than inside this bind.
                if(autoStartProgress) {
                    progressView.post(ImageCornerRunnable(this, 15))
                }
            }
        }
        val container = containerLayout
        if(container != null) {
            // Without a context or a gradient the container has no background at all, rather than
            // keeping the previous story's one.
            container.background =
                if(getContext() == null || data.gradient == null) {
                    null
                } else {
                    data.gradient!!.getLinearGradientColorDrawable(requireContext())
                }
        }
        ViewUtils.loadImageWithAspect(
            profileImageView,
            data.image
        )
        leftIconView?.text = ResourceUtils.m(R.string.icon_font_double_quote_up)
        // The four texts come from title, subtitle1, subtitle2 and footer; only the footer has no
        // explicit colour.
        ViewUtils.bindTextOrHide(
            titleView,
            ZTextData.Companion.create(
                37,
                data.title,
                textColor = R.color.sushi_white
            )
        )
        ViewUtils.bindTextOrHide(
            subtitleView,
            ZTextData.Companion.create(
                23,
                data.subtitle1,
                textColor = R.color.color_white_trans_forty
            )
        )
        ViewUtils.bindTextOrHide(
            descriptionView,
            ZTextData.Companion.create(
                25,
                data.subtitle2,
                textColor = R.color.sushi_white
            )
        )
        ViewUtils.bindTextOrHide(
            bottomTextView,
            ZTextData.Companion.create(
                32,
                data.footer
            )
        )
        val list = data.bottomItems
        val provider = com.zomato.ui.lib.init.providers.AnalyticsProvider.get()
        // Bottom items are turned into list data through AnalyticsProvider. If that provider is
        // missing, or it returns null, the adapter keeps its previous items.
        val updateAdapter = if(provider == null) {
            null
        } else {
            provider.buildSnippetRvData(list, false, null, null, null, false, null, null, null) }
        if(updateAdapter != null) {
            adapter?.replaceItems(updateAdapter)
        }
        // Click listeners are replaced on every bind, so each story gets a new pair.
        leftTapArea?.setOnClickListener(CartClickListener(this, 28))
        rightTapArea?.setOnClickListener(ClickActionListener(this, 21))
    }

    companion object {

        /**
         * Start position used when the stored story is missing or already watched.
         */
        const val DEFAULT_INDEX: Int = 0

    }

    private var longClickListener: ViewLongClickListener = ViewLongClickListener(this, 1)
    /**
     * With a SupervisorJob a failing coroutine doesn't cancel its siblings; onDestroy cancels them
     * all through this job.
     */
    private val job = SupervisorJob()
    /**
     * Defaults to the main dispatcher; loads switch to IO explicitly.
     */
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + this.job
    )

    // Resumes the progress animation once the touch that paused it ends.
    private val touchListener = object : View.OnTouchListener {
        // The event is first passed to the view, and false is returned so that the long-click
        // listener still sees the touch. Only an ACTION_UP that follows a touch pause resumes the
        // animator.
        override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
            view?.onTouchEvent(motionEvent)
            if(motionEvent.action == MotionEvent.ACTION_UP && isPausedByTouch) {
                if(progressAnimator != null && progressAnimator!!.isPaused) {
                    progressAnimator!!.resume()
                }
                isPausedByTouch = false
            }
            return false
        }
    }

}
