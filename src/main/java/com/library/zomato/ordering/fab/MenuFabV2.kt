/*
 * Hosts a floating menu button that opens a slide-in list of menu sections with a tab strip, and
 * keeps the highlighted list row and the selected tab in step. The layout is inflated at
 * construction and every child view lives in MenuFabHolder. setupView must run before setList: it
 * stores the click listener that setupAdapter needs, and without an adapter setList has nothing to
 * fill. Callers pass a section id to highlightItem, which marks the matching row and moves the tab
 * unless the user has just picked one; a user tap reports the pick through the listener and sets a
 * flag so the next highlight leaves the tab alone.
 */
package com.library.zomato.ordering.fab

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.collections.v14.views.ViewClickDispatcher
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.fab.MenuFab.FabClickListener
import com.library.zomato.ordering.fab.MenuFab.FabListData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.MaxHeightRecyclerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

class MenuFabV2 : FrameLayout {
    var holder: MenuFabHolder? = null
    var adapter: UniversalAdapter? = null
    private var fabClickListener: FabClickListener? = null

    var animator: ObjectAnimator? = null
    /**
     * Position of the tab last chosen, either by a user tap or by highlightItem. A tap on the tab
     * already at this position is ignored, so repeated taps send no events.
     */
    private var selectedTabIndex = DEFAULT_INDEX
    /**
     * Set by a user tab tap. The next highlightItem call then updates rows without moving the tab
     * and clears the flag at its end, so one highlight pass is skipped.
     */
    private var tabChangedByUser = false
    /**
     * Both colours are read once per instance and handed to FabListRowRenderer in setupAdapter.
     */
    private val themeColor: Int = ResourceUtils.getColorFromAttr(R.attr.themeColor500)
    private val greyColor: Int = ResourceUtils.getColor(R.color.sushi_grey_800)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Marks the row whose menuId equals the id as highlighted and expanded, and marks every other
     * row as neither. Only rows whose highlight flag flips are redrawn, and the tab follows the
     * newly highlighted row. Example: with rows A, B and C and A highlighted, a call for C redraws
     * A and C and selects tab 2.
     */
    fun highlightItem(highlightIdentifier: String) {
        // An empty id returns before the flag is reset, so a pending user tab change stays
        // pending.
        if (TextUtils.isEmpty(highlightIdentifier)) return

        adapter?.let { adapter ->
            for (i in 0 until (adapter.itemCount)) {
                // Null items are skipped by the let below.
                val itemData = (this.adapter?.getItemOrNull(i) as FabListData?)
                itemData?.let { data ->
                    val changedBoolean = data.menuId == highlightIdentifier
                    // isExpanded is rewritten on every row, including rows whose highlight is
                    // unchanged, but those rows are not redrawn.
                    data.isExpanded = changedBoolean

                    if (data.isHighlighted != changedBoolean) {
                        data.isHighlighted = changedBoolean
                        this.adapter?.notifyItemChanged(i)
                        // The row index is used directly as the tab index.
                        if (data.isHighlighted && (!tabChangedByUser)) {
                            selectedTabIndex = i
                            holder?.tabSnippetView?.selectTab(i)
                        }
                    }
                }
            }

            // Reset only inside the adapter branch, so while the adapter is null the flag stays
            // set.
            tabChangedByUser = false
        }
    }

    /**
     * The layout is attached to this view, so the holder's views are its children.
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_fab_v2, this, true)
        holder = MenuFabHolder(view)
    }

    /**
     * Does nothing while no FabClickListener is set, leaving adapter null. Otherwise it builds a
     * single renderer whose forwarder gets both this view and the listener, and list updates are
     * diffed with FabListDiffCallback.
     */
    fun setupAdapter() {
        fabClickListener?.let { listener ->
            adapter = UniversalAdapter(
                mutableListOf<ViewRenderer<*, *>>().apply {
                    val fabListItemForwarder = MenuFabV2ItemForwarder(this@MenuFabV2, listener)
                    add(
                        FabListRowRenderer(
                            fabListItemForwarder,
                            themeColor,
                            greyColor
                        )
                    )
                }
            ).apply {
                diffCallback = FabListDiffCallback()
            }

            holder?.fabList?.adapter = adapter
        }
    }

    /**
     * An empty list hides the list but leaves the adapter's old items in place. If setupView has
     * not run, adapter is null, so the items are dropped even though the list turns visible.
     */
    fun setList(fabListData: List<FabListData>) {
        if (ListUtils.isEmpty(fabListData)) {
            holder?.fabList?.visibility = View.GONE
        } else {
            holder?.fabList?.visibility = View.VISIBLE
            adapter?.updateItems(fabListData, true)
        }
    }

