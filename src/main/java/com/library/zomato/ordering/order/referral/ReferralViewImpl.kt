package com.library.zomato.ordering.order.referral

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The referral page's view, built in code (the page has no layout): the code, a loader and the
 * copy, share and retry buttons; the buttons run the page's click dispatchers (copy:
 * ResMenuActionClickListener kind 5, share: menucart ClickDispatcher kind 19, retry:
 * androidx.camera.view.a kind 5), each given the activity.
 */
class ReferralViewImpl(override val activity: ReferralActivity) : ReferralActivityInteraction, ReferralShareHandler {

    override val context: Context
        get() = activity

    private val codeView = TextView(activity).apply { textSize = 20f; gravity = Gravity.CENTER }

    private val loader = ProgressBar(activity).apply { visibility = View.GONE }

    private val copyButton = Button(activity).apply {
        setText(android.R.string.copy)
        setOnClickListener(com.application.zomato.newRestaurant.view.ResMenuActionClickListener(activity, 5))
    }

    private val shareButton = Button(activity).apply {
        text = "Share"
        setOnClickListener(com.library.zomato.ordering.menucart.gold.views.ClickDispatcher(activity, 19))
    }

    private val retryButton = Button(activity).apply {
        text = "Retry"
        visibility = View.GONE
        setOnClickListener(androidx.camera.view.a(activity, 5))
    }

    val root: View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(codeView)
        addView(loader)
        addView(copyButton)
        addView(shareButton)
        addView(retryButton)
    }

    fun showLoading() {
        loader.visibility = View.VISIBLE
        retryButton.visibility = View.GONE
    }

    /** Shows [code] with copy and share, or the retry button when there is none. */
    fun showCode(code: String?) {
        loader.visibility = View.GONE
        val hasCode = !code.isNullOrEmpty()
        codeView.text = code ?: ""
        copyButton.visibility = if (hasCode) View.VISIBLE else View.GONE
        shareButton.visibility = if (hasCode) View.VISIBLE else View.GONE
        retryButton.visibility = if (hasCode) View.GONE else View.VISIBLE
    }
}
