/*
 * Carries the item list and the display settings for a paged carousel gallery row that sits in a
 * recycler list. The override properties back the interfaces the class implements, so background,
 * radius, border, span layout, position, auto-scroll and id can be read or set through those
 * interfaces without using this concrete type. The var fields can be changed after construction,
 * and the val fields are fixed once built.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.LoadMoreHolder
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AutoScrollHolder
import com.zomato.ui.atomiclib.utils.PositionHolder
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor parameter,
 * including var fields such as currentSelectedPage, currentItemIdBeingViewed and position.
 * Changing one of them after the object is used as a hash key, or compared, changes the result of
 * those checks. radiusDimenRes, marginPageSideDimenRes, extraSideMargin, bottomDotsIndicatorMargin
 * and spacing hold R.dimen resource ids, not pixel sizes, so they must be resolved through
 * resources before use. position starts at Int.MIN_VALUE until it is assigned. data and the
 * nullable delay and speed fields default to null here.
 */
data class ZCarouselGalleryRvData(
    val data: List<ZCarouselGalleryRvDataItem>? = null,
    override var shouldAutoScroll: Boolean? = true,
    var indicatorType: Int = 0,
    var indicatorPosition: IndicatorPosition = IndicatorPosition.inside,
    var currentItemIdBeingViewed: String? = null,
    override var bgColor: ColorData? = null,
    var crossIconData: IconData? = null,
    var pagingConfig: PagingConfig? = null,
    override var position: Int = Int.MIN_VALUE,
    val bottomRightTagData: TagData? = null,
    var shouldScaleAnimate: Boolean = false,
    val radiusDimenRes: Int = R.dimen.sushi_corner_radius_large,
    val marginPageSideDimenRes: Int = R.dimen.sushi_spacing_page_side,
    var currentSelectedPage: Int? = null,
    val smoothScroll: Boolean = true,
    val isInfinitePagerEnabled: Boolean = false,
    var onlyTopEdgesRounded: Boolean = false,
    val initialAnimatedAutoScrollDelay: Long? = null,
    val initialAutoScrollDelay: Long? = null,
    val autoScrollTime: Long? = null,
    val carouselScrollSpeed: Int? = null,
    var shouldAdjustLayoutParams: Boolean = true,
    val shouldShowBottomDotsIndicatorBg: Boolean = false,
    val shouldShowIndicatorView: Boolean = true,
    var resCardRadius: Int? = null,
    val extraSideMargin: Int = R.dimen.dimen_0,
    val bottomDotsIndicatorMargin: Int = R.dimen.sushi_spacing_macro,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val shouldShowFullWidth: Boolean? = false,
    override val id: String? = null,
    val shouldShowVideoControls: Int? = null,
    val shouldAutoPlayVideo: Int? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    val shouldOverrideWithChildBackground: Boolean? = false,
    val layoutConfigData: LayoutConfigData? = null,
    val bottomRightImageData: ImageData? = null,
    override var border: Border? = null,
    val shouldClipView: Boolean = false,
    val shouldSnapToPages: Boolean = false,
    /** Gap between pages, a dimen resource id; dimen_0 leaves the pager's own margin. */
    val spacing: Int = R.dimen.dimen_0,
    val shouldAddBorder: Boolean = true
) : BaseTrackingData(),
    UniversalRvData,
    LifecycleStateListenerData,
    BackgroundColorHolder,
    LoadMoreHolder,
    RadiusProvider,
    Identifiable,
    SpanLayoutProvider,
    PositionHolder,
    BorderProvider,
    CompletelyVisibleScrollListener,
    AutoScrollHolder
