/*
 * Renders a rail with two pill-shaped filter buttons above a vertical list of snippets, and
 * implements DataHolder so a renderer can bind InfoRailType16Data to it. setData takes the first
 * two filters, resolves the six selected and unselected colors, styles both pills, shows the
 * data's initial snippets and attaches click listeners to the pills. showDropdown builds a popup
 * of radio options for one filter and passes each change to InfoRailType16FilterListener together
 * with this view and the popup. updateSnippets and the two clear methods change the list and the
 * pill styling later, and they write back into currentData so that a rebind reproduces the same
 * state.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.sushilib.molecules.inputfields.CheckableView
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener

/**
 * list holds the view renderers for the inner RecyclerView; when it is null no adapter is created,
 * so every adapter call in this class does nothing.
 */
class InfoRailType16View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: InfoRailType16View.Interaction? = null,
    val list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<InfoRailType16Data> {

    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var leftFilterLayout: FrameLayout
    lateinit var leftFilterTitle: ZTextView
    lateinit var rightFilterLayout: FrameLayout
    lateinit var rightFilterTitle: ZTextView
    /**
     * Set in setData from the first and second entries of data.filters; either one is null when
     * that list has fewer entries.
     */
    var leftFilter: FilterObject? = null
    var rightFilter: FilterObject? = null
    /**
     * The bound data, which is changed in place by the clear methods and updateSnippets so that a
     * later setData with the same object restores that state.
     */
    var currentData: InfoRailType16Data? = null
    /**
     * init fills these colors from resource defaults, and setData replaces them with the data's
     * filterItemsConfig, falling back to the same resources.
     */
    private var selectedBgColor: Int = 0
    private var unselectedBgColor: Int = 0
    private var selectedBorderColor: Int = 0
    private var unselectedBorderColor: Int = 0
    private var selectedTextColor: Int = 0
    private var unselectedTextColor: Int = 0
    /**
     * outerPadding pads the dropdown popup's container and innerPadding pads each row inside it;
     * both also feed the popup height estimate in showDropdown.
     */
    var outerPadding = resources.getDimensionPixelOffset(R.dimen.dimen_10)
    var innerPadding = resources.getDimensionPixelOffset(R.dimen.dimen_5)

    private var adapter: UniversalAdapter? = null

    init {
        // The layout has to be inflated before the findViewById calls, because the lateinit views
        // come from it.
        inflate(context, R.layout.layout_info_rail_type_16, this)
        recyclerView = findViewById(R.id.recycler_view)
        leftFilterLayout = findViewById(R.id.left_filter)
        leftFilterTitle = findViewById(R.id.left_filter_title)
        rightFilterLayout = findViewById(R.id.right_filter)
        rightFilterTitle = findViewById(R.id.right_filter_title)
        selectedBgColor = resources.getColor(R.color.sushi_red_100)
        unselectedBgColor = resources.getColor(R.color.sushi_grey_300)
        selectedBorderColor = resources.getColor(R.color.sushi_red_500)
        unselectedBorderColor = resources.getColor(R.color.sushi_grey_100)
        selectedTextColor = resources.getColor(R.color.sushi_grey_900)
        unselectedTextColor = resources.getColor(R.color.sushi_grey_100)
        adapter = list?.let { UniversalAdapter(it) }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The spacing configuration is given the adapter, which may be null.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(ZInfoRailType16SpacingConfiguration(adapter, context))
        )
    }

    /**
     * Callback for a filter item click, carrying the chosen action and the snippets that go with
     * it.
     */
    interface Interaction {
        fun onInfoRailType16FilterItemClicked(
            item: ActionItemData?,
            additionalSnippets: List<UniversalRvData>?
        )

    }

    /**
     * Drops the right filter's stored selection text, styles the left pill filled and the right
     * one unfilled, and unchecks every right option so that its next dropdown opens with nothing
     * checked.
     */
    fun clearRightFilter() {
        currentData?.rightFilterObjectText = null
        styleFilter(leftFilterLayout, leftFilterTitle, true)
        styleFilter(rightFilterLayout, rightFilterTitle, false)
        rightFilter?.radioDropdownObject?.options?.forEach {
            it?.isSelected = false
        }
    }

    /**
     * Mirror of clearRightFilter: the left text is dropped, the right pill is filled, and the left
     * options are unchecked.
     */
    fun clearLeftFilter() {
        currentData?.leftFilterObjectText = null
        styleFilter(leftFilterLayout, leftFilterTitle, false)
        styleFilter(rightFilterLayout, rightFilterTitle, true)
        leftFilter?.radioDropdownObject?.options?.forEach {
            it?.isSelected = false
        }
    }

    /**
     * Whichever pill is passed, both titles are first reset from the filter titles or the stored
     * selection texts; only the passed pill then gets the filled or unfilled background, text and
     * drawable colors. A null shouldFill is styled as unfilled.
     */
    fun styleFilter(view: FrameLayout, filterTitleView: ZTextView, shouldFill: Boolean?) {
        if (!currentData?.leftFilterObjectText.isNullOrEmpty()) {
            ViewUtils2.setZTextData(
                leftFilterTitle,
                ZTextData.create(
                    13,
                    leftFilter?.title,
                    colorResId = R.color.sushi_grey_900
                )
            )
            // A stored selection text replaces the filter title but keeps the styling applied just
            // above.
            leftFilterTitle.text = currentData?.leftFilterObjectText
        } else {
            ViewUtils2.setZTextData(
                leftFilterTitle,
                ZTextData.create(13, leftFilter?.title, colorResId = R.color.sushi_grey_900)
            )
        }
        if (!currentData?.rightFilterObjectText.isNullOrEmpty()) {
            ViewUtils2.setZTextData(
                rightFilterTitle,
                ZTextData.create(
                    13,
                    rightFilter?.title,
                    colorResId = R.color.sushi_grey_900
                )
            )
            rightFilterTitle.text = currentData?.rightFilterObjectText
        } else {
            ViewUtils2.setZTextData(
                rightFilterTitle,
                ZTextData.create(13, rightFilter?.title, colorResId = R.color.sushi_grey_900)
            )
        }

        if (shouldFill == true) {
            // Rounded background with a size_40 corner radius and a border sushi_spacing_pico
            // thick.
            ViewUtils2.setBackgroundWithBorder(
                view,
                selectedBgColor,
                context.resources.getDimension(R.dimen.size_40),
                selectedBorderColor,
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
            filterTitleView.setTextColor(selectedTextColor)
            filterTitleView.setCompoundDrawableColor(selectedTextColor)
        } else {
            ViewUtils2.setBackgroundWithBorder(
                view,
                unselectedBgColor,
                context.resources.getDimension(R.dimen.size_40),
                unselectedBorderColor,
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
            filterTitleView.setTextColor(unselectedTextColor)
            filterTitleView.setCompoundDrawableColor(unselectedTextColor)
        }
    }

    /**
     * A non-null list replaces the adapter's items and shows the list; a null list clears the
     * items and hides the list, leaving the stored initialAdditionalSnippets as they were.
     */
    fun updateSnippets(
        animate: Boolean?,
        additionalSnippets: List<UniversalRvData>?
    ) {
        additionalSnippets?.let {
            recyclerView.visibility = View.VISIBLE
            adapter?.clearItems()
            // Storing the list means setData shows these snippets again when the same data is
            // rebound.
            currentData?.initialAdditionalSnippets = additionalSnippets
            adapter?.replaceItems(additionalSnippets)
            // The list fades in only when animate is true; null or false shows it at once at full
            // opacity, which also undoes any alpha left by an earlier fade.
            if (animate == true) {
                recyclerView.alpha = 0f
                recyclerView.visibility = View.VISIBLE

                // Fades from alpha 0 to 1 over 800 ms.
                recyclerView.animate().alpha(1f).setDuration(800)
            } else {
                recyclerView.alpha = 1f
                recyclerView.visibility = View.VISIBLE
            }

        } ?: run {
            adapter?.clearItems()
            recyclerView.visibility = View.GONE

        }


    }

    /**
     * Builds the popup on each call; a null dropdownObject shows nothing.
     */
    fun showDropdown(
        dropdownObject: RadioDropdownObject?,
        view: FrameLayout,
        currentFilterKey: String?
    ) {
        dropdownObject ?: return
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        // White rounded container with a thin grey border.
        ViewUtils2.setBackgroundWithBorder(
            linearLayout,
            context.resources.getColor(R.color.sushi_white),
            context.resources.getDimension(R.dimen.dimen_16),
            context.resources.getColor(R.color.sushi_grey_100),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )

        val filterTitle = ZTextView(context)
        ViewUtils2.setZTextData(
            filterTitle,
            ZTextData.create(
                13,
                dropdownObject.title,
                colorResId = R.color.sushi_grey_900
            )
        )
        ViewUtils2.setBounds(
            filterTitle,
            filterTitle.left,
            filterTitle.top,
            filterTitle.right,
            filterTitle.bottom
        )
        filterTitle.setPadding(innerPadding, innerPadding, innerPadding, innerPadding)
        // The right padding uses sushi_spacing_femto rather than outerPadding.
        linearLayout.setPadding(
            outerPadding,
            outerPadding,
            ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_femto, context),
            outerPadding
        )
        // The height estimate starts from ViewUtils2.measureTextWidth for the title with
        // innerPadding, and the option rows are added to it below.
        var maxMeasuredHeight =
            ViewUtils2.measureTextWidth(dropdownObject.title, innerPadding).toFloat()
        linearLayout.addView(filterTitle)
        val radioGroup = SushiRadioGroupLayout(context)
        // Each option becomes a CheckableView with a size_200 fixed width, using the option's
        // title color or black when that color does not resolve.
        dropdownObject.options?.forEachIndexed { index, radioItem ->
            val radioButton = CheckableView(context, null, 0, 0, 0, true)
            ViewUtils2.setBounds(
                radioButton,
                radioButton.left,
                radioButton.top,
                radioButton.right,
                radioButton.bottom
            )
            ViewUtils2.setFixedWidth(
                radioButton,
                radioButton.context.resources.getDimension(R.dimen.size_200)
            )
            radioButton.textAlignment = TEXT_ALIGNMENT_TEXT_START
            radioButton.setDefaultColor(
                ViewUtils2.resolveColor(
                    radioButton.context,
                    radioItem?.title?.color
                ) ?: radioButton.context.resources.getColor(R.color.sushi_black)
            )
            radioButton.setPadding(innerPadding, innerPadding, innerPadding, innerPadding)
            radioButton.primaryText = radioItem?.title?.text
            // Both the selected and the checked state come from the option's isSelected, so a null
            // option or a null flag is shown unchecked.
            radioButton.isSelected = radioItem?.isSelected ?: false
            radioButton.isChecked = radioItem?.isSelected ?: false
            // Because the view id equals the option's position in options, a checked id from the
            // radio group maps straight back to that option.
            radioButton.id = index
            radioGroup.addView(radioButton)
        }
        // Only the first option is measured, and that value is used for every row.
        val width = ViewUtils2.measureTextWidth(
            ListUtils2.getOrNull(0, dropdownObject.options)?.title,
            innerPadding
        )
        // Example: title 100, three options at 80 each and outerPadding 10 give 100 + 240 + 10 +
        // 10 = 360.
        maxMeasuredHeight += ((dropdownObject.options?.count() ?: 0) * width)
        maxMeasuredHeight = maxMeasuredHeight + outerPadding.toFloat() + outerPadding.toFloat()
        linearLayout.addView(radioGroup)
        val popupWindow =
            PopupWindow(linearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        val filterListener = InfoRailType16FilterListener(
            this, dropdownObject,
            currentFilterKey,
            popupWindow
        )
        radioGroup.setOnCheckedChangeListener(filterListener)
        popupWindow.elevation = 10.0f

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // The estimate is scaled by 1.5, so 360 becomes 540.
        val screenHeight = context.resources.displayMetrics.heightPixels
        val popupHeight = (maxMeasuredHeight * 1.5).toInt()
        val y = location[1]
        // Shift the popup upwards when it would run past the bottom of the screen
        if (popupHeight + y > screenHeight) {
            popupWindow.showAsDropDown(view, 0, screenHeight - y - popupHeight)
        } else {
            popupWindow.showAsDropDown(view)
        }
    }

    /**
     * currentData is set before the null check, so null data clears it and leaves every view as it
     * was.
     */
    override fun setData(data: InfoRailType16Data?) {
        this.currentData = data
        data ?: return
        leftFilter = ListUtils2.getOrNull(0, data.filters)
        rightFilter = ListUtils2.getOrNull(1, data.filters)
        val filterItemsConfig = data.filterItemsConfig
        // Each color falls back to the same resource that init loaded when the config is null or
        // the value does not resolve.
        selectedBgColor = ViewUtils2.resolveColor(context, filterItemsConfig?.selectedBgColor)
            ?: resources.getColor(R.color.sushi_red_100)
        unselectedBgColor = ViewUtils2.resolveColor(context, filterItemsConfig?.unselectedBgColor)
            ?: resources.getColor(R.color.sushi_grey_300)
        selectedBorderColor = ViewUtils2.resolveColor(context, filterItemsConfig?.selectedBorderColor)
            ?: resources.getColor(R.color.sushi_red_500)
        unselectedBorderColor = ViewUtils2.resolveColor(context, filterItemsConfig?.unselectedBorderColor)
            ?: resources.getColor(R.color.sushi_grey_100)
        selectedTextColor = ViewUtils2.resolveColor(context, filterItemsConfig?.selectedTextColor)
            ?: resources.getColor(R.color.sushi_grey_900)
        unselectedTextColor = ViewUtils2.resolveColor(context, filterItemsConfig?.unselectedTextColor)
            ?: resources.getColor(R.color.sushi_grey_100)
        // Each pill is filled according to its own filter's isSelected flag.
        styleFilter(leftFilterLayout, leftFilterTitle, leftFilter?.isSelected)
        styleFilter(rightFilterLayout, rightFilterTitle, rightFilter?.isSelected)
        // Null entries are removed first; a null list hides the recycler.
        updateSnippets(null, data.initialAdditionalSnippets?.filterNotNull())
        ViewUtils2.setFilterClickListener(leftFilterLayout, leftFilter, SnippetClickDispatcher(this, 7))
        ViewUtils2.setFilterClickListener(
            rightFilterLayout,
            rightFilter,
            MultiSnippetClickListener(this, 4)
        )
    }
}
