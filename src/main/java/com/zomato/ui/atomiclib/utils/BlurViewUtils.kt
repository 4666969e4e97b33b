package com.zomato.ui.atomiclib.utils

import android.view.ViewGroup
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.BlurViewFacade

/**
 * Blurs what rootView draws behind blurView; the returned settings take the blur radius.
 */
fun setupBlurView(blurView: BlurView, rootView: ViewGroup): BlurViewFacade = blurView.setupWith(rootView)
