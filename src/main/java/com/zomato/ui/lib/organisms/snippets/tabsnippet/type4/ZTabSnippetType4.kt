/*
 * Builds a row of rounded, pill-style tabs from TabSnippetDataType4 data, each tab a custom view
 * inflated from tab_snippet_item_type_4 and styled by whether its item is selected. setData clears
 * the tabs and records the pre-selected index. For each item it calls notifyThroughSetData, which
 * sizes the tab (setUpParams), binds it (bindTabItem) and adds it; setData then applies side
 * margins and the container's rounded, stroked background. A tab selection goes through
 * onTabSelected, which reports the click to interaction and rebinds that tab through
 * notifyThroughUpdateSelectionSwipe. updateTabs rebinds the existing views when the item count is
 * unchanged and rebuilds them otherwise; currentData, tabConfig and currentSelectedIdx are the
 * state all these paths share.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type4

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

/**
 * Tab layout whose selected tab is drawn as that tab view's own rounded, stroked background, with
 * colours read from currentData's tabConfig and then from the defaults below.
 */
class ZTabSnippetType4 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    interaction: TabSnippetListener? = null,
    tabConfig: TabConfig? = null
) : BaseTabSnippetView(context, attributeSet, defStyleAttr, interaction, tabConfig) {

    /**
     * Listener that receives tab clicks in onTabSelected; it starts as the constructor argument
     * and can be reassigned.
     */
    override var interaction: TabSnippetListener? = interaction

    /**
     * Fallbacks used whenever the data or config gives no colour or size. defaultBorderWidth is a
     * whole pixel offset, while defaultCornerRadius is a Float dimension.
     */
    private val defaultBackgroundColor = ContextCompat.getColor(context, R.color.sushi_grey_100)
    private val defaultUnselectedBorderColor = ContextCompat.getColor(context, R.color.sushi_white)
    private val defaultActivePrimaryColor = ContextCompat.getColor(context, R.color.sushi_black)
    private val defaultSelectedBorderColor = ContextCompat.getColor(context, R.color.sushi_black)
    private val defaultBorderWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
    private val defaultCornerRadius = context.resources.getDimension(R.dimen.size_8)
    /**
     * Only the left-alignment branch of setUpParams calls this. It fixes this view's height at
     * size_37 and sets the tab container's horizontal padding to sushi_spacing_base, leaving its
     * vertical padding unchanged.
     */
    private fun setUpPaddingBetweenText(inflatedView: View) {
        val layoutParams = layoutParams
        layoutParams.height = ViewUtils2.getDimensionPixelOffset(R.dimen.size_37, context)
        this.layoutParams = layoutParams
        val container = inflatedView.findViewById<LinearLayout>(R.id.container)
        container.setPadding(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            container.paddingTop,
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            container.paddingBottom
        )
    }

    /**
     * Picks the tab mode and this view's size. Non-full-width with center alignment gives
     * scrollable mode, wrap-content width and a height from indicatorHeight. Otherwise
     * currentData's alignment decides: "left" gives scrollable mode with wrap-content width, and
     * any other value or null gives fixed mode with match-parent width. It runs once per added
     * tab, so the same params are applied again for each tab.
     */
    private fun setUpParams(inflatedView: View) {
        val isFullSize = tabConfig?.isFullWidth == true

        val isCenterAligned =
            tabConfig?.alignment == TextData.ALIGNMENT.center.name
        // This check reads the view's own tabConfig property. The else branch reads the alignment
        // of currentData instead.
        if (!isFullSize && isCenterAligned) {
            tabMode = TabLayout.MODE_SCROLLABLE
            val layoutParams = layoutParams
            // Gravity is set only when the parent uses LinearLayout params; under any other parent
            // only the height is changed below.
            if (layoutParams is LinearLayout.LayoutParams) {
                val params = layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                this.layoutParams = params
            }
            val layoutParams2 = this.layoutParams
            // indicatorHeight is in dp and is converted here, so 40 becomes dpToPx(40). Without it
            // the height falls back to size_48.
            layoutParams2.height = tabConfig?.indicatorHeight?.let { ViewUtils2.dpToPx(it) }
                ?: ViewUtils2.getDimensionPixelOffset(R.dimen.size_48, context)
            this.layoutParams = layoutParams2

        } else {
            // If currentData is not TabSnippetDataType4, or its alignment is null, the run block
            // below applies fixed mode.
            val data = currentData as? TabSnippetDataType4
            data?.alignment?.let {
                when (it) {
                    TextData.ALIGNMENT.left.name -> {
                        tabMode = TabLayout.MODE_SCROLLABLE
                        val layoutParams = layoutParams
                        if (layoutParams != null) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            this.layoutParams = layoutParams
                        }
                        setUpPaddingBetweenText(inflatedView)
                    }

                    else -> {
                        val layoutParams = layoutParams
                        if (layoutParams != null) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.layoutParams = layoutParams
                        }
                        setTabMode(TabLayout.MODE_FIXED)
                    }
                }
            } ?: run {
                val layoutParams = layoutParams
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.layoutParams = layoutParams
                }
                tabMode = TabLayout.MODE_FIXED
            }
        }
    }

    /**
     * Used only for the non-full-width, center-aligned case. It gives the tab container the same
     * height rule as the view, centres its contents horizontally, and sets sushi_spacing_extra
     * horizontal padding with size_7 top and bottom.
     */
    private fun setUpTabHeightAndPadding(v: View) {
        val container: LinearLayout = v.findViewById<LinearLayout>(R.id.container)
        val layoutParams = container.layoutParams
        layoutParams.height = tabConfig?.indicatorHeight?.let { ViewUtils2.dpToPx(it) }
            ?: ViewUtils2.getDimensionPixelOffset(R.dimen.size_48, context)
        container.layoutParams = layoutParams
        container.apply {
            ViewUtils2.setGravity(Gravity.CENTER_HORIZONTAL, this)
            setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                resources.getDimensionPixelOffset(R.dimen.size_7),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                resources.getDimensionPixelOffset(R.dimen.size_7)
            )
        }
    }

    /**
     * Styles one tab view for its item's current selection state. Initial build, updateTabs and
     * selection changes all call it on existing views, so each property is set for both states;
     * for example the background is cleared when the tab is not selected. A null item leaves the
     * view untouched.
     */
    fun bindTabItem(inflateView: View, item: TabSnippetItemDataType4?) {
        item ?: return
        val type: TabSnippetDataType4? = currentData as? TabSnippetDataType4
        val titleDefaultTypeAndColorData = inflateView.findViewById<ZTextView>(R.id.title)
        // The icon drawn with the title switches between the selected and unselected icon data.
        val selectedIconData = if (item.isSelected == true) {
            item.selectedIconData
        } else item.unSelectedIconData
        titleDefaultTypeAndColorData?.let {
            // Text size follows the chosen icon's fontSize through getIconFontSize when one is
            // given, and dimen_14 otherwise.
            ViewUtils2.setTextData(
                it, ZTextData.Companion.create(
                    24, item.titleData,
                    iconFont = ListUtils2.toNonNullString(selectedIconData?.code),
                    textSize = if (selectedIconData?.fontSize != null) {
                        resources.getDimensionPixelSize(
                            ZTextView.getTextSizeRes(ViewUtils2.getIconFontSize(selectedIconData))
                        )
                    } else resources.getDimension(R.dimen.dimen_14).toInt()
                )
            )
        }
        // Colours come from currentData's tabConfig. A selected tab falls back to white and an
        // unselected one to grey_500.
        titleDefaultTypeAndColorData?.setTextColor(
            if (item.isSelected == true) ViewUtils2.getColorFromData(context, currentData?.tabConfig?.selectedTextColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            else ViewUtils2.getColorFromData(context, currentData?.tabConfig?.unselectedTextColor)
                ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_500
                )
        )
        // Falls back to 0.1 when the title data sets no letter spacing.
        titleDefaultTypeAndColorData.letterSpacing = item.titleData?.letterSpacing ?: 0.1f


        val subtitle = inflateView.findViewById<ZTextView>(R.id.subtitle)
        // Subtitle colour changes with state: grey_300 when selected, grey_400 when not.
        ViewUtils2.setTextData(
            subtitle, ZTextData.Companion.create(
                21, item.subtitleData,
                colorResId = if (item.isSelected == true) R.color.sushi_grey_300 else R.color.sushi_grey_400
            )
        )

        val image: ZRoundedImageView? = inflateView.findViewById(R.id.tab_top_image)
        ViewUtils2.setImageData(image, item.topImage, null)
        if (item.isSelected == true) {
            val strokeColor: Int = ViewUtils2.getColorFromData(context, currentData?.tabConfig?.selectedBorderColor)
                ?: defaultSelectedBorderColor
            val solidColor: Int = ViewUtils2.getColorFromData(context, currentData?.tabConfig?.activePrimaryColor)
                ?: defaultActivePrimaryColor
            // Width precedence is the data border, then the view's tabConfig border, then
            // defaultBorderWidth; both dp values are converted to pixels. At density 2, a width of
            // 1.5 gives 3f, which is truncated to an Int when passed below.
            val strokeWidth = type?.border?.width?.let { ViewUtils2.floatDpToPx(it) }
                ?: tabConfig?.border?.width?.let { ViewUtils2.floatDpToPx(it) } ?: defaultBorderWidth
            // The radius is currentData's tabConfig cornerRadius in dp, converted to pixels, or
            // size_8 when none is set.
            val cornerRadius =
                currentData?.tabConfig?.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius
            // Round only the side named by the item's border config, else all corners
            val cornerRadiusCornerRadii = when {
                // Left is checked first, so an item whose border config sets both left and right
                // gets the left-side shape.
                item.border?.config?.left == true -> {
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        0f,
                        0f,
                        0f,
                        0f,
                        cornerRadius,
                        cornerRadius
                    )
                }

                item.border?.config?.right == true -> {
                    floatArrayOf(
                        0f,
                        0f,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        0f,
                        0f
                    )
                }

                else -> {
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
                }
            }
            ViewUtils2.setBackgroundWithCornerRadii(
                inflateView,
                solidColor,
                cornerRadiusCornerRadii,
                strokeColor,
                strokeWidth.toInt()
            )
        } else {
            // With no background, an unselected tab shows the container background that setData
            // draws.
            inflateView.background = null
        }
    }

    /**
     * If the new item count equals tabCount, every existing view is rebound in place: nothing is
     * re-inflated and no impressions are tracked. For example, 3 items with 3 tabs rebinds, while
     * 4 items with 3 tabs rebuilds through setData. Null data never matches, so setData(null)
     * removes all tabs.
     */
    fun updateTabs(newTabData: TabSnippetDataType4?) {
        val currentTabsSize = newTabData?.items?.size == tabCount
        if (currentTabsSize) {
            newTabData?.items?.forEachIndexed { index, baseTabSnippetItem ->
                updateSelectedIndex(index, baseTabSnippetItem)
                // A tab whose custom view is not a ConstraintLayout is skipped. These binds run
                // while currentData still holds the old data, so tabConfig colours come from the
                // previous data until the next line.
                bindTabItem(getTabAt(index)?.customView as? ConstraintLayout ?: return@forEachIndexed, baseTabSnippetItem)
            }
            currentData = newTabData
            selectCurrentTab()
        } else {
            setData(newTabData)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Acts only when the new position differs from currentSelectedIdx, so selecting the
     * already-recorded tab does not notify the listener. The listener receives the item at the
     * tab's position, or null from getSafely.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        currentData ?: return
        if (selectedTabPosition != currentSelectedIdx) {
            interaction?.onTabSnippetItemClicked(
                currentData!!,
                currentData?.items?.let { ListUtils2.getSafely(tab.position, it) },
                tab.position
            )
            notifyThroughUpdateSelectionSwipe(tab, true)
        }
    }

    /**
     * Clears the padding of the wrapper around the custom view. It also turns off clipping on the
     * tab strip (the layout's first child) and on the new tab's view, so their children can draw
     * outside their bounds.
     */
    override fun addTab(tab: TabLayout.Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        val margins = tab.customView?.parent as? ViewGroup
        margins?.setPadding(0, 0, 0, 0)

        val tabStrip = getChildAt(0)
        (tabStrip as? ViewGroup)?.let {
            it.clipToPadding = false
            it.clipChildren = false
            if (it.getChildAt(position) is ViewGroup) {
                (it.getChildAt(position) as ViewGroup).clipToPadding = false
                (it.getChildAt(position) as ViewGroup).clipChildren = false
            }
        }
    }

    /**
     * Called by setData once per item, in this order: inflate with no parent, set the tab size,
     * apply center padding if needed, bind, add the tab with the item's selected flag, then
     * selectCurrentTab.
     */
    override fun notifyThroughSetData(index: Int, item: BaseTabSnippetItem?, tabConfig: TabConfig?) {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_snippet_item_type_4, null, false)
        setUpParams(view)
        // This check uses the tabConfig parameter passed in from the data, not the view's property
        // that setUpParams reads.
        if (tabConfig?.isFullWidth != true && tabConfig?.alignment == TextData.ALIGNMENT.center.name) {
            setUpTabHeightAndPadding(view)
        }
        bindTabItem(view, item as? TabSnippetItemDataType4)
        val tab = newTab()
        tab.setCustomView(view)
        addTab(tab, index, item?.isSelected ?: false)
        selectCurrentTab()
    }

    /**
     * Sets fixed mode with fill gravity and registers this view as its own selection listener. The
     * indicator is built and then replaced by a transparent colour and a null drawable, and the
     * ripple is transparent. As a result, the selected look comes only from bindTabItem's
     * background.
     */
    override fun configTabLayout() {
        tabMode = TabLayout.MODE_FIXED
        ViewUtils2.setupTabLayout(this)
        tabGravity = TabLayout.GRAVITY_FILL
        addOnTabSelectedListener(this)
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
        setSelectedTabIndicatorColor(
            ViewUtils2.getColorFromData(context, tabConfig?.activePrimaryColor)
                ?: ContextCompat.getColor(context, R.color.sushi_black)
        )
        setSelectedTabIndicator(
            ViewUtils2.getRoundedRectDrawable(
                ViewUtils2.getColorFromData(context, tabConfig?.activePrimaryColor) ?: defaultActivePrimaryColor,
                tabConfig?.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius,
                ViewUtils2.getColorFromData(context, tabConfig?.selectedBorderColor) ?: defaultSelectedBorderColor,
                tabConfig?.border?.width?.let { ViewUtils2.floatDpToPx(it).toInt() } ?: defaultBorderWidth
            )
        )
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.color_transparent))
        setSelectedTabIndicator(null)
        setTabRippleColorResource(android.R.color.transparent)
    }

    /**
     * Writes isSelected into the data item, updates the selected index, then rebinds the view so
     * its look matches. A null tab, a missing custom view or an item that getSafely cannot find
     * changes nothing.
     */
    override fun notifyThroughUpdateSelectionSwipe(tab: TabLayout.Tab?, isSelected: Boolean) {
        val position = tab?.position ?: -1
        if (position == -1) return
        tab?.customView?.let { view ->
            currentData?.items?.let { currentData ->
                ListUtils2.getSafely(position, currentData)?.let { currentItem ->
                    currentItem.isSelected = isSelected
                    updateSelectedIndex(position, currentItem)
                    bindTabItem(view, currentItem as? TabSnippetItemDataType4)
                }
            }
        }
    }

    /**
     * Stores the data first, then removes all tabs. With null data it stops there, so margins and
     * background are not updated. If several items are selected, currentSelectedIdx ends on the
     * last one; if none is, it keeps its previous value.
     */
    fun setData(data: TabSnippetDataType4?) {
        this.currentData = data
        removeAllTabs()
        data ?: return
        data.items?.forEachIndexed { index, item ->
            if (item.isSelected == true) {
                currentSelectedIdx = index
            }
            notifyThroughSetData(index, item, data.tabConfig)
            // Track each item only once
            if (!item.isTracked) {
                item.isTracked = true
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                    it.trackImpression(item)
                }
            }
        }

        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Both horizontal margins become offsetPadding in dp, converted to pixels, or
            // sushi_spacing_base; top and bottom margins are kept. This applies only under
            // MarginLayoutParams.
            it.setMargins(
                (currentData as? TabSnippetDataType4)?.offsetPadding?.let { padding -> ViewUtils2.dpToPx(padding) }
                    ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                it.topMargin,
                (currentData as? TabSnippetDataType4)?.offsetPadding?.let { padding -> ViewUtils2.dpToPx(padding) }
                    ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                it.bottomMargin
            )
            layoutParams = it
        }
        val d = currentData as? TabSnippetDataType4
        // Fill precedence is bgColor, then activeSecondaryColor, then grey_100. The stroke uses
        // unselectedBorderColor or white, and its width follows the same border precedence as a
        // selected tab.
        ViewUtils2.setBackgroundWithStroke(
            this,
            ViewUtils2.getColorFromData(context, d?.bgColor)
                ?: (ViewUtils2.getColorFromData(context, d?.tabConfig?.activeSecondaryColor)
                    ?: defaultBackgroundColor),
            d?.tabConfig?.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius,
            ViewUtils2.getColorFromData(context, d?.tabConfig?.unselectedBorderColor)
                ?: defaultUnselectedBorderColor,
            d?.border?.width?.let { ViewUtils2.floatDpToPx(it) } ?: tabConfig?.border?.width?.let { ViewUtils2.floatDpToPx(it) }
            ?: defaultBorderWidth
        )
    }

    companion object
}
