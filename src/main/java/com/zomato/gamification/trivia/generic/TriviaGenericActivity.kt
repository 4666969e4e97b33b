/*
 * Base screen for trivia pages. onCreate inflates the shared layout, colors the status bar, keeps
 * the screen awake and wires the toolbar to a ToolbarTapHandler. Only then does it call
 * setUpContent, so subclasses can rely on toolbar already being bound. Fragments reach the toolbar
 * through the TriviaModelMarker methods, which show or hide it from header data and animate its
 * elevation.
 */
package com.zomato.gamification.trivia.generic

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.R
import com.zomato.gamification.trivia.models.TriviaModelMarker
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.views.TriviaBaseActivity
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.android.utils.ViewUtils

abstract class TriviaGenericActivity : TriviaBaseActivity(), TriviaModelMarker {

    /**
     * Lazy, so the resources are read on first use, by which point the activity has its context.
     */
    private val zeroElevation by lazy {
        resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat()
    }

    private val elevation by lazy {
        resources.getDimensionPixelSize(R.dimen.elevation_medium).toFloat()
    }

    var toolbar: TriviaToolbar? = null

    override fun showToolbar(data: TriviaToolbarData?) {
        data?.let {
            toolbar?.visibility = View.VISIBLE
            toolbar?.setData(it)
        } ?: run {
            // Null header data hides the toolbar entirely instead of leaving stale content
            // visible.
            toolbar?.visibility = View.GONE
        }
    }

    final override fun animateElevation(showElevation: Boolean) {
        val finalElevation = if (showElevation) {
            elevation
        } else {
            zeroElevation
        }
        // Skips starting a new 150 ms animation when the toolbar already sits at the target. If
        // toolbar is null, the comparison is against null and passes, but the safe calls then do
        // nothing.
        if (toolbar?.translationZ != finalElevation) {
            toolbar?.animate()?.translationZ(finalElevation)?.setDuration(150)?.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trivia_generic)
        ViewUtils.setStatusBarColor(this, R.color.sushi_red_600)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        toolbar = findViewById(R.id.toolbar_trivia)
        toolbar?.interaction = ToolbarTapHandler(this)
        setUpContent()
    }

    abstract fun setUpContent()
}
