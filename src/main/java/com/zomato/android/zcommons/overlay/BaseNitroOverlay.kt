/*
 * Covers content with a progress spinner, a shimmer placeholder or a no-content view, chosen by
 * the NitroOverlayData item it is bound to. setItem stores the item and calls showContent, which
 * hides the overlay for null data or overlay type 0. Otherwise showContent inflates the needed
 * view stub once and then calls applyData, which shows or hides each child and copies the size and
 * progress-bar types from the data. scheduleSizeUpdate then resizes the overlay, either at once or
 * after the first layout pass. The sizeType and progressBarType setters also trigger a resize.
 */
package com.zomato.android.zcommons.overlay

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.view.ViewCompat

import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ShimmerChildTextView
import com.zomato.ui.atomiclib.molecules.ShimmerChildView
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ItemBinder

open class BaseNitroOverlay<T : NitroOverlayData> : FrameLayout,
    ItemBinder<T?> {
    private var progressBar: ProgressBar? = null
    private var ncvViewStub: ViewStub? = null
    private var shimmerViewStub: ViewStub? = null
    var noContentView: NoContentView? = null
        @Deprecated("")
        get

    var shimmerView: ShimmerView? = null
    var refreshViewClickListener: ClickActionHandler? = null
        private set
    var data: T? = null
        private set
    /**
     * Picks the overlay height in updateSizes: 1 is the screen height below the overlay's visible
     * top, 2 and 3 wrap content, 4 is twice the dummy bottom space, 5 is the full screen height,
     * and 6 is type 1 plus one dummy bottom space. Any other value leaves the height as it is.
     */
    private var currentSizeType = 0
    open var sizeType: Int
        get() = currentSizeType
        set(value) {
            currentSizeType = value
            scheduleSizeUpdate()
        }
    private var backgroundColor = 0
    private var currentProgressBarType = 0
    open var progressBarType: Int
        get() = currentProgressBarType
        set(value) {
            currentProgressBarType = value
            scheduleSizeUpdate()
        }

    /**
     * Used when setCustomRefreshViewClickListener receives null. It forwards the current data to
     * overlayClickInterface and does nothing while no interface is set.
     */
    private val defaultRefreshClickListener = object : ClickActionHandler {
        override fun onClick(view: View?) {
            if (overlayClickInterface == null) {
                return
            }

            overlayClickInterface!!.onOverlayClick(data)
        }
    }

    fun interface OverlayClickInterface<P : NitroOverlayData> {
        fun onOverlayClick(data: P?)
    }

    /**
     * The renamed setter keeps the property's JVM setter from having the same signature as the
     * explicit setOverlayClickInterface(OverlayClickInterface) below.
     */
    @set:JvmName("assignOverlayClickInterface")
    var overlayClickInterface: OverlayClickInterface<T>? = null

    fun setOverlayClickInterface(listener: OverlayClickInterface<T>?) {
        overlayClickInterface = listener
    }

    /**
     * A retry on an error overlay (no-internet or generic-error type, 0 or 1) goes to onFailureOverlayClick,
     * a tap on any other no-content overlay to onNoResultOverlayClick.
     */
    fun setOverlayClickInterface(listener: NitroOverlayClickInterface?) {
        // Passing null clears the interface. Otherwise the listener is wrapped so that both
        // interface types share one dispatch path.
        overlayClickInterface = listener?.let {
            OverlayClickInterface<T> { data ->
                if (data?.ncvType == 0 || data?.ncvType == 1) it.onFailureOverlayClick() else it.onNoResultOverlayClick()
            }
        }
    }

    /**
     * Used as the progress bar's top and bottom margin in updateSizes.
     */
    private var margin: Int = AtomicLibGlobals.getDimensionOffset(R.dimen.size_48)

    constructor(context: Context) : this(context, null)

    /**
     * This size type holds only until applyData runs, because applyData replaces it with the
     * data's sizeType.
     */
    constructor(context: Context, sizeType: Int) : this(context) {
        this.sizeType = sizeType
    }

    /**
     * readAttributes must run before initViews, since initViews applies the background color and
     * schedules a resize with the size type just read.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        readAttributes(context, attrs)
        initViews(context)
    }

    /*
        Helper functions
    */

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The size type defaults to 2 and the background color to the window background.
        // The defaults apply when attrs is null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseNitroOverlay)

        // Without the attribute, or with null attrs, the overlay starts as size type 2 (wrap
        // content).
        currentSizeType = typedArray.getInt(R.styleable.BaseNitroOverlay_nitroOverlaySizeType, 2)

        backgroundColor = typedArray.getInt(
            R.styleable.BaseNitroOverlay_nitroOverlayBackgroundColor,
            ViewUtils2.getColorFromAttr(
                android.R.attr.windowBackground,
                this.context
            )
        )

        // The TypedArray is a shared resource, so it is returned to the pool once both values are
        // read.
        typedArray.recycle()
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_overlay, this, true)
        setOnClickListener(EmptyClickListener())
        progressBar = findViewById(R.id.progress_bar)
        ncvViewStub = findViewById(R.id.view_stub_ncv_import)
        shimmerViewStub = findViewById(R.id.view_stub_shimmer_import)
        setBackgroundColor(backgroundColor)
        scheduleSizeUpdate()
        refreshViewClickListener?.let {
            noContentView?.setOnRefreshClickListener(it)
        }
    }

    fun showContent() {
        val currentData = data

        // A missing item and overlay type 0 are handled the same way: the overlay is removed from
        // layout entirely.
        if (currentData == null || currentData.overlayType == 0) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        setBackgroundColor(currentData.backgroundColor)
        if (currentData.isShowNcv) {
            if (noContentView == null) {
                // The listener is attached before inflate() so that it observes this first
                // inflation. Once noContentView exists, later calls skip the stub and apply the
                // data directly.
                ncvViewStub!!.setOnInflateListener(NoContentInflateListener(this))
                ncvViewStub!!.inflate()
            } else {
                applyData()
            }
        } else if (currentData.isShowShimmerView) {
            if (shimmerView == null) {
                shimmerViewStub!!.setOnInflateListener(ShimmerInflateListener(this))
                shimmerViewStub!!.inflate()
            } else {
                applyData()
            }
        } else {
            // Even with neither child requested, applyData still runs to toggle the progress bar
            // and hide any child that was already inflated.
            applyData()
        }
    }

    /**
     * Subclass hook. It runs only after no-content data has been applied while the no-content view
     * is shown.
     */
    open fun onContentUpdated() {}

    @JvmName("applyNoContentViewData")
    private fun setNoContentViewData(data: NoContentViewData?) {
        noContentViewData = data

        noContentView?.let {
            // Size type 2 makes the no-content view wrap its content to match the overlay's own
            // wrap-content height.
            if (currentSizeType == 2) {
                it.enableWrapContent()
            }

            it.setItem(noContentViewData)
        }
    }

    fun applyData() {
        // Requires data to be set. showContent reaches this only after its null check.
        val currentData = data!!

        // The data's size and progress-bar types override any value set earlier through the
        // properties or the constructor.
        this.currentSizeType = currentData.sizeType

        this.currentProgressBarType = currentData.progressBarType
        this.progressBar?.visibility =
            if (currentData.isShowProgressView) View.VISIBLE else View.GONE

        val showShimmerView = currentData.isShowShimmerView
        shimmerView?.let {
            it.visibility = if (showShimmerView) View.VISIBLE else View.GONE
            if (showShimmerView) {
                // A dark shimmer takes priority over shimmerColor. A shimmerColor of 0 keeps the
                // view's existing color.
                if (currentData.isShimmerDark) {
                    it.setShimmerColor(context.resources.getColor(R.color.default_shimmer_color_force_dark))
                } else if (currentData.shimmerColor != 0) {
                    it.setShimmerColor(currentData.shimmerColor)
                }
                it.setBackgroundColor(currentData.backgroundColor)
                it.setShimmerLayout(currentData.shimmerLayoutID)

                // A non-zero phrase resource ID wins, and the phrases array is used only when no
                // resource ID is given.
                if (currentData.shimmerPhrasesResourceId != 0) {
                    (it.layoutView?.findViewById<ShimmerChildTextView?>(com.appsflyer.R.id.title))?.setStringArray(
                        currentData.shimmerPhrasesResourceId
                    )
                } else {
                    currentData.shimmerPhrasesArray?.let { phrases ->
                        (it.layoutView?.findViewById<ShimmerChildTextView?>(com.appsflyer.R.id.title))?.setStringArray(
                            phrases
                        )
                    }
                }

                if (currentData.shimmerChildViewColor != 0) {
                    setChildViewsBackgroundColor(it, currentData.shimmerChildViewColor)
                }

                // The animation restarts on every applyData while the shimmer is shown, and stops
                // as soon as the shimmer is hidden.
                it.startShimmerAnimation()
            } else {
                it.stopShimmerAnimation()
            }
        }

        val showNcvView = currentData.isShowNcv

        noContentView?.let {

            if (showNcvView) {
                it.setBackgroundColor(currentData.backgroundColor)
                setNoContentViewData(data?.noContentViewData)
                // A null listener in the data falls back to defaultRefreshClickListener, which
                // routes refresh taps to overlayClickInterface.
                setCustomRefreshViewClickListener(data?.ncvRefreshClickListener)
                onContentUpdated()
            }

            it.visibility = if (showNcvView) View.VISIBLE else View.GONE
        }

        // So that whatever content has been modified in data is reflected
        scheduleSizeUpdate()
    }

    override fun setItem(item: T?) {
        data = item
        showContent()
    }

    /**
     * Read once at construction, so a later change in screen height is not picked up.
     */
    private val screenHeight: Int = ViewUtils2.getScreenHeight()
    private var visibleRect: Rect = Rect()

    fun scheduleSizeUpdate() {
        // Before the first layout, a one-shot global-layout listener defers the resize. It removes
        // itself before running and skips the resize while the view still measures zero in either
        // dimension.
        if (ViewCompat.isLaidOut(this)) {
            updateSizes()
        } else {
            this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        updateSizes()
                    }
                }
            })
        }
    }

    fun updateSizes() {
        getGlobalVisibleRect(visibleRect)
        // For example, with a screen height of 2000 px and a visible top of 300 px, size types 1
        // and 6 start from 1700 px.
        val trulyVisibleHeight = screenHeight - visibleRect.top

        val layoutParams = layoutParams
        layoutParams?.run {
            when (currentSizeType) {
                1 -> height = trulyVisibleHeight
                2, 3 -> height = LayoutParams.WRAP_CONTENT
                4 -> {
                    // The value is cached in the companion, so it is computed once and then shared
                    // by every overlay. For example, a dummy bottom space of 50 px gives 100 px.
                    if (cachedDummyHeight == Int.MIN_VALUE) {
                        cachedDummyHeight =
                            context.resources.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space) * 2
                    }
                    height = cachedDummyHeight
                }
                5 -> height = screenHeight
                6 -> {
                    height = trulyVisibleHeight +
                            context.resources.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space)
                }
            }
        }

        // Assigning the params back makes the view apply the changed height.
        this.layoutParams = layoutParams

        // Only type 1 gets the default spinner size. Type 0 and every other value use the mini
        // size.
        val dimensionOffset: Int = when (currentProgressBarType) {
            0 -> AtomicLibGlobals.getDimensionOffset(R.dimen.z_progressview_size_mini)
            1 -> AtomicLibGlobals.getDimensionOffset(R.dimen.z_progressview_size_default)
            else -> AtomicLibGlobals.getDimensionOffset(R.dimen.z_progressview_size_mini)
        }

        // The cast holds because the progress bar is inflated as a direct child of this
        // FrameLayout.
        val progressBarParams = progressBar!!.layoutParams as LayoutParams
        progressBarParams.run {
            width = dimensionOffset
            height = dimensionOffset
            gravity = Gravity.CENTER
            topMargin = margin
            bottomMargin = margin
        }
        progressBar!!.layoutParams = progressBarParams
    }

    @Deprecated("")
    open fun setCustomRefreshViewClickListener(clickListener: ClickActionHandler?) {
        // The listener is always non-null after this line. It reaches the no-content view now if
        // that view exists; otherwise applyData passes it on later.
        refreshViewClickListener = clickListener ?: defaultRefreshClickListener
        if (refreshViewClickListener != null && noContentView != null) {
            noContentView?.setOnRefreshClickListener(refreshViewClickListener!!)
        }
    }

    /**
     * Valid only after the no-content view has been inflated, because the non-null assertion
     * throws before then.
     */
    open fun setMessageColor(color: Int) {
        noContentView!!.setMessageTextColor(color)
    }

    open fun setRefreshButtonColor(color: Int) {
        noContentView!!.setRefreshButtonTextColor(color)
    }

    /**
     * Reading this with no data throws. Writing it with no data is silently ignored; otherwise the
     * type is stored in the data and the overlay is redrawn.
     */
    open var overlayType: Int
        get() = data!!.overlayType
        set(overlayType) {
            if (data != null) {
                data!!.overlayType = overlayType
                showContent()
            }
        }

    fun setOverlay(type: OverlayType) {
        // An overlay never given data starts from empty data, so the type still applies.
        @Suppress("UNCHECKED_CAST")
        if (data == null) data = NitroOverlayData() as T
        // Goes through the overlayType setter, which stores the type and calls showContent.
        overlayType = type.value
    }

    /** Same as setting overlayType: stores the type in the data and re-applies the overlay. */
    @JvmName("applyOverlayType")
    fun setOverlayType(type: Int) {
        overlayType = type
    }

    /** Shows or hides the whole overlay. */
    fun setOverlayVisible(visible: Boolean) {
        // Leaves the data unchanged, so the next showContent can set visibility again from the
        // overlay type.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /*
        Empty click listener to force the touch event to end at this view, this prevents
        touch events from propagating to the underlying views and hence prevents clicks
        from going through the overlay view.
     */
    class EmptyClickListener : OnClickListener {
        override fun onClick(v: View?) {}
    }

    companion object {
        /**
         * Int.MIN_VALUE marks the shared dummy height as not yet computed.
         */
        var cachedDummyHeight = Int.MIN_VALUE

        /** The default overlay type, NitroOverlayData.UNSET_VALUE (0): no overlay shown. */
        const val OVERLAY_TYPE = 0

        /**
         * Walks the view tree depth first. It recolors every ShimmerChildView it finds, descends
         * into other view groups and skips all other views.
         */
        fun setChildViewsBackgroundColor(viewGroup: ViewGroup?, color: Int) {
            if (viewGroup == null) {
                return
            }

            val childCount = viewGroup.childCount

            for (i in 0 until childCount) {
                val currentChild = viewGroup.getChildAt(i)

                currentChild ?: continue
                if (currentChild is ShimmerChildView) {
                    currentChild.setBackgroundColor(color)
                } else if (currentChild is ViewGroup) {
                    setChildViewsBackgroundColor((currentChild as ViewGroup?)!!, color)
                }
            }
        }


    }

    /**
     * Starts as NoContentViewData(1) and is replaced by the data's value each time the no-content
     * view is shown.
     */
    protected var noContentViewData: NoContentViewData? = NoContentViewData(1)

}
