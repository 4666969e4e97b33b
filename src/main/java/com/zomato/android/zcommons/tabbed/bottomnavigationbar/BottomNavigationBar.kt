/*
 * Shows a horizontal row of tab views. Each tab is built from a pager adapter that also supplies
 * the tab data, and the row stays in step with a HomeViewPager through the listener classes
 * declared here. AdapterChangeListener stores the adapter. DataObserver rebuilds the row through
 * populateTabs, which adds one weighted TabView per tab and posts a selectTab call. A tap goes
 * from performClick to notifyTabSelected, which passes the choice to the registered
 * OnTabSelectedListener or, when none is set, calls selectTab. selectTab flips child selection,
 * notifies the listener lists and applies the tab theme. Each TabView rebinds itself on
 * setSelected, reading tabAdapter and currentTabTheme from the bar, so both must be set before
 * tabs are built or selected.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import android.animation.Animator
import android.content.Context
import android.database.DataSetObserver
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData.TabDataProvider
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData.TabIdentityChecker
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData.TabThemeProvider
import com.zomato.android.zcommons.tabbed.data.TabThemeData
import com.zomato.android.zcommons.tabbed.widget.HomeViewPager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Layout which lays out a horizontal list of icons.
 * This class makes child views of type [TabView] of itself.
 */
class BottomNavigationBar : LinearLayout, TabMarker {

    /**
     * Receives a tab choice that comes from a tap or a page change. When one is set through
     * setOnTabSelectedListener, notifyTabSelected calls it instead of calling selectTab.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, tabId: String?)
    }

    /**
     * selectTab calls this on every registered listener when the index passed equals the index
     * already selected.
     */
    interface OnTabReselectedListener {
        fun onTabReselected(position: Int)
    }

    /**
     * Called on every tap of a TabView, before the selection is notified, with the tab's position,
     * id and tracking id.
     */
    interface OnTabClickListener {
        fun onTabClicked(position: Int, tabId: String?, trackId: String?)
    }

    /**
     * populateTabs picks VERSION_2 for two or fewer tabs, which adds vertical padding and shows
     * subtitle text. It picks VERSION_1 for three or more.
     */
    enum class BottomTabsUIType { VERSION_1, VERSION_2 }

    /**
     * ViewPager tab selection listener
     */
    inner class ViewPagerTabSelectionListener : BottomNavigationBar.OnTabSelectedListener {

        /**
         * Only moves the pager to the chosen page; it does not call selectTab itself.
         */
        override fun onTabSelected(position: Int, tabId: String?) {
            viewPager?.currentItem = position
        }
    }

    /**
     * ViewPager page change listener
     */
    inner class PageChangeListener : HomeViewPager.PageChangeListener {

        override fun onPageScrollStarted() {
        }

        override fun onPageSelected(position: Int) {
            // Skips a page that is already the selected tab, so a page change that matches the
            // current selection is not reported again.
            if (position != selectedIndex) {
                val tabId = tabAdapter?.getTabAt(position)?.tabId
                notifyTabSelected(position, tabId)
            }
        }

        override fun onPageScrollEnded() {
        }
    }

    /**
     * PagerAdapter change listener
     */
    inner class AdapterChangeListener : HomeViewPager.AdapterChangeListener {

        override fun onAdapterChanged(viewPager: HomeViewPager, pagerAdapter: PagerAdapter?) {

            // The same object is kept both as the pager adapter, for the tab count, and as the tab
            // source, for tab data. Any other adapter throws, and so does null, since null is not
            // a TabDataProvider.
            if (pagerAdapter !is TabDataProvider)
                throw RuntimeException("Adapter must be an instance of " + TabDataProvider::class.java.name)

            this@BottomNavigationBar.pagerAdapter = pagerAdapter
            this@BottomNavigationBar.tabAdapter = pagerAdapter
        }
    }

