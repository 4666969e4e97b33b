package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface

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

    /**
     * super is not called. The parent must implement DishSearchCustomisationListener, and a null
     * parent also fails the cast.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (parentFragment as DishSearchCustomisationListener).onDismiss()
    }
}