    /**
     * A null value hides the tab strip; otherwise the strip is shown and filled.
     */
    fun setTabSnippetType5Data(data: TabSnippetType5Data?) {
        data?.let {
            holder?.tabSnippetView?.visibility = VISIBLE
            holder?.tabSnippetView?.setData(it)
        } ?: run {
            holder?.tabSnippetView?.visibility = GONE
        }
    }

    /**
     * Only the button's text view is toggled; its container and image keep their visibility.
     */
    fun setupFabAnimateOnScroll(isScrolled: Boolean) {
        if (isScrolled) {
            holder?.fabButton?.visibility = View.GONE
        } else {
            holder?.fabButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Must run before setList, since it ends by building the adapter. The list and both fade views
     * are set to 80% of screen width (864 px on a 1080 px screen), and the list is capped at 60%
     * of screen height (1200 px on 2000 px).
     */
    fun setupView(fabClickListener: FabClickListener) {
        this.fabClickListener = fabClickListener
        holder?.listener = fabClickListener
        holder?.fabList?.layoutManager = LinearLayoutManager(context)
        // With no item animator, the notifyItemChanged calls in highlightItem redraw rows without
        // a change animation.
        holder?.fabList?.itemAnimator = null
        holder?.fabList?.layoutParams?.width = (ViewUtils.getScreenWidth() * 0.80).toInt()
        holder?.fabListTopGradient?.layoutParams?.width = (ViewUtils.getScreenWidth() * 0.80).toInt()
        holder?.fabListBottomGradient?.layoutParams?.width = (ViewUtils.getScreenWidth() * 0.80).toInt()

        // White-to-transparent fades sit at the list's top and bottom edges, each fading inward.
        holder?.fabListTopGradient?.apply {
            ViewUtils2.setGradientBackground(
                this, intArrayOf(
                    R.color.sushi_white,
                    R.color.color_transparent
                ), GradientDrawable.Orientation.TOP_BOTTOM, 6
            )
        }

        holder?.fabListBottomGradient?.apply {
            ViewUtils2.setGradientBackground(
                this, intArrayOf(
                    R.color.sushi_white,
                    R.color.color_transparent
                ), GradientDrawable.Orientation.BOTTOM_TOP, 6
            )
        }

        ViewUtils2.applyCornerRadius(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose).toFloat(),
            0,
            holder?.fabListHolder
        )

        (holder?.fabList as? MaxHeightRecyclerView)?.setMaxHeight(ViewUtils.getScreenHeight() * 60 / 100)

        // A tap on a new tab reports the row at that position through onItemSelected, then sends a
        // one-based position and the row's title to onFabItemEvent. For example, tapping the third
        // tab gives pos 2 and event position 3. Setting tabChangedByUser first keeps the next
        // highlightItem call from moving the tab.
        holder?.tabSnippetView?.setListener(object : TabSnippetListener {
            override fun onTabSnippetItemClicked(
                baseTabSnippetData: BaseTabSnippet,
                item: BaseTabSnippetItem?,
                pos: Int?
            ) {
                // A null pos reads row 0, but events are sent only for a non-null pos that differs
                // from the current tab.
                val itemData = adapter?.getItemOrNull(pos ?: 0) as UniversalRvData?
                val data = itemData as FabListData
                if (pos != null && selectedTabIndex != pos) {
                    tabChangedByUser = true
                    fabClickListener.onItemSelected(data, pos)
                    fabClickListener.onFabItemEvent(pos + 1, data.title)
                    selectedTabIndex = pos
                }
            }

            override fun onTabSnippetItemUnSelected(
                baseTabSnippetData: BaseTabSnippet,
                item: BaseTabSnippetItem?
            ) {
            }

            override fun showTooltip(tooltipData: TooltipActionData, dx: Int, view: View?) {
            }

            override fun onTabLayoutScrolled(dx: Int) {

            }
        })
        // The adapter is built last, after the listener is stored, because setupAdapter needs it.
        setupAdapter()
    }

    companion object {
        /**
         * The tab treated as selected before any highlight or tap.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Looks up every child view once from the inflated root and runs the list's open and close
     * animation. tabSnippetView is null when the view at its id is not a BaseTabSnippetView.
     */
    class MenuFabHolder(val root: View) {
        val fabButton: ZTextView = root.findViewById(R.id.fabButton)
        val fabButtonContainer: ViewGroup = root.findViewById(R.id.fabButtonContainer)
        val fabButtonBg: View = root.findViewById(R.id.fab_button_bg)
        val fabList: RecyclerView = root.findViewById(R.id.fab_list)
        val fabListTopGradient: View = root.findViewById(R.id.fab_list_top_gradient)
        val fabListBottomGradient: View = root.findViewById(R.id.fab_list_bottom_gradient)
        val fabListHolder: View = root.findViewById(R.id.fab_list_holder)
        val layoutFabShadow: View = root.findViewById(R.id.layout_fab_shadow)
        val tabSnippetView: BaseTabSnippetView? = root.findViewById<View>(R.id.tabSnippetType5) as? BaseTabSnippetView
        val fabButtonImage: ZRoundedImageView = root.findViewById(R.id.fab_button_image)
        var listener: MenuFab.FabClickListener? = null
        var buttonData: MenuFabButtonData? = null

        /**
         * The menu's container, sized to [anchorView] when the FAB opens (ViewClickDispatcher kind
         * 28). Worked out: looked up by the id its name gives (R.id.menu_container). Guess: layouts
         * without that id use the list holder, the part that opens.
         */
        val menuContainer: View by lazy { root.findViewById<View>(R.id.menu_container) ?: fabListHolder }

        /**
         * The view the opened menu takes its height from. Guess: the FAB's own root until the page
         * that shows the FAB sets another (the dispatcher reads it with !!).
         */
        var anchorView: View? = root

        /**
         * The container gets this dispatcher in init, and collapse sets it again, so the button's
         * tap handler is back in place after closing.
         */
        var containerClickListener: ViewClickDispatcher = ViewClickDispatcher(this, 28)
        var shadowClickListener: ClickActionRouter = ClickActionRouter(this, 24)

        init {
            fabButtonContainer.setOnClickListener(containerClickListener)
            layoutFabShadow.setOnClickListener(ClickDispatcher(this, 2))
        }

        /**
         * The runnable runs once the slide-out ends or is cancelled. The label falls back to the
         * default menu text when buttonData or its text is null.
         */
        fun collapse(listener: Runnable?) {
            root.isClickable = false
            animateVisibility(false, listener)
            fabButtonContainer.setOnClickListener(containerClickListener)
            fabButton.setText(buttonData?.text ?: ResourceUtils.getString(R.string.browse_order_menu))
            updateFabIcon(true)
        }

        /**
         * With image data, the icon comes from the image view and the text icon is cleared.
         * Without it, the image is hidden and an icon-font glyph is drawn instead: fork_spoon when
         * collapsed, cross when open.
         */
        fun updateFabIcon(collapse: Boolean) {
            buttonData?.fabImageData?.let {
                val data: ImageData? = if (collapse) {
                    it.collapseStateImage
                } else {
                    it.expandStateImage
                }
                fabButton.setTextDrawableStart(null)
                ViewUtils2.setImageData(fabButtonImage, data, 0.75f)
            } ?: run {
                fabButtonImage.visibility = View.GONE
                if (collapse) {
                    fabButton.setTextDrawableStart(ResourceUtils.getString(R.string.icon_font_fork_spoon))
                } else {
                    fabButton.setTextDrawableStart(ResourceUtils.getString(R.string.icon_font_cross))
                }
            }
        }

        /**
         * The 300 ms slide from the right starts before the visibility change so that the change
         * animates. Hiding uses INVISIBLE, which keeps the holder's space in the layout. The
         * listener learns the new state at once, before the slide finishes.
         */
        fun animateVisibility(visible: Boolean, listener: Runnable?) {
            val transition: Transition = Slide(Gravity.RIGHT)
            transition.duration = 300
            fabListHolder?.let {
                transition.addListener(TransitionEndListener(listener))
                TransitionManager.beginDelayedTransition(it as ViewGroup, transition)
            }

            if (visible) {
                fabListHolder?.visibility = View.VISIBLE
                this.listener?.onFabListVisibilityChanged(true)
            } else {
                fabListHolder?.visibility = View.INVISIBLE
                this.listener?.onFabListVisibilityChanged(false)
            }
        }

        /**
         * Runs the runnable on cancel as well as on end, so the caller's callback still fires when
         * a transition is interrupted.
         */
        class TransitionEndListener(private val runnable: Runnable?) :
            Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                runnable?.run()
            }

            override fun onTransitionCancel(transition: Transition) {
                onTransitionEnd(transition)
            }

            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        }
    }
}
