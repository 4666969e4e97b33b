/*
 * MenuFab is a floating menu button that can expand into a scrollable list of menu entries. The
 * constructor reads a position attribute and picks one of three layouts, and FabViewHolder then
 * looks up its views and handles tooltip, icon and circular-reveal animation state. setupView must
 * run before setList: it stores the click listener and creates the UniversalAdapter, and without
 * an adapter setList only toggles visibility. updateFab styles the button from MenuFabButtonData,
 * stores that data on the holder and shows or hides the AR button. Highlighting keeps
 * highlightIdentifier and marks the matching FabListData rows by menuId.
 */
package com.library.zomato.ordering.fab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.collections.v14.views.ViewClickDispatcher
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.MaxHeightRecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * A FrameLayout that owns the inflated layout, the list adapter and the highlight state, and hands
 * view work to FabViewHolder.
 */
class MenuFab : FrameLayout {
    /**
     * Set by initViews during construction. Every member reaches views through it with safe calls.
     */
    var viewHolder: FabViewHolder? = null
    /**
     * Created only in initAdapter, and only when clickListener is set. Until then it stays null,
     * and setList and applyHighlight skip their item work.
     */
    var adapter: UniversalAdapter? = null
        private set
    /**
     * Stored by setupView. While it is null, initAdapter returns without building an adapter, and
     * updateFab hides the AR button.
     */
    private var clickListener: FabClickListener? = null
    /**
     * menuId of the row to highlight. It is kept even when no adapter exists yet, so that
     * setHighlightedFlag can apply it to the next list passed to setList.
     */
    var highlightIdentifier: String = ""
    /**
     * Both colours are passed by value to FabListRowRenderer when initAdapter runs. Changing them
     * afterwards does not affect an adapter that already exists.
     */
    var primaryColor: Int = ResourceUtils.getColorFromAttr(R.attr.themeColor500)
    var secondaryColor: Int = ResourceUtils.getColor(R.color.sushi_grey_800)
    /**
     * Stays 0 unless the styleable attribute or updateFabPosition sets it. A value of 0 falls into
     * the else branch of initViews and uses the default layout.
     */
    var fabPosition = 0

    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(attrs)
    }

    /**
     * Stores the id first, so an empty id clears the stored highlight but leaves the current rows'
     * flags as they are. isExpanded is reset on every row, but a row is redrawn only when its
     * isHighlighted value flips. Example: rows A (highlighted) and B, called with B's id: row 0
     * flips to false and row 1 to true, so both rows are notified.
     */
    fun applyHighlight(highlightIdentifier: String) {
        this.highlightIdentifier = highlightIdentifier
        if (TextUtils.isEmpty(highlightIdentifier)) return
        // Returns when there is no adapter. The id is already stored and will reach rows through
        // setList.
        val count = adapter?.itemCount ?: return
        for (i in 0 until count) {
            // The continue skips only rows that come back null.
            val fabListData = adapter?.getItemOrNull(i) as FabListData? ?: continue
            val highlighted = fabListData.menuId == highlightIdentifier
            fabListData.isExpanded = highlighted
            if (fabListData.isHighlighted != highlighted) {
                fabListData.isHighlighted = highlighted
                adapter?.notifyItemChanged(i)
            }
        }
    }

    /**
     * Flags the new rows in place before updateItems, so they reach the adapter already marked.
     * Only top-level rows are checked; subListItem children are not.
     */
    private fun setHighlightedFlag(list: List<FabListData>) {
        list.forEach {
            val highlighted = it.menuId == highlightIdentifier
            it.isExpanded = highlighted
            it.isHighlighted = highlighted
        }
    }

    /**
     * Reads index 0 of the MenuFab styleable as the position. With null attrs, the current
     * fabPosition (0) is kept.
     */
    fun initViews(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MenuFab
        )
        fabPosition = typedArray.getInt(0, fabPosition)
        // The TypedArray is recycled as soon as the single value has been read.
        typedArray.recycle()
        val inflater = LayoutInflater.from(context)
        // Positions: 1 = top right, 2 = centre, 3 = bottom right smart menu
        val view = when (fabPosition) {
            3 -> {
                inflater.inflate(R.layout.menu_fab_bottom_right_smart_menu, this, true)
            }
            1 -> {
                inflater.inflate(R.layout.menu_fab_top_right, this, true)
            }
            else -> {
                inflater.inflate(R.layout.menu_fab, this, true)
            }
        }
        // Because inflate attaches to this view and returns the root, view is the MenuFab itself.
        // The holder's root background and click handling therefore apply to the whole MenuFab.
        viewHolder = FabViewHolder(view, fabPosition)
    }

    /**
     * Only VISIBLE counts as open. The INVISIBLE state left after a collapse reads as false, and
     * so does a missing holder.
     */
    fun isFabListVisible(): Boolean {
        return viewHolder?.let { it.fabListHolder.visibility == View.VISIBLE } ?: false
    }

    /**
     * Calling this again replaces the adapter with a new one that uses the current colours. Items
     * held by the old adapter are not carried over.
     */
    fun initAdapter() {
        clickListener?.let {
            adapter = UniversalAdapter(
                arrayListOf(
                    FabListRowRenderer(
                        MenuFabItemForwarder(this, it),
                        primaryColor,
                        secondaryColor
                    )
                )
            ).apply { diffCallback = FabListDiffCallback() }
            viewHolder?.fabList?.adapter = adapter

        }
    }

    /**
     * Position 1 only records the value, which steers where the reveal is centred, and leaves the
     * layout's own gravity alone. Position 2 centres the containers; any other value aligns them
     * to END. Both are combined with BOTTOM.
     */
    fun updateFabPosition(position: Int) {
        fabPosition = position
        viewHolder?.position = position
        if (position == 1) return
        val gravity = if (position == 2) Gravity.CENTER else Gravity.END
        viewHolder?.setContainerGravity(gravity)
        viewHolder?.setButtonsGravity(gravity)
    }

    /**
     * Changes the prefix icon size on the TextData passed in, then applies text style 12 in white.
     * The AR container is shown even when arButtonData is null or the layout has no AR button.
     */
    fun setARFabButton(arButtonData: TextData?) {
        viewHolder?.apply {
            arButton?.also { button ->
                arButtonData?.prefixIcon?.also {
                    it.size = button.resources.getDimensionPixelSize(R.dimen.dimen_20)
                }
                ViewUtils2.setTextData(
                    button,
                    ZTextData.Companion.create(
                        12,
                        arButtonData,
                        textColorRes = R.color.sushi_color_white
                    )
                )
            }
        }
        viewHolder?.arButtonContainer?.visibility = View.VISIBLE
    }

    /**
     * The list's visibility always follows whether the input is empty. The rows themselves are
     * dropped when no adapter exists yet.
     */
    fun setList(fabListData: List<FabListData>) {
        if (ListUtils.isCollectionEmpty(fabListData)) {
            viewHolder?.fabList?.visibility = View.GONE
        } else {
            viewHolder?.fabList?.visibility = View.VISIBLE
            if (adapter != null) {
                setHighlightedFlag(fabListData)
                adapter?.updateItems(fabListData, true)
            }

        }
    }

    /**
     * Order matters here: the listener must be stored before initAdapter, because initAdapter
     * reads it. Setting itemAnimator to null means adapter updates are applied without item
     * animations.
     */
    fun setupView(fabClickListener: FabClickListener) {
        clickListener = fabClickListener
        viewHolder?.clickListener = fabClickListener
        viewHolder?.fabList?.layoutManager = LinearLayoutManager(context)
        viewHolder?.fabList?.itemAnimator = null
        ViewUtils2.setRoundedCorners(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_loose),
            0,
            viewHolder?.fabListHolder
        )
        (viewHolder?.fabList as? MaxHeightRecyclerView)?.maxHeight =
            ViewUtils.getScreenHeight() * MAX_HEIGHT_PERCENT / 100
        initAdapter()
    }

    /**
     * Looks up each view once. Views typed as nullable may be missing from a given layout; the
     * non-null ones are required, and a missing one fails during construction. position mirrors
     * MenuFab.fabPosition through updateFabPosition.
     */
    class FabViewHolder(val root: View, var position: Int) {
        val fabButton: ZTextView = root.findViewById(R.id.fabButton)!!
        private val fabButtonsContainer: ViewGroup? = root.findViewById(R.id.fabButtonsContainer)
        val fabButtonContainer: ViewGroup = root.findViewById(R.id.fabButtonContainer)!!
        val arButton: ZTextView? = root.findViewById(R.id.fabARButton)
        val arButtonContainer: ViewGroup? = root.findViewById(R.id.fabARButtonContainer)
        private val lightOverlayColor: Int = ResourceUtils.getColorWithAlpha(0.2f, R.color.sushi_black)
        /**
         * 80% black, painted over the root while the tooltip is showing.
         */
        private val overlayColor: Int = ResourceUtils.getColorWithAlpha(0.8f, R.color.sushi_black)
        val fabList: RecyclerView = root.findViewById<View>(R.id.fab_list) as RecyclerView
        private val layoutHolder: View = root.findViewById(R.id.layout_holder)
        val fabListHolder: View = root.findViewById(R.id.fab_list_holder)
        val headerTitle: ZTextView = root.findViewById(R.id.menu_fab_header_title)
        val headerSubtitle: ZTextView = root.findViewById(R.id.menu_fab_header_subtitle)
        val fabListHolderHeader: LinearLayout =
            root.findViewById(R.id.fab_list_holder_header)
        private val fabButtonImage: ZRoundedImageView = root.findViewById(R.id.fab_button_image)
        val tooltipLayout: LinearLayout? = root.findViewById(R.id.menu_fab_tool_tip)
        private val tooltipTitle: ZTextView? = root.findViewById(R.id.info_tool_tip_title)
        private val tooltipSubtitle: ZTextView? = root.findViewById(R.id.info_tool_tip_subtitle)
        private val tooltipDismissButton: ZButton? = root.findViewById(R.id.tooltip_dismiss_button)
        var clickListener: FabClickListener? = null
        /**
         * Assigned by updateFab. It is read by updateIconState, collapse and scheduleTooltip.
         */
        var buttonData: MenuFabButtonData? = null
        var isAnimatingReveal = false
        var mOpen = false
        /**
         * Holds the reveal that is running now, so animateFabList can cancel it before starting
         * the next one.
         */
        private var revealAnimator: Animator? = null
        private var tooltipClickListener: TipsClickHandler = TipsClickHandler(this, 4)
        var ctaClickListener: ViewClickDispatcher = ViewClickDispatcher(this, 27)

        /**
         * collapse puts this same listener back on the button container.
         */
        init {
            fabButtonContainer.setOnClickListener(tooltipClickListener)

            arButtonContainer?.setOnClickListener(ClickActionRouter(this, 23))
        }

        /**
         * The layout params are changed in place, so the new gravity shows up on the next layout
         * pass.
         */
        fun setButtonsGravity(gravity: Int) {
            (fabButtonsContainer?.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                Gravity.BOTTOM or gravity
        }

        /**
         * Picks one of three styles. Image data shows the collapse or expand image at 0.75f and
         * clears the icon drawable. A prefixIcon shows that icon with buttonData text when
         * collapsed, and a cross with the close string when expanded. Otherwise the image is
         * hidden and a fork-spoon or cross icon is shown. Text size comes from the font type,
         * falling back to sushi_textsize_300, and colour falls back to black.
         */
        fun updateIconState(isCollapseState: Boolean) {
            val data = buttonData?.fabImageData
            data?.let {
                val imageData = if (isCollapseState) it.collapseStateImage else it.expandStateImage
                fabButton.setTextDrawableStart(null)
                ViewUtils2.setImageData(fabButtonImage, imageData, 0.75f)
                // The return leaves the method here, so the elvis branch cannot also run whatever
                // setImageData returns.
                return
            } ?: kotlin.run {
                if (buttonData?.prefixIcon != null) {
                    if (isCollapseState) {
                        ViewUtils2.setIconText(
                            fabButton,
                            true,
                            buttonData?.prefixIcon?.code ?: "",
                            buttonData?.text ?: "",
                            ViewUtils2.getTextSizeType(buttonData?.font)?.let { AtomicLibGlobals.context.resources.getDimension(ZTextView.getTextSizeRes(it)) }
                                ?: AtomicLibGlobals.context.resources.getDimension(
                                    R.dimen.sushi_textsize_300
                                ),
                            ViewUtils2.getColor(
                                AtomicLibGlobals.context,
                                buttonData?.color
                            )
                                ?: ContextCompat.getColor(
                                    AtomicLibGlobals.context,
                                    R.color.sushi_black
                                ),
                            AtomicLibGlobals.context.resources.getDimension(R.dimen.sushi_textsize_400),
                            ViewUtils2.getTextSizeType(buttonData?.font) ?: 12
                        )
                    } else {
                        ViewUtils2.setIconText(
                            fabButton,
                            true,
                            ResourceUtils.getString(R.string.icon_font_cross),
                            ResourceUtils.getString(R.string.drawer_close),
                            ViewUtils2.getTextSizeType(buttonData?.font)?.let { AtomicLibGlobals.context.resources.getDimension(ZTextView.getTextSizeRes(it)) }
                                ?: AtomicLibGlobals.context.resources.getDimension(
                                    R.dimen.sushi_textsize_300
                                ),
                            ViewUtils2.getColor(
                                AtomicLibGlobals.context,
                                buttonData?.color
                            )
                                ?: ContextCompat.getColor(
                                    AtomicLibGlobals.context,
                                    R.color.sushi_black
                                ),
                            AtomicLibGlobals.context.resources.getDimension(R.dimen.sushi_textsize_400),
                            ViewUtils2.getTextSizeType(buttonData?.font) ?: 12
                        )
                    }
                } else {
                    // Only this branch hides the image view. The prefixIcon branch leaves its
                    // visibility unchanged.
                    fabButtonImage.visibility = View.GONE
                    if (isCollapseState) {
                        fabButton.setTextDrawableStart(ResourceUtils.getString(R.string.icon_font_fork_spoon))
                    } else {
                        fabButton.setTextDrawableStart(ResourceUtils.getString(R.string.icon_font_cross))
                    }
                }
            }
        }

        /**
         * The outer holder and the button container get the same gravity, so the list and the
         * button line up.
         */
        fun setContainerGravity(gravity: Int) {
            (layoutHolder.layoutParams as? FrameLayout.LayoutParams)?.gravity =
                Gravity.BOTTOM or gravity
            (fabButtonContainer.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                Gravity.BOTTOM or gravity
        }

        /**
         * Hides the tooltip and removes the overlay: the root stops taking clicks and turns
         * transparent. It also notifies onTooltipDismissed and tracks a click on the config's
         * button. Any config, including null, is passed on to tracking as is.
         */
        fun showToolTip(toolTipConfigData: ToolTipConfigData?) {
            tooltipLayout?.visibility = View.GONE
            root.isClickable = false
            clickListener?.onTooltipDismissed()
            root.setBackgroundColor(Color.TRANSPARENT)
            root.setBackgroundColor(Color.TRANSPARENT)
            AtomicLibGlobals.provider?.trackingProvider?.apply {
                trackButtonClick(toolTipConfigData?.buttonData)
            }
        }

        /**
         * Shows the FAB tour tooltip from buttonData's tooltip config over the dark overlay; the
         * dismiss button and a tap on root hide it again through showToolTip.
         */
        fun scheduleTooltip() {
            // Returns before posting when buttonData has no tooltip config.
            val config = buttonData?.tooltipConfig ?: return
            // Runs on a later pass of the UI message queue, so the tooltip is filled after the
            // current work finishes.
            root.post {
                ViewUtils2.setTextData(tooltipTitle, ZTextData.Companion.create(24, config.titleData))
                ViewUtils2.setTextData(tooltipSubtitle, ZTextData.Companion.create(13, config.subtitle1Data))
                tooltipDismissButton?.setButtonData(config.buttonData)
                tooltipDismissButton?.setOnClickListener { showToolTip(config) }
                root.setBackgroundColor(overlayColor)
                root.isClickable = true
                root.setOnClickListener { showToolTip(config) }
                tooltipLayout?.visibility = View.VISIBLE
            }
        }

        /**
         * A tooltip that is still visible is first dismissed through showToolTip, so the dismissal
         * is reported. The list is then hidden with a reveal, and onEnd runs when that animation
         * ends or is cancelled.
         */
        fun collapse(onEnd: Runnable?) {
            root.isClickable = false
            if (tooltipLayout?.visibility == View.VISIBLE) {
                showToolTip(buttonData?.tooltipConfig)
            }
            tooltipLayout?.visibility = View.GONE
            animateFabList(false, onEnd)
            fabButtonContainer.setOnClickListener(tooltipClickListener)
            // Animates the change of button text and icon inside the container.
            TransitionManager.beginDelayedTransition(fabButtonContainer, null)
            fabButton.setText(buttonData?.text ?: ResourceUtils.getString(R.string.browse_order_menu))
            updateIconState(true)
        }

        /**
         * Computes the reveal centre from the holder's edges. Position 2 uses half its width,
         * other positions its right edge, and position 1 its top edge instead of the bottom. The
         * radius is the diagonal: a 300x400 holder gives 500, growing 0 to 500 on show and
         * shrinking 500 to 0 on hide.
         */
        fun animateFabList(show: Boolean, onEnd: Runnable?) {
            // Cancelling runs the old listener's end logic first. An interrupted hide still sets
            // the list INVISIBLE and reports false before a new show makes it VISIBLE.
            revealAnimator?.cancel()
            val cx = if (position == 2) (fabListHolder.right - fabListHolder.left) / 2
            else fabListHolder.right
            val cy = if (position == 1) fabListHolder.top else fabListHolder.bottom
            val radius = Math.hypot(
                fabListHolder.width.toDouble(),
                fabListHolder.height.toDouble()
            ).toInt()

            val startRadius = if (show) 0 else radius
            val endRadius = if (show) radius else 0
            val anim = ViewAnimationUtils.createCircularReveal(
                fabListHolder, cx, cy, startRadius.toFloat(), endRadius.toFloat()
            )
            revealAnimator = anim
            anim.addListener(RevealAnimatorListener(show, this, onEnd))
            // The list has to be VISIBLE before start for the reveal to be drawn. On hide, it
            // stays visible until the listener sets it INVISIBLE at the end.
            if (show) {
                fabButtonContainer.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                fabListHolder.visibility = View.VISIBLE
                clickListener?.onFabListVisibilityChanged(true)
            }

            anim.start()
        }

        /**
         * Finishes a reveal. After a hide it plays haptic feedback, sets the list INVISIBLE and
         * reports false, and in both cases it then runs onEnd.
         */
        private class RevealAnimatorListener(
            private val isShowing: Boolean,
            private val holder: FabViewHolder,
            private val onEnd: Runnable?
        ) : AnimatorListenerAdapter() {
            /**
             * Animator.cancel calls onAnimationCancel and then onAnimationEnd. Since
             * onAnimationCancel also forwards here, this flag keeps the work to a single run.
             */
            private var ended = false

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (ended) return
                ended = true
                if (!isShowing) {
                    holder.fabButtonContainer.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    holder.fabListHolder.visibility = View.INVISIBLE
                    holder.clickListener?.onFabListVisibilityChanged(false)
                }
                onEnd?.run()
            }
        }
    }

    /**
     * The callbacks fired within this class are onTooltipDismissed from showToolTip,
     * onArButtonShown from updateFab and onFabListVisibilityChanged from the reveal.
     */
    interface FabClickListener : FabListViewHolder.FabItemListener {
        fun onMainButtonClicked()
        fun onFabPositionChanged(position: Int)
        fun onTooltipDismissed()
        fun onArButtonShown()
        fun onFabListVisibilityChanged(isVisible: Boolean)
        fun onFabItemEvent(position: Int?, identifier: String?)
    }

    /**
     * MenuFab changes isHighlighted and isExpanded in place. These flags are data-class
     * properties, so they take part in equals and copy.
     */
    data class FabListData(
        val title: String, var subTitle: String,
        val menuId: String, var isHighlighted: Boolean = false,
        var isFavorite: Boolean, val subListItem: List<FabListData>? = null,
        var isExpanded: Boolean = false,
        var subCategoryId: String? = null, val categoryId: String? = null,
        val fabListItemType: String? = "category"
    ) : UniversalRvData

    /**
     * Preloads the expand and collapse images at the size pair sp24, sp32, and the list config
     * image at a derived size. It then styles the button and the AR button from data. Null data
     * falls back to white, blue_500, the browse-menu text and a transparent border.
     */
    fun updateFab(
        data: MenuFabButtonData?,
        arButtonData: TextData? = null,
        shouldHandleColor: Boolean? = true
    ) {
        val sp32 = ResourceUtils.getDimensionPixelSize(R.dimen.size_32)
        val sp24 = ResourceUtils.getDimensionPixelSize(R.dimen.size24)
        data?.fabImageData?.expandStateImage?.url?.let {
            ZImageLoader.loadWithScaleType(
                it,
                8,
                ImageView.ScaleType.FIT_XY,
                ZImageLoader.ImageSize(sp24, sp32)
            )
        }
        data?.fabImageData?.collapseStateImage?.url?.let {
            ZImageLoader.loadWithScaleType(
                it,
                8,
                ImageView.ScaleType.FIT_XY,
                ZImageLoader.ImageSize(sp24, sp32)
            )
        }

        val imageWidth = data?.fabListConfigData

        val boldImage = ResourceUtils.getDimensionPixelSize(R.dimen.size_7)
        // 22.3 times the size_7 dimension. For example, a 7 px dimension gives 156 (7*22.3 =
        // 156.1, truncated).
        val thinImage = (boldImage * 22.3f).toInt()
        imageWidth?.image?.url?.let {
            ZImageLoader.loadWithScaleType(
                it,
                8,
                ImageView.ScaleType.FIT_XY,
                ZImageLoader.ImageSize(thinImage, boldImage)
            )
        }
        viewHolder?.apply {
            val bgColor: Int = ViewUtils2.getColor(fabButton.context, data?.bgColor)
                ?: ResourceUtils.getColor(R.color.sushi_color_white)
            val textColor: Int = ViewUtils2.getColor(fabButton.context, data?.color)
                ?: ResourceUtils.getColor(R.color.sushi_blue_500)
            // Only an explicit true paints the button background. With null or false, only the
            // text colour is applied.
            if (shouldHandleColor == true)
                fabButton.setBackgroundColor(bgColor)
            fabButton.setTextColor(textColor)
            // This is a plain let, not ?.let, so it also runs for null text.
            // TextUtils.isEmpty(null) is true and the fallback string is used.
            fabButton.text = data?.text.let {
                if (!TextUtils.isEmpty(it)) it else ResourceUtils.getString(R.string.browse_order_menu)
            }

            // One radius is shared by the ripple, the rounded border, the AR button and the AR
            // gradient.
            val cornerRadius: Float = data?.cornerRadius
                ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
            val borderColor: Int =
                ViewUtils2.getColor(fabButton.context, data?.borderColor)
                    ?: ResourceUtils.getColor(R.color.color_transparent)

            UiViewUtils.setRippleForeground(
                fabButtonContainer,
                R.color.white_trans_twenty,
                cornerRadius
            )
            ViewUtils2.setRoundedBorderBackground(
                fabButtonContainer,
                bgColor,
                cornerRadius,
                borderColor,
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_seven)
            )
            arButton?.let { ViewUtils2.setRoundedBackground(cornerRadius, bgColor, it) }
            arButtonContainer?.background = GradientDrawable().apply {
                val colors = intArrayOf(
                    ResourceUtils.getColor(R.color.sushi_purple_400),
                    ResourceUtils.getColor(R.color.sushi_purple_200),
                    ResourceUtils.getColor(R.color.sushi_pink_600)
                )
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.TL_BR
                setColors(colors)
                this.cornerRadius = cornerRadius
            }
            // Stored before updateIconState, so that call already reads the new data and shows the
            // collapsed icon.
            buttonData = data
            updateIconState(true)
        }

        // True only when both arButtonData and clickListener are non-null. With arButtonData set
        // and no listener, setARFabButton shows the container and it is hidden again below.
        val listener = arButtonData?.let {
            setARFabButton(arButtonData)
            clickListener?.apply { onArButtonShown() }?.let { true } ?: false
        } ?: false
        if (!listener)
            viewHolder?.arButtonContainer?.visibility = View.GONE
    }

    companion object {
        /**
         * Percent of screen height used by setupView to cap the list's height.
         */
        const val MAX_HEIGHT_PERCENT = 45
    }
}
