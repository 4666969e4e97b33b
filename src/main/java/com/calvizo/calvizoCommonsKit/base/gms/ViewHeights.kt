/*
 * Two top-level aliases that pass straight to ViewUtils.setViewHeight.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.view.View

fun setViewHeight(height: Int, view: View?) = ViewUtils.setViewHeight(height, view)

fun updateHeight(height: Int, view: View?) = ViewUtils.setViewHeight(height, view)
