/*
 * Provides the shared base for a bottom-sheet fragment with a collapsing header. onViewCreated
 * binds the toolbar, app bar, header and tab views by id, and onActivityCreated then runs a fixed
 * order: onBeforeSetup (which calls initViewModel), setupWindowListeners, then onAfterSetup
 * (setupViews, then setupObservers). Subclasses supply the view model and observers and may
 * override the other hooks. While the app bar collapses, an offset listener blends the toolbar
 * title and back arrow from one colour to another. setTextWithColor shows server text in its given
 * colour.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toolbar
import androidx.core.view.updatePadding
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import kotlin.math.absoluteValue

abstract class BaseEDVFragment : BaseBottomSheetProviderFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * These views are bound in onViewCreated, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var appBarLayout: AppBarLayout
    lateinit var toolbarArrowBack: ZIconFontTextView
    lateinit var toolbarTitle: ZTextView
    lateinit var title: ZTextView
    lateinit var description: ZTextView
    lateinit var tabsContainer: LinearLayout
    lateinit var scrollableHeader: LinearLayout
    lateinit var headerImage: ZRoundedImageView
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    /**
     * fromColor is used while the header is expanded and toColor once it is collapsed; all three
     * are built on first use.
     */
    val rgbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }
    val fromColor by lazy { ResourceUtils.getColor(R.color.sushi_white) }
    val toColor by lazy { ResourceUtils.getColor(R.color.sushi_black) }

    /**
     * Moves the app bar without animation. On collapse, it clears the collapsing toolbar's scroll
     * flags so the header cannot be scrolled open again. The params must be reassigned for that
     * change to apply. A later call with true does not restore the flags.
     */
    fun setAppBarExpanded(isExpanded: Boolean) {
        appBarLayout.setExpanded(isExpanded, false)
        if (!isExpanded) {
            (collapsingToolbarLayout.layoutParams as? AppBarLayout.LayoutParams)?.apply {
                scrollFlags = 0
            }?.also {
                collapsingToolbarLayout.layoutParams = it
            }
        }
    }

    open fun setupWindowListeners() {
        activity?.apply {
            StatusBarHelper.setupStatusBar(this)
        }

        // Pads the root by the bottom system inset so content clears the navigation bar. It
        // returns the insets unconsumed so children still receive them.
        view?.setOnApplyWindowInsetsListener { view, windowInsets ->
            view.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
            windowInsets
        }

        // verticalOffset is zero or negative as the bar collapses, hence absoluteValue. With
        // totalScrollRange 300, startOffset is 150 (integer division) and endOffset is 250.0. A
        // scroll of 200 gives midPosition (200 - 150) / 100.0 = 0.5, a halfway blend. Below 150 it
        // keeps fromColor, and from 250 it uses toColor. With a range of 0, both offsets are 0, so
        // the first branch catches the case before any division by zero.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val maxScroll = appBar.totalScrollRange
            val scrolled = verticalOffset.absoluteValue
            val startOffset = maxScroll / 2
            val endOffset = maxScroll.toDouble() / 1.2
            if (scrolled >= endOffset) {
                toolbarTitle.setTextColor(toColor)
                toolbarArrowBack.setTextColor(toColor)
            } else if (scrolled >= startOffset) {
                // Blend the title and back arrow colour while the header collapses
                val midPosition = (scrolled - startOffset) / (endOffset - startOffset)
                // evaluate returns Any, so the blended colour is cast to Int.
                val midColor = rgbEvaluator.evaluate(midPosition.toFloat(), fromColor, toColor) as Int
                toolbarTitle.setTextColor(midColor)
                toolbarArrowBack.setTextColor(midColor)
            } else {
                toolbarTitle.setTextColor(fromColor)
                toolbarArrowBack.setTextColor(fromColor)
            }
        })
    }

    /**
     * A null text reaches setTextOrHide as null. The colour fallback handed to parseColor is the
     * theme's primary text colour, or sushi_black when the fragment has no context.
     */
    fun setTextWithColor(zTextView: ZTextView, textAndColorObject: TextAndColorObject) {
        ViewUtils2.setTextOrHide(zTextView, textAndColorObject.text?.let { ListUtils2.orEmptyString(it) })
        zTextView.setTextColor(CommonLib.parseColor(context?.let {
            ViewUtils2.getPrimaryTextColor(it)
        } ?: ResourceUtils.getColor(R.color.sushi_black), textAndColorObject.color))
    }

    abstract fun initViewModel()

    open fun setupViews() {}

    abstract fun setupObservers()

    /**
     * An override that skips super also skips initViewModel.
     */
    open fun onBeforeSetup() {
        initViewModel()
    }

    /**
     * setupViews runs first so the observers can update views it has prepared.
     */
    open fun onAfterSetup() {
        setupViews()
        setupObservers()
    }

    /**
     * Marked final so every subclass keeps this order. onViewCreated has already bound
     * appBarLayout by this point in the lifecycle, which setupWindowListeners needs.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onBeforeSetup()
        setupWindowListeners()
        onAfterSetup()
    }

    /**
     * Every subclass layout must contain all of these ids.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        appBarLayout = view.findViewById(R.id.appbar)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        title = view.findViewById(R.id.title)
        description = view.findViewById(R.id.description)
        tabsContainer = view.findViewById(R.id.tabs_container)
        scrollableHeader = view.findViewById(R.id.scrollable_header)
        headerImage = view.findViewById(R.id.header_image)
        collapsingToolbarLayout = view.findViewById(R.id.collapsingToolbarLayout)
    }
}
