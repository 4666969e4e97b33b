package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.view.View

class DishSearchMenuCustomizationFragment: MenuCustomizationFragment() {
    companion object {
        private const val NUM_OF_ITEMS_TO_SHOW = 3
    }

    override fun scheduleHeightAdjust(){
        // Posting defers the relayout until after the current layout pass.
        rootView.post { rootView.requestLayout() }
    }

    interface DishSearchCustomisationListener {
        fun onDismiss()
    }

    override fun getDefaultRowCount(): Int = NUM_OF_ITEMS_TO_SHOW

    override fun getDialogHeightRatio(): Float = 0.9f

    // Width hooks for MultiActionRunnable kind 0, which sizes the sheet to 90% of the device width.
    fun getRecyclerView(): View = recyclerView

    /** The list spans the whole sheet width. */
    fun getRecyclerViewWidth(width: Int): Int = width

    fun getContainerView(): View = rootView

    /** The new width changes how rows wrap, so the height is adjusted again. */
    fun onWidthUpdated(width: Int) {
        scheduleHeightAdjust()
    }

    /**
     * super is not called. The parent must implement DishSearchCustomisationListener, and a null
     * parent also fails the cast.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (parentFragment as DishSearchCustomisationListener).onDismiss()
    }
}
