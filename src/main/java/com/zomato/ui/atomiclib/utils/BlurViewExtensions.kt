/*
 * Two names for one call: either one starts this BlurView blurring rootView's drawing and returns
 * the facade from setupWith.
 */
package com.zomato.ui.atomiclib.utils

import android.view.ViewGroup
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.BlurViewFacade

fun BlurView.setupBlurView(rootView: ViewGroup): BlurViewFacade = setupWith(rootView)

fun BlurView.setupBlur(rootView: ViewGroup): BlurViewFacade = setupWith(rootView)
