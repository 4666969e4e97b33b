/*
 * Holds the state of a ViewPager2 snippet: its items, layout, dots indicator, corner and
 * background settings, plus mutable paging state such as the current and next positions, scroll
 * state, visibility and auto-scroll flags.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientColorDefaultAccessor
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

/**
 * Only items and autoScrollDuration lack defaults, so both must be passed, though either may be
 * null. The var properties let callers update positions and flags on the same instance, and as a
 * data class those changes also alter equals and hashCode.
 */
data class ZViewPagerV2Data(
    override val items: List<UniversalRvData>?,
    val layoutData: LayoutData? = null,
    val shouldShowBottomDotsIndicatorBg: Boolean = false,
    var cornerRadius : Int? = null,
    override var currentPosition: Int = 0,
    override var nextPosition: Int = 0,
    override var enableAutoScroll: Boolean = true,
    var enableSmoothScroll: Boolean = false,
    var autoScrollCancellationViaTouchEnabled : Boolean = false,
    var autoScrollDuration: Double?,
	override var pagerScrollState: Int? = null,
	override var isPageVisible: Boolean = false,
    val isCyclic: Boolean? = null,
    var defaultBackgroundColorData: ColorData? = null,
    override var defaultGradientColorData: GradientColorData? = null,
    var shouldOverrideBackgroundColorData: Boolean? = null,
) : BaseSnippetData(), BaseViewPagerData, AutoScrollToggle, GradientColorDefaultAccessor
