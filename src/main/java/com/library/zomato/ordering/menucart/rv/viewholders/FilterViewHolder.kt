/*
 * Binds a row of menu filter toggles, showing either a single pure-veg badge or one inflated
 * switch row per available filter. Each bind either rebuilds the rows, when the child count
 * differs from the filter count, or reuses them. When reused, each row's switch state, title and
 * visibility are brought in line with the data, and show/hide changes are animated with a fade and
 * a slide. Each row is tagged with its title text, and reused rows are matched back to filters by
 * that tag. After the rows are set, the holder paints its background and may post a veg-filter
 * tooltip, gated by a stored preference flag.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.Tooltip
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZSwitch
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.searchbar.SearchBarViewHolder

class FilterViewHolder(itemView: View, val listener: MenuGoldListener?) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Last bound data, assigned first in bind so the rest of bind reads the current item.
     */
    var filterData: MenuFilterSearchData? = null
    /**
     * Holds the inflated toggle rows; its child count is compared with the filter count to choose
     * between rebuilding and reusing.
     */
    private val vegAndEggContainer: LinearLayout =
        itemView.findViewById(R.id.veg_and_egg_filter_container)
    /**
     * Shown in place of the toggle rows when the data is pure veg.
     */
    private val pureVegContainer: LinearLayout =
        itemView.findViewById(R.id.pure_veg_container)

    /**
     * Shared duration for the fade and slide of rows whose visibility changes.
     */
    private val animationDurationMs = 300L

    /**
     * Wait after bind before the veg tooltip is built and shown.
     */
    private val tooltipDelayMs = 700L

    init {
        // Set veg container background color
        val vegColor = ResourceUtils.getColor(R.color.sushi_green_600)
        // The rounded green background does not depend on bound data, so it is applied once at
        // construction.
        val commonRadius = ResourceUtils.getDimension(R.dimen.zimageview_thumbnail_corner_radius)
        ViewUtils.setRoundedBackgroundColor(
            commonRadius,
            vegColor,
            pureVegContainer
        )
    }

    fun bind(data: MenuFilterSearchData) {
        filterData = data
        // Snapshot of the current rows taken before any removal; only the reuse branch searches
        // it, by tag.
        val viewCache = mutableListOf<View>()
        for (i in 0 until vegAndEggContainer.childCount) {
            viewCache.add(vegAndEggContainer.getChildAt(i))
        }

        // A null filter list always forces a rebuild. For example, 3 rows and 3 filters reuse the
        // rows, while 3 rows and 4 filters rebuild them.
        val isSameLayout = data.availableFilters?.let {
            vegAndEggContainer.childCount == it.size
        } ?: false

        if (!isSameLayout) {
            // Cleared before the pure-veg check, so a pure-veg bind leaves the container empty and
            // hidden.
            vegAndEggContainer.removeAllViews()
            if (filterData?.pureVeg == true) {
                if (filterData?.pureVeg == true) {
                    pureVegContainer.visibility = View.VISIBLE
                    vegAndEggContainer.visibility = View.GONE
                } else {
                    vegAndEggContainer.visibility = View.VISIBLE
                    pureVegContainer.visibility = View.GONE
                }
            } else {
                vegAndEggContainer.visibility = View.VISIBLE
                pureVegContainer.visibility = View.GONE
                // Rows are added in list order, so child index equals filter index, which the
                // reuse branch depends on.
                filterData?.availableFilters?.forEachIndexed { index, filterItem ->
                    val layout = LayoutInflater.from(itemView.context).inflate(
                        R.layout.menu_filter_toggle_layout,
                        null
                    )

                    // Rows get wrap-content size and are centered vertically within the container.
                    val rootLayout: LinearLayout = layout.findViewById(R.id.root_ll)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER_VERTICAL
                    rootLayout.layoutParams = params

                    // Z is elevation plus translationZ, so with zero elevation the row is lifted
                    // by exactly the point_one_dp offset.
                    val ele = rootLayout.resources.getDimensionPixelOffset(
                        R.dimen.point_one_dp
                    ).toFloat()
                    rootLayout.setTranslationZ(ele)
                    rootLayout.setElevation(
                        rootLayout.resources.getDimensionPixelOffset(R.dimen.zerodp)
                            .toFloat()
                    )

                    // The title is styled only when the filter has text data, with a micro-spacing
                    // left pad and vertical centering.
                    filterItem.textData?.let { layout.findViewById<ZTextView>(com.appsflyer.R.id.title).apply {
                        val config = ZTextData.Companion
                            .create(
                                viewType = 23,
                                textData = it,
                                textColorId = R.color.sushi_grey_800
                            )
                        ViewUtils2.setZTextData(this, config)
                        setPadding(
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                            resources.getDimensionPixelOffset(R.dimen.dimen_0),
                            resources.getDimensionPixelOffset(R.dimen.dimen_0),
                            resources.getDimensionPixelOffset(R.dimen.dimen_0)
                        )
                        // Center the title text vertically
                        val titleParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        titleParams.gravity = Gravity.CENTER_VERTICAL
                        layoutParams = titleParams
                    } }
                    layout.findViewById<ZSwitch>(R.id.zswitch).apply {
                        this.setHighlightColor(resources.getColor(R.color.sushi_red_600))
                        // The filter's own color data drives the switch, falling back to green_500
                        // when it yields no color.
                        controlColor = (
                            ViewUtils2.getColorFromData(
                                itemView.context,
                                filterItem.colorData
                            ) ?: resources.getColor(R.color.sushi_green_500)
                        )
                        this.setShowText(false)
                        // The first switch gets a smaller left pad than the rest.
                        setSwitchPadding(this, index)
                        // The checked state is set before the listener is attached, so the initial
                        // state is not reported as a user change.
                        this.setChecked(filterItem.isApplied)
                        this.setOnCheckedChangeListener(
                            FilterCheckedListener2(
                                filterItem,
                                this@FilterViewHolder,
                                index
                            )
                        )
                        layout.setOnClickListener(ClickActionListener(this, 0))
                    }
                    // The title text, or an empty string, becomes the tag that the reuse branch
                    // matches case-insensitively.
                    layout.setTag(filterItem.textData?.text.orEmpty())

                    // Hide filters based on temporalHidden value
                    if (filterItem.temporalHidden == true) {
                        layout.visibility = View.GONE
                    } else {
                        layout.visibility = View.VISIBLE
                    }

                    vegAndEggContainer.addView(layout)
                }
            }
        } else {
            // Reuse branch: the row comes from the child at the filter's index, while foundView
            // comes from the tag lookup.
            filterData?.availableFilters?.forEachIndexed { index, filterItem ->
                val layout = vegAndEggContainer.getChildAt(index) as? LinearLayout
                var foundView: View?
                foundView = viewCache.find {
                    val itemText = filterItem.textData?.text.orEmpty()
                    itemText.equals(
                        it?.tag as? String,
                        ignoreCase = true
                    )
                }
                val targetVisibility =
                    if (filterItem.temporalHidden == true)
                        View.GONE
                    else
                        View.VISIBLE

                // Animates only when a tagged row exists and its visibility differs from the
                // target; for example, a VISIBLE row whose filter is now temporalHidden fades out.
                if (foundView != null && foundView.visibility != targetVisibility) {
                    // Only apply animation when visibility actually changes
                    if (targetVisibility == View.GONE) {
                        // A filter being hidden is also un-applied. The listener is detached
                        // around setChecked so this uncheck is not reported back.
                        filterItem.isApplied = false
                        foundView.findViewById<ZSwitch>(R.id.zswitch)?.apply {
                            this.setOnCheckedChangeListener(null)
                            this.setChecked(filterItem.isApplied)
                            this.setOnCheckedChangeListener(
                                FilterCheckedListener(
                                    filterItem,
                                    this@FilterViewHolder,
                                    index
                                )
                            )
                        }
                    }
                    // Determine the target alpha
                    val targetAlpha = if (targetVisibility == View.VISIBLE) 1f else 0f

                    // Hidden filters other than the first one slide left; the rest go back to no translation
                    val slideAnimator = layout?.let {
                        // Hiding the filter at index 2 slides it to minus size18; showing any row,
                        // or hiding index 0, returns it to zero.
                        it.animate()
                            .translationX(
                                if (targetVisibility == View.VISIBLE || index == 0)
                                    0f
                                else
                                    (ResourceUtils.getDimensionPixelSize(R.dimen.size18) * -1).toFloat()
                            )
                            .setDuration(animationDurationMs)
                            .setListener(FilterVisibilityAnimatorListener(it, targetVisibility))
                    }

                    // Apply alpha and slide animation
                    val fadeAnimator = layout?.animate()?.alpha(targetAlpha)
                        ?.setDuration(animationDurationMs)
                    // layout.animate() returns the view's single ViewPropertyAnimator, so the
                    // alpha joins the translation above and both run with the same duration and
                    // listener.
                    fadeAnimator?.start()
                    slideAnimator?.start()

                } else {
                    // No animation needed, just set visibility directly
                    layout?.visibility = targetVisibility
                }
                // A row holds the switch at child 0 and the title at child 1. If either cast fails
                // it becomes null, and that part is skipped.
                val switch = (layout?.getChildAt(0)) as? ZSwitch
                val title = (layout?.getChildAt(1)) as? ZTextView
                // Re-syncs the switch only when its state differs from isApplied, again with the
                // listener detached during setChecked.
                if (switch == null || filterItem.isApplied != switch.isChecked) {
                    switch?.setOnCheckedChangeListener(null)
                    switch?.setChecked(filterItem.isApplied)
                    switch?.setOnCheckedChangeListener(
                        FilterCheckedListener(
                            filterItem,
                            this@FilterViewHolder,
                            index
                        )
                    )
                }
                // The title is replaced only when it already has text and that text differs from
                // the filter's.
                if ((title?.text != null) && (title.text != filterItem.textData?.text)) {
                    title.text = filterItem.textData?.text
                }
            }
        }

        val config = data.colorConfig
        // Uses the configured background color, or the data's default color resource when the
        // config yields none.
        itemView.setBackgroundColor(
            ViewUtils2.getColorFromData(itemView.context, config?.bgColor)
                ?: itemView.resources.getColor(data.defaultBgColorInt)
        )
        val vegIconText = filterData?.vegFilterTooltipText
        // The tooltip needs this flag to be true, and it is cleared before posting, so later binds
        // skip the tooltip until the flag is set again.
        val isTourShowingPreviously = BasePreferencesManager.getBoolean(
            "show_menu_veg_filter_tour",
            false
        )
        // indexOfFirst gives -1 when no filter lists "veg" or the list is null; getChildAt then
        // returns null, and the anchor check blocks the tooltip.
        val anchor = vegAndEggContainer.getChildAt(
            filterData?.availableFilters?.indexOfFirst {
                it.menuItemFilters?.contains("veg") ?: false
            } ?: -1
        )

        if (!vegIconText.isNullOrEmpty() && isTourShowingPreviously && anchor != null) {
            BasePreferencesManager.putBoolean(
                "show_menu_veg_filter_tour",
                false
            )
            // Posting on the anchor with a delay builds and shows the tooltip after
            // tooltipDelayMs.
            anchor.postDelayed(
                {
                    val vegFilterTooltip = Tooltip(anchor.context, anchor, tooltip = vegIconText.orEmpty(), openComposeView = {
                        VegFilterTooltipComposeView(it, anchor, vegIconText.orEmpty(), rightArrowPosition = true, alignTextToCenter = true)
                    })
                    TooltipUtils.setTooltip(vegFilterTooltip)
                    vegFilterTooltip.show(Tooltip.POSITION_LEFT, gravity = Tooltip.GRAVITY_LEFT)
                },
                tooltipDelayMs
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Left padding is dimen_10 for index 0 and dimen_16 for any other index; the other three
         * sides use dimen_0.
         */
        fun setSwitchPadding(
            zSwitch: CompoundButton,
            index: Int
        ) {
            val emptyPadding = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
            val paddingLeft =
                if (index == DEFAULT_INDEX)
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_10)
                else
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16)
            zSwitch.setPadding(
                paddingLeft,
                emptyPadding,
                emptyPadding,
                emptyPadding
            )
        }
    }

    /**
     * Type of the holder's listener; it adds filter-change and filter-impression callbacks to the
     * search bar click callbacks.
     */
    interface MenuGoldListener : SearchBarViewHolder.OnSearchBarClickListener {
        fun onFilterChanged(filterItem: FilterObject.FilterItem?)
        fun onFilterImpression(filterItems: List<FilterObject.FilterItem>?)
    }
}