    /**
     * Data Observer
     */
    inner class DataObserver : DataSetObserver() {

        /**
         * A change and an invalidation both rebuild every tab and then select DEFAULT_INDEX.
         */
        override fun onChanged() {
            populateTabs(DEFAULT_INDEX)
        }

        override fun onInvalidated() {
            populateTabs(DEFAULT_INDEX)
        }
    }

    /**
     * Child view to represent a Bottom navigation view
     */
    inner class TabView(
        val tabData: BottomNavigationTabData,
        textSize: Int? = null,
        width: Int,
        private val uiType: BottomTabsUIType
    ) : ConstraintLayout(context), TabHighlightable {

        val titleView: ZTextView

        private val highlightView: View
        private val tagView: ZTag
        private val separatorView: View
        val endTextView: ZTextView
        private val iconView: ZRoundedImageView
        private val lottieHelper: LottieHelper
        @Suppress("UNCHECKED_CAST")
        private val lottieCallback = LoadResultListener(this, 0) as com.airbnb.lottie.LottieListener<Throwable>
        val lottieView: ZLottieAnimationView
        /**
         * Data last passed to setHighlighted. It stays null until then, and updateHighlight treats
         * null as no highlight.
         */
        private var highlight: TabHighlightData? = null

        /**
         * Used for the INITIAL animation. It swaps the static icon for the Lottie view when
         * playback starts. When playback ends it removes itself and calls updateLottie, so the tab
         * returns to its usual state.
         */
        private val activeAnimationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                lottieView.visibility = VISIBLE
                iconView.visibility = GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(this)
                updateLottie()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }

        /**
         * Makes the same swap on start, but at the end it only removes itself, so the Lottie view
         * stays visible.
         */
        private val inactiveAnimationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                lottieView.visibility = VISIBLE
                iconView.visibility = GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }

        /**
         * The child views are looked up before bindTab runs at the end, because bindTab touches
         * every one of them.
         */
        init {
            lottieHelper = LottieHelper(
                context, tabData.activeAnimation, tabData.inactiveAnimation, tabData.loadingAnimation)
            isClickable = true
            // populateTabs passes a width of 0, so the layout weight it sets afterwards decides
            // the real width.
            layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
            contentDescription = tabData.contentDescription
            inflate(context, R.layout.layout_bottom_navigation_bar_tab_view, this)

            // VERSION_2 tabs get dimen_12 padding above and below. VERSION_1 tabs get none, which
            // also clears any padding from the inflated layout.
            if (uiType == BottomTabsUIType.VERSION_2) {
                setPadding(0, ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12), 0,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12))
            } else {
                setPadding(0, 0, 0, 0)
            }

            titleView = findViewById(R.id.text_view)
            highlightView = findViewById(R.id.highlight)
            tagView = findViewById(R.id.tagView)
            val lottieImageView: ZLottieImageView = findViewById(R.id.lottie_image_view)
            endTextView = findViewById(R.id.end_text_view)
            separatorView = findViewById(R.id.vertical_separator)
            iconView = lottieImageView.imageView
            lottieView = lottieImageView.lottieAnimationView

            val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
            ViewUtils2.setBackgroundWithStroke(
                highlightView,
                resources.getColor(R.color.sushi_red_500),
                cornerRadius,
                resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )

            // A size of 0 or Int.MAX_VALUE is ignored, which keeps the layout's own text size. Any
            // other value is applied as pixels; populateTabs passes the pixel size of
            // sushi_textsize_200.
            if (textSize != null) {
                textSize.takeIf {
                    it != 0 && it != Int.MAX_VALUE
                }?.let {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }
            }

            // The icon and the Lottie view are given the same square size, so swapping one for the
            // other does not move the layout.
            iconView.layoutParams.height = ResourceUtils.getDimensionPixelOffset(R.dimen.size22)
            iconView.layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.size22)
            lottieView.layoutParams.height = ResourceUtils.getDimensionPixelOffset(R.dimen.size22)
            lottieView.layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.size22)

            bindTab()
        }

        /**
         * Loads the image named by tabData.label and filters it through a saturation matrix. A
         * value of 1 keeps full color and 0 renders it grey. The corner radius is half the larger
         * side, so a square icon of 44 px gets a radius of 22 and is drawn as a circle.
         */
        private fun setImageWithSaturation(saturation: Float) {
            ZImageLoader.loadImageWithConfig(iconView, tabData.label, null)
            val cm = ColorMatrix()
            cm.setSaturation(saturation)
            val colorMatrixColorFilter = ColorMatrixColorFilter(cm)
            iconView.colorFilter = colorMatrixColorFilter
            iconView.setCornerRadius(max(iconView.layoutParams.height, iconView.layoutParams.width) / 2.toFloat())
        }

        /**
         * A blank string makes the icon INVISIBLE, so it keeps its space in the layout. If
         * decoding fails, the raw string is wrapped in an exception under BASE64_DECODING_FAILURE
         * and logged. The icon is left visible with whatever it held before.
         */
        private fun setBase64Image(base64Image: String) {
            if (base64Image.isBlank()) {
                iconView.visibility = INVISIBLE
            } else {
                iconView.visibility = VISIBLE
                try {
                    val bytes = Base64.decode(base64Image, Base64.DEFAULT)
                    iconView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                    iconView.setCornerRadius(resources.getDimension(R.dimen.dimen_0))
                } catch (e: IllegalArgumentException) {
                    val ex = Exception(base64Image, e)
                    val finalException = Exception(BASE64_DECODING_FAILURE, ex)
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(finalException)
                }
            }
        }

        /**
         * Every change of selection rebuilds the tab's whole display through bindTab. This way the
         * colors, the icon and the subtitle font follow the new state.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            bindTab()
        }

        fun bindTab() {

            // setting up the title text
            val title = tabData.title
            // The title shows only when it has text. endTextView is hidden here in both branches
            // and can be shown again only by the VERSION_2 block below.
            if (title?.text.isNullOrEmpty()) {
                titleView.visibility = GONE
                endTextView.visibility = GONE
            } else {
                titleView.visibility = VISIBLE
                endTextView.visibility = GONE
                titleView.text = title?.text
            }

            // setting up the end text for ui type 2
            if (uiType == BottomTabsUIType.VERSION_2) {
                val subtitle = tabData.subtitle
                if (subtitle != null && subtitle.text != null) {
                    endTextView.visibility = VISIBLE
                    titleView.visibility = GONE
                    ViewUtils2.setTextData(endTextView, ZTextData.create(
                        type = 44,
                        textData = subtitle.apply {
                            font = if (isSelected) {
                                tabAdapter?.getSelectedTextSize()
                            } else {
                                tabAdapter?.getUnselectedTextSize()
                            }
                        }
                    ))
                } else {
                    titleView.visibility = GONE
                    endTextView.visibility = GONE
                }
            }

            // setting up the vertical separator
            separatorView.visibility = if (tabData.enabled) 
                VISIBLE 
            else 
                GONE

            // checking whether the active animation needs to be played for this tab
            var shouldPlayActiveForTheFirstTime = false
            // The checker held by callbackRef decides whether this tab and the active animation's
            // url count as current. If so, the INITIAL animation plays once and updateLottie waits
            // until it ends. A cleared reference or an unset checker counts as not current.
            tabData.activeAnimation?.let {
                val active =
                    callbackRef?.get()?.isSameTab(tabData.tabId, it.url) ?: false
                if (active) {
                    lottieView.visibility = GONE
                    updateIcon()
                    shouldPlayActiveForTheFirstTime = true
                    lottieHelper.playAnimation(
                        LottieHelper.AnimationType.INITIAL,
                        lottieView,
                        activeAnimationListener,
                        lottieCallback)
                }
            }
            if (!shouldPlayActiveForTheFirstTime) {
                updateLottie()
            }

            // setting up the title text's color
            val selectedColor =
                currentTabTheme?.selectedTabTextColor
            // Each color falls back to a default when the context is null or the theme color does
            // not resolve. The defaults are black and grey_500, the same ones selectTab uses.
            val colorInt =
                context?.let { ViewUtils2.resolveColor(it, selectedColor) }
                    ?: ResourceUtils.getColor(R.color.sushi_black)
            val unSelectedColor =
                currentTabTheme?.unselectedTabTextColor
            val unselectedColorInt =
                context?.let { ViewUtils2.resolveColor(it, unSelectedColor) }
                    ?: ResourceUtils.getColor(R.color.sushi_grey_500)
            if (isSelected) {
                titleView.setTextColor(colorInt)
                endTextView.setTextColor(colorInt)
            } else {
                titleView.setTextColor(unselectedColorInt)
                endTextView.setTextColor(unselectedColorInt)
            }

            // setting up the highlight
            updateHighlight()
        }

        fun updateLottie() {

            // Hides the Lottie view and redraws the static icon first, so the icon stays on screen
            // when neither branch below starts an animation.
            lottieView.visibility = GONE
            updateIcon()
            when {
                isSelected && tabData.inactiveAnimation != null -> {
                    lottieHelper.playAnimation(LottieHelper.AnimationType.ACTIVE, lottieView,
                        inactiveAnimationListener, lottieCallback)
                }
                tabData.loadingAnimation != null -> {
                    lottieHelper.playAnimation(LottieHelper.AnimationType.INACTIVE, lottieView,
                        inactiveAnimationListener, lottieCallback)
                }
            }
        }

        fun updateIcon() {
            // The static icon is set only when the animation field checked for that state is null.
            // A non-null label means an image is loaded and its saturation set; otherwise the
            // base64 icon for that state is used.
            if (isSelected) {
                if (tabData.inactiveAnimation == null) {
                    if (tabData.label != null) {
                        setImageWithSaturation(1f)
                    } else setBase64Image(tabData.activeIcon)
                }
            } else {
                if (tabData.loadingAnimation == null) {
                    if (tabData.label != null) {
                        setImageWithSaturation(0f)
                    } else {
                        setBase64Image(tabData.inactiveIcon)
                    }
                }
            }
        }

        fun getTextView(): ZTextView {
            return titleView
        }


        /**
         * Always reports the click as handled. The click listener is told first, then the
         * selection goes through notifyTabSelected. A tap on the tab already selected can
         * therefore reach the reselected listeners when selectTab handles it.
         */
        override fun performClick(): Boolean {
            super.performClick()
            tabClickListener?.onTabClicked(tabData.position, tabData.tabId, tabData.trackId)
            notifyTabSelected(tabData.position, tabData.tabId)
            return true
        }

        override fun setHighlighted(highlightData: TabHighlightData) {
            highlight = highlightData
            // Starting a delayed transition before updateHighlight animates the change in dot or
            // tag visibility.
            TransitionManager.beginDelayedTransition(this)
            updateHighlight()
        }

        fun updateHighlight() {

            // The type "dot" shows the bordered red view and hides the tag. The type "tag" hides
            // the dot and builds the tag from the network data. Any other type leaves both views
            // as they were. Without showHighlight set to true, including when highlight is null,
            // both are hidden.
            if (highlight?.showHighlight == true) {
                val type = highlight?.highlightNetworkData?.highlightType
                when {
                    TextUtils.equals(type, "dot") -> {
                        highlightView.visibility = VISIBLE
                        tagView.visibility = GONE
                    }
                    TextUtils.equals(type, "tag") -> {
                        highlightView.visibility = GONE
                        tagView.setZTagDataWithVisibility(
                            ZTagData.create(highlight?.highlightNetworkData!!.tag))

                    }
                }
            } else {
                highlightView.visibility = GONE
                tagView.visibility = GONE
            }
        }
    }

    companion object {

        /**
         * Index selected after every rebuild of the tabs.
         */
        internal const val DEFAULT_INDEX = 0
        /**
         * Message of the outer exception logged when a base64 icon fails to decode.
         */
        internal const val BASE64_DECODING_FAILURE = "BottomNavBarBase64DecodingFailure"
    }

    /**
     * selectTab calls every entry of the first list when the selection changes and every entry of
     * the second when the same index is selected again.
     */
    val selectedListeners = ArrayList<BottomNavigationBar.OnTabSelectedListener>()
    val reselectedListeners = ArrayList<BottomNavigationBar.OnTabReselectedListener>()
    /**
     * -1 means no tab is selected. populateTabs resets it on every rebuild, so the first selectTab
     * afterwards always counts as a change.
     */
    private var selectedIndex = -1
    private var selectedListener: BottomNavigationBar.OnTabSelectedListener? = null
    private var tabClickListener: BottomNavigationBar.OnTabClickListener? = null

    var viewPager: HomeViewPager? = null
    var pagerAdapter: PagerAdapter? = null
    var tabAdapter: TabDataProvider? = null
    private var indicator: BottomNavigationBarIndicator? = null
    /**
     * Share of one tab's slice of the device width that is used as indicator padding. For 3 tabs
     * on a 1080 px screen this is 0.14 * 1080 / 3 = 50.4 px.
     */
    private var indicatorPaddingRatio = 0.14f
    var themeProvider: TabThemeProvider? = null
    /**
     * Held weakly, so the bar does not keep the checker alive. bindTab reads it to decide on the
     * INITIAL animation.
     */
    var callbackRef: WeakReference<TabIdentityChecker>? = null

    /* Becomes true once the bar has been drawn with at least one child */
    var drawnState = MutableLiveData<Boolean>()

    /**
     * Theme last applied by selectTab. TabViews read it in bindTab, so tabs that rebind later keep
     * the theme colors.
     */
    var currentTabTheme: TabThemeData? = null
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * drawnState starts as false, so observers see false until dispatchDraw runs with children
     * present.
     */
    init {
        context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(56))
        orientation = HORIZONTAL
        drawnState.value = false
    }

    /**
     * Sets the indicator
     */
    fun setIndicator(bottomNavigationBarIndicator: BottomNavigationBarIndicator) {
        indicator = bottomNavigationBarIndicator
    }

    /**
     * Sets the tab selected listener
     */
    fun setOnTabSelectedListener(listener: BottomNavigationBar.OnTabSelectedListener) {
        selectedListener = listener
    }

    fun setOnTabClickListener(listener: BottomNavigationBar.OnTabClickListener) {
        tabClickListener = listener
    }

    fun notifyTabSelected(position: Int, tabId: String?) {
        // When a selected listener is set, only that listener handles the choice and selectTab is
        // not called here. Otherwise the bar selects the tab directly.
        selectedListener?.onTabSelected(position, tabId) ?: selectTab(position)
    }

    /**
     * Populate list of tabs from the pager adapter
     */
    private fun populateTabs(selectTab: Int) {
        // Views and selectedIndex are cleared before the adapter is checked, so a null adapter or
        // an empty one leaves an empty bar with nothing selected.
        removeAllViews()
        selectedIndex = -1
        val adapterCount = pagerAdapter?.count ?: return
        if (adapterCount == 0) return
        indicator?.run {
            val width = ViewUtils2.getDeviceWidth()
            setIndicatorPadding(indicatorPaddingRatio * width / adapterCount)
        }
        val textSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_200)
        // For example, 2 tabs give VERSION_2 and 4 give VERSION_1. The choice is also written to
        // preferences as true or false under the show_priority_bottom_tabs key.
        val uiType = if (adapterCount > 2) BottomTabsUIType.VERSION_1 else BottomTabsUIType.VERSION_2
        if (uiType == BottomTabsUIType.VERSION_2) {
            BasePreferencesManager.putBoolean("show_priority_bottom_tabs",  true)
        } else {
            BasePreferencesManager.putBoolean("show_priority_bottom_tabs",  false)
        }
        for (i in 0 until adapterCount) {
            // A position for which getTabAt returns null adds no child. The children after it then
            // sit one index lower than their adapter positions, while selectTab and
            // setTabHighlight index children directly.
            tabAdapter?.getTabAt(i)?.let {
                val width = 0 // 0 as we are using layout_weight here.
                val tabView = TabView(it, textSize, width, uiType)
                addView(tabView)
                val layoutParams = tabView.layoutParams as LayoutParams
                // A VERSION_2 tab with subtitle text gets weight 2 and every other tab gets 1.
                // With two tabs where only one has a subtitle, they take two thirds and one third
                // of the width.
                layoutParams.weight = if (it.subtitle?.text != null && uiType == BottomTabsUIType.VERSION_2) {
                    2f
                } else {
                    1f
                }
            }
        }
        // The selection is posted 300 ms later rather than made at once. Until it runs,
        // selectedIndex stays -1 and no child is selected.
        postDelayed({ selectTab(selectTab) }, 300)
    }

    /**
     * Select the tab
     */
    fun selectTab(index: Int) {
        // Selecting the same index again only notifies the reselected listeners and leaves child
        // selection unchanged. The theme is still checked below.
        if (selectedIndex == index) {
            reselectedListeners.forEach {
                tabAdapter?.getTabAt(index)
                it.onTabReselected(index)
            }

        } else {
            // The previous child is deselected first, so at most one child is selected. getChildAt
            // returns null for an index out of range, and that case is skipped.
            if (selectedIndex != -1) getChildAt(selectedIndex)?.isSelected = false
            getChildAt(index)?.isSelected = true
            selectedIndex = index
            selectedListeners.forEach {
                it.onTabSelected(index, tabAdapter?.getTabAt(index)?.tabId)
            }
        }

        // The theme comes from the tab's tracking data through themeProvider. It is null when the
        // tab, its tracking data or the provider is missing, and null brings back the default
        // colors.
        val tabTheme = tabAdapter?.getTabAt(index)?.trackingData?.let { themeProvider?.getTheme(it) }

        // Recoloring runs only when the new theme is not equal to the last one applied. Selecting
        // between two tabs whose themes are equal skips it.
        if (currentTabTheme != tabTheme) {
            currentTabTheme = tabTheme
            val context = context
            val bgColor = ViewUtils2.getColorFromColorData(context, tabTheme?.tabBackgroundColor)
                ?: ResourceUtils.getColor(R.color.sushi_white)
            val indicatorColor = ViewUtils2.getColorFromColorData(context, tabTheme?.tabIndicatorColor)
                ?: ResourceUtils.getColor(R.color.sushi_red_500)
            val selectedTextColor = ViewUtils2.getColorFromColorData(context, tabTheme?.selectedTabTextColor)
                ?: ResourceUtils.getColor(R.color.sushi_black)
            val unselectedTextColor = ViewUtils2.getColorFromColorData(context, tabTheme?.unselectedTabTextColor)
                ?: ResourceUtils.getColor(R.color.sushi_grey_500)

            setBackgroundColor(bgColor)
            indicator?.setIndicatorColor(indicatorColor)
            // Existing tabs do not rebind just because the theme changed, so their text colors are
            // set directly here.
            children.forEach {
                val tabView = it as? TabView
                if (tabView?.isSelected == true) {
                    tabView.getTextView().setTextColor(selectedTextColor)
                    tabView.endTextView.setTextColor(selectedTextColor)
                } else {
                    tabView?.getTextView()?.setTextColor(unselectedTextColor)
                    tabView?.endTextView?.setTextColor(unselectedTextColor)
                }
            }
        }
    }

    fun setTabHighlight(position: Int, highlightData: TabHighlightData) {
        // Positions out of range, and children that are not TabHighlightable, are ignored.
        if ((position > -1) && position < childCount) {
            (getChildAt(position) as? TabHighlightable)?.setHighlighted(highlightData)
        }
    }


    /**
     * Marks the drawn state once at least one child has been drawn
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The value is set again on every draw that has children, not only the first one.
        if (childCount > 0) drawnState.value = true
    }
}
