/*
 * Shows a horizontally scrolling list of filter pills, with optional sticky pills pinned at either
 * end and optional fades at the edges. setData is the single entry point. On its first call it
 * builds the shared adapter. It rebinds the list items and the sticky pills only when the data's
 * hash changes. On every call it applies gradients, container padding, background and any
 * requested scroll. bindPill styles each sticky pill and, after layout, pads the list by that
 * pill's width so the items start beside it.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.pills.vr.TogglePillRenderer
import com.zomato.android.zcommons.filters.utils.PillDiffCallback
import com.zomato.android.zcommons.filters.utils.PillRecyclerUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

class HorizontalPillView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: PillView.PillListener? = null
) : FrameLayout(context, attributeSet, defStyleAttr), DataHolder<HorizontalPillRvData> {
    /**
     * Fade overlays at the list edges, shown only when the data asks for gradients.
     */
    private val leftGradient: View
    private val rightGradient: View
    private val recyclerView: ZTouchInterceptRecyclerView
    /**
     * Holds the list and both sticky pills; setData sets its padding and background.
     */
    val stickyRecyclerContainer: FrameLayout
    private val leadPillView: PillView
    private val trailPillView: PillView
    /**
     * Created once on the first setData and reused, so later calls only replace its items.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Hash of the last data whose items and pills were bound; it starts at 0, so data hashing to 0
     * skips that rebind on the first call.
     */
    var previousHashCode: Int = 0

    /**
     * Inflates the layout into this view and caches its children; the sticky pills are looked up
     * inside the sticky container.
     */
    init {
        View.inflate(context, R.layout.pill_recycler_container, this)
        leftGradient = findViewById(R.id.left_gradient)
        rightGradient = findViewById(R.id.right_gradient)
        recyclerView = findViewById(R.id.pillRv)
        stickyRecyclerContainer = findViewById(R.id.sticky_recycler_container)
        leadPillView = stickyRecyclerContainer.findViewById(R.id.leadPillView)
        trailPillView = stickyRecyclerContainer.findViewById(R.id.trailPillView)
    }

    /**
     * Hands the list to PillRecyclerUtils for layout setup; setData calls it only while the list
     * has no adapter.
     */
    private fun setUpRv(data: HorizontalPillRvData?) {
        PillRecyclerUtils.setupRecyclerView(recyclerView, data)
    }

    private fun setupGradients(data: HorizontalPillRvData?) {
        data ?: return
        // A null flag counts as false and hides both fades.
        if (data.shouldShowGradient == true) {
            val leftColor = AtomicLibGlobals.getColor(R.color.sushi_white)
            val rightColor = AtomicLibGlobals.getColor(R.color.color_transparent)

            leftGradient.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(leftColor, rightColor)
            )
            // Same white-to-transparent pair in the opposite direction, so each edge is white and
            // fades toward the middle.
            rightGradient.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(leftColor, rightColor)
            )
            leftGradient.visibility = View.VISIBLE
            rightGradient.visibility = View.VISIBLE
        } else {
            leftGradient.visibility = View.GONE
            rightGradient.visibility = View.GONE
        }
    }

    /**
     * Scrolls the list to the payload position through ViewUtils2.runOnView, smoothly or by
     * jumping as the payload says.
     */
    fun processScrollPayload(payload: HorizontalListVR.HorizontalVRPayload.ScrollPayload) {
        recyclerView?.let {
            ViewUtils2.runOnView(it) {
                if (payload.smooth) {
                    recyclerView?.smoothScrollToPosition(payload.position)
                } else {
                    recyclerView?.scrollToPosition(payload.position)
                }
            }
        }
    }

    /**
     * Binds one sticky pill: a null state hides it, otherwise it gets the state's data, the
     * listener and a background rounded on one side only.
     */
    fun bindPill(
        state: FilterObject.FilterButtonState?,
        view: PillView?,
        listener: PillView.PillListener?,
        isLead: Boolean,
        elevation: Int
    ) {
        view ?: return
        if (state != null) {
            view.setData(PillRenderer.PillData(state))
            val radius = view.getDefaultCornerRadius().toFloat()
            // The lead pill is rounded on its end side, the trail pill on its start side
            val cornerRadius = if (isLead) {
                // Four x,y corner pairs: the lead puts the radius in the middle four values, the
                // trail in the outer four.
                floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            } else {
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            }
            view.pillListener = listener
            // The pill's own corners, button background and stroke are cleared so only the rounded
            // background set below shows.
            view.setCornerRadius(0)
            view.pillButton.background = null
            view.pillButton.strokeColor = null
            // Elevation and shadow colours go on this whole view, not on the pill; setData passes
            // the same elevation for both pills.
            setElevation(elevation.toFloat())
            ViewUtils2.setShadowColors(
                this,
                ContextCompat.getColor(context, R.color.sushi_grey_700),
                ContextCompat.getColor(context, R.color.sushi_grey_700),
            )
            // Missing or unresolved colours fall back to a white fill and a grey 200 border.
            ViewUtils2.setRoundedBackground(
                view,
                ViewUtils2.resolveColor(view.context, state.bgColor) ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                cornerRadius,
                ViewUtils2.resolveColor(view.context, state.borderColor) ?: AtomicLibGlobals.getColor(R.color.sushi_grey_200),
                AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_seven)
            )
            view?.visibility = View.VISIBLE
            // Once the pill is measured, pad the list so it sits beside the sticky pill
            view?.post {
                // Width is only known after layout, hence the post. Example: a 100 px pill with 4
                // px micro spacing gives the list 96 px of start padding, so its first item sits
                // just under the pill's edge. The opposite side's padding is kept, so the lead and
                // trail posts do not undo each other.
                if (isLead) {
                    recyclerView.setPadding(
                        view.width - AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro),
                        AtomicLibGlobals.getDimensionOffset(R.dimen.size_3),
                        recyclerView.paddingRight,
                        AtomicLibGlobals.getDimensionOffset(R.dimen.size_3)
                    )
                } else {
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        AtomicLibGlobals.getDimensionOffset(R.dimen.size_3),
                        view.width - AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro),
                        AtomicLibGlobals.getDimensionOffset(R.dimen.size_3)
                    )
                }
            }
        } else {
            // Hiding leaves any list padding set by an earlier bind in place.
            view.visibility = View.GONE
        }
    }

    override fun setData(data: HorizontalPillRvData?) {
        // The three renderers capture the listener present at this first call; assigning listener
        // later reaches only the sticky pills bound afterwards.
        adapter ?: kotlin.run {
            adapter = UniversalAdapter(
                listOf(
                    PillRenderer(listener),
                    TogglePillRenderer(listener),
                    HorizontalPillVR(listener, null)
                )
            )
            adapter?.diffCallback = PillDiffCallback()
        }
        recyclerView?.let {
            // Layout setup runs once, before the first adapter is attached.
            if (it.adapter == null) {
                setUpRv(data)
            }
            it.adapter = adapter
        }
        // Items and sticky pills rebind only when the hash differs from that of the last bound
        // data; equal data skips straight to the styling below.
        data?.takeIf { it.hashCode() != previousHashCode }?.let {
            previousHashCode = it.hashCode()
            // A null item list clears the adapter.
            adapter?.replaceItems(it.horizontalListItems.orEmpty())
            val addElevation = it.addElevation
            bindPill(it.leadFilterButtonState, leadPillView, listener, true, addElevation)
            bindPill(it.trailFilterButtonState, trailPillView, listener, false, addElevation)
        }
        // Runs on every call; null data leaves the gradient views as they were.
        setupGradients(data)
        val layoutConfigData = data?.layoutConfigData
        // The elvis branch zeroes the container padding when data or its layoutConfigData is null.
        data?.let {
            layoutConfigData?.let {
                ViewUtils2.setViewPadding(
                    stickyRecyclerContainer,
                    it.paddingStart,
                    it.paddingTop,
                    it.paddingEnd,
                    it.paddingBottom
                )
            }
        } ?: stickyRecyclerContainer.setPadding(0, 0, 0, 0)

        // Falls back to white when data or its colour is null; the colour is converted with toInt
        // before use.
        data?.backgroundColor?.let {
            stickyRecyclerContainer.setBackgroundColor(it.toInt())
        } ?: kotlin.run {
            stickyRecyclerContainer.setBackgroundColor(AtomicLibGlobals.getColor(R.color.sushi_white))
        }

        // Applied on every call, even when the hash check skipped rebinding.
        data?.scrollToPosition?.let {
            processScrollPayload(it)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
