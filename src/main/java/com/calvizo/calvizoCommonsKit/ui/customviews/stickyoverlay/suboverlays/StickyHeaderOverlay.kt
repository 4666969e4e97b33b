/*
 * Shows a sticky row pinned to the top of a RecyclerView, with page-level sticky views stacked
 * above it. setStickyMap feeds one position-to-data map both to this overlay and to a
 * HeaderStickyDecoration built on the inner container. onStickyPositionChanged, the
 * StickyOverlayListener callback, redraws the pinned row from that map. The pinned view is created
 * once and afterwards rebound through DataHolder rather than rebuilt. setPageLevelSticky replaces
 * the stacked views and, once they are laid out, sets the list's top padding from the stack
 * height.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdStickyHeaderOverlayBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlayListener
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations.HeaderStickyDecoration
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyViewFactory
import com.daldelia.quickdelivery.ui.screens.cart.views.CartStickyCallback
import com.zomato.ui.atomiclib.utils.setViewPadding
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class StickyHeaderOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), StickyOverlayListener {

    override var recyclerView: RecyclerView? = null
    override var adapter: UniversalAdapter? = null
    /**
     * Extra pixels added on top of the measured stack height when setting the list's top padding.
     */
    var stickyOffset: Int = 0

    private val binding: QdStickyHeaderOverlayBinding

    /**
     * Built on first use, after init has set binding.
     */
    override val decoration: HeaderStickyDecoration by lazy {
        HeaderStickyDecoration(binding.qdStickyHeaderContainer)
    }

    override var stickyPositionsMap: Map<Int, UniversalRvData> = emptyMap()
    /**
     * -1 marks no current sticky position; setStickyMap resets to it when the position drops out
     * of the map.
     */
    override var currentStickyPosition: Int = -1

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.qd_sticky_header_overlay, this, false)
        addView(view)
        binding = QdStickyHeaderOverlayBinding.bind(view)
        // Registers this overlay with the container as its StickyOverlayListener.
        binding.qdStickyHeaderContainer.addStickyOverlayListener(this)
    }

    override fun onStickyPositionChanged(position: Int) {
        currentStickyPosition = position
        updateStickyView()
    }

    override fun addStickyCallback(callback: CartStickyCallback) {
        binding.qdStickyHeaderContainer.addStickyCallback(callback)
    }

    fun updateStickyView() {
        // Returns without touching the row when there is no data or adapter, so the previous view
        // stays shown until setStickyMap clears the row.
        val data = stickyPositionsMap[currentStickyPosition] ?: return
        val adapter = adapter ?: return

        val container = binding.qdStickyHeaderLl
        // Only the first child is used: it is created when absent, then rebound on later calls.
        val currentChild = container.getChildAt(0)

        if (currentChild == null) {
            val newStickyView = StickyViewFactory.createItemView(container, adapter, data)
            container.addView(newStickyView)
        } else {
            // A first child that is not a DataHolder keeps its old content.
            if (currentChild is DataHolder<*>) {
                (currentChild as DataHolder<UniversalRvData>).setData(data)
            }
        }
    }

    override fun setPageLevelSticky(pageLevelStickyList: List<UniversalRvData>) {
        val adapter = adapter ?: return
        val linearLayout = binding.qdStickyHeaderBaseLl

        // Walks backwards so removing a child does not shift the indices still to visit; the
        // StickyContainer is kept.
        for (i in linearLayout.childCount - 1 downTo 0) {
            val child = linearLayout.getChildAt(i)
            if (child != null && child !is StickyContainer) {
                linearLayout.removeViewAt(i)
            }
        }

        // Inserting the reversed items at index 0 keeps the list's order above the existing views
        for (item in pageLevelStickyList.asReversed()) {
            linearLayout.addView(StickyViewFactory.createItemView(linearLayout, adapter, item), 0)
        }

        // Posted so the heights below are read after the new children are laid out.
        post {
            applyPageLevelPadding(this)
        }
    }

    internal fun applyPageLevelPadding(overlay: StickyHeaderOverlay) {
        // Example: offset 0, stack 180 and a visible container of 50 give 0 + 180 - 50 = 130; with
        // no page-level views the container can fill the whole stack, is not shorter, and nothing
        // is subtracted.
        val requiredPadding = overlay.stickyOffset +
                overlay.binding.qdStickyHeaderBaseLl.height -
                (if (overlay.binding.qdStickyHeaderContainer.visibility == View.VISIBLE && overlay.binding.qdStickyHeaderContainer.height < overlay.binding.qdStickyHeaderBaseLl.height) overlay.binding.qdStickyHeaderContainer.height else 0)

        // Only the top padding is passed here.
        overlay.recyclerView.setViewPadding(paddingTop = requiredPadding)
    }


    override fun setStickyMap(stickyMap: Map<Int, UniversalRvData>) {
        stickyPositionsMap = stickyMap
        // The decoration keeps its own mutable copy, refilled here.
        decoration.stickyPositions.clear()
        decoration.stickyPositions.putAll(stickyMap)
        // Clearing the row makes the following updateStickyView build a fresh view through the
        // factory instead of rebinding the old one.
        binding.qdStickyHeaderLl.removeAllViews()

        if (!stickyMap.containsKey(currentStickyPosition)) {
            currentStickyPosition = -1
        } else {
            updateStickyView()
        }
    }
}
