/*
 * Exposes ViewUtils.setViewHeight to Java as static ViewSizeUtils.setHeight.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.view.View

object ViewSizeUtils {

    @JvmStatic
    fun setHeight(height: Int, view: View?) = ViewUtils.setViewHeight(height, view)
}
