package com.calvizo.calvizoCommonsKit.base.gms

import android.view.View

object HeaderAnimationTask {

    /**
     * Gives the view this height, so a sheet's content stops growing at it.
     */
    @JvmStatic
    fun setMaxHeight(maxHeight: Number, view: View?) = ViewUtils.setViewHeight(maxHeight.toInt(), view)
}
