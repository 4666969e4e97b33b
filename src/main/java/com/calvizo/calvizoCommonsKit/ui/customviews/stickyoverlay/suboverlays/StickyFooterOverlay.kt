/*
 * Shows a sticky row pinned to the bottom of a RecyclerView, with page-level sticky views stacked
 * beside it in the same layout. One position-to-data map, set through setStickyMap, is shared by
 * this overlay and a FooterStickyDecoration built on the inner container. onStickyPositionChanged,
 * the StickyOverlayListener callback, rebuilds the pinned row from that map using the adapter.
 * setPageLevelSticky replaces the stacked views and, after layout, pads the list's bottom by the
 * overlay's height. adapter must be set first, since both view-building paths return early while
 * it is null.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdStickyFooterOverlayBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlayListener
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations.FooterStickyDecoration
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyViewFactory
import com.daldelia.quickdelivery.ui.screens.cart.views.CartStickyCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class StickyFooterOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), StickyOverlayListener {

    override var recyclerView: RecyclerView? = null
    override var adapter: UniversalAdapter? = null
    /**
     * Extra pixels added to the list's bottom padding on top of the measured stack height.
     */
    var stickyOffset: Int = 0

    private val binding: QdStickyFooterOverlayBinding

    /**
     * Built on first use, after init has set binding.
     */
    override val decoration: FooterStickyDecoration by lazy {
        FooterStickyDecoration(binding.qdStickyFooterContainer)
    }

    override var stickyPositionsMap: Map<Int, UniversalRvData> = emptyMap()
    /**
     * -1 marks no current sticky position; setStickyMap resets to it when the position drops out
     * of the map.
     */
    override var currentStickyPosition: Int = -1

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.qd_sticky_footer_overlay, this, false)
        addView(view)
        binding = QdStickyFooterOverlayBinding.bind(view)
        // Registers this overlay with the container as its StickyOverlayListener.
        binding.qdStickyFooterContainer.addStickyOverlayListener(this)
    }

    override fun onStickyPositionChanged(position: Int) {
        currentStickyPosition = position
        updateStickyView()
    }

    override fun addStickyCallback(callback: CartStickyCallback) {
        binding.qdStickyFooterContainer.addStickyCallback(callback)
    }

    fun updateStickyView() {
        // The row is cleared first, so a position missing from the map or a null adapter leaves it
        // empty.
        binding.qdStickyFooterLl.removeAllViews()
        stickyPositionsMap[currentStickyPosition]?.let { data ->
            val adapter = adapter ?: return
            val stickyView = StickyViewFactory.createItemView(binding.qdStickyFooterLl, adapter, data)
            binding.qdStickyFooterLl.addView(stickyView)
        }
    }

    override fun setPageLevelSticky(pageLevelStickyList: List<UniversalRvData>) {
        val adapter = adapter ?: return
        val linearLayout = binding.qdStickyFooterBaseLl

        // Walks backwards so removing a child does not shift the indices still to visit; the
        // StickyContainer is kept.
        for (i in linearLayout.childCount - 1 downTo 0) {
            val child = linearLayout.getChildAt(i)
            if (child != null && child !is StickyContainer) {
                linearLayout.removeViewAt(i)
            }
        }

        // Appended after the kept container in reverse, so a list [A, B] ends as container, B, A.
        for (item in pageLevelStickyList.asReversed()) {
            linearLayout.addView(StickyViewFactory.createItemView(linearLayout, adapter, item))
        }

        // Posted so the heights below are read after the new children are laid out.
        post {
            applyPageLevelPadding(this)
        }
    }

    private fun applyPageLevelPadding(overlay: StickyFooterOverlay) {
        // Example: offset 8, stack 200 and a visible container of 60 give 8 + 200 - 60 = 148; a
        // gone container, or one not shorter than the stack, subtracts nothing.
        val requiredPadding = overlay.stickyOffset +
                overlay.binding.qdStickyFooterBaseLl.height -
                (if (overlay.binding.qdStickyFooterContainer.visibility == View.VISIBLE && overlay.binding.qdStickyFooterContainer.height < overlay.binding.qdStickyFooterBaseLl.height) overlay.binding.qdStickyFooterContainer.height else 0)

        overlay.recyclerView?.apply {
            // Only the bottom padding changes; the other three are kept.
            setPadding(paddingLeft, paddingTop, paddingRight, requiredPadding)
        }
    }


    override fun setStickyMap(stickyMap: Map<Int, UniversalRvData>) {
        stickyPositionsMap = stickyMap
        // The decoration keeps its own mutable copy, refilled here.
        decoration.stickyPositions.clear()
        decoration.stickyPositions.putAll(stickyMap)
        binding.qdStickyFooterLl.removeAllViews()

        // If the shown position is still in the new map, the row is rebuilt with its new data;
        // otherwise it stays empty.
        if (!stickyMap.containsKey(currentStickyPosition)) {
            currentStickyPosition = -1
        } else {
            updateStickyView()
        }
    }
}
