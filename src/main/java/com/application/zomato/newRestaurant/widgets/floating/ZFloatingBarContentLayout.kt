/*
 * Shows the floating bar content inflated from layout_zfloating_content, with a blur view that
 * setupBlur wires to the parent. onClick blocks the tapped view for animationDuration and restores
 * it through a delayed post on mainHandler. setZFloatingListener stores the listener and posts
 * setupBottomOffer on the same handler. onDetachedFromWindow clears everything still queued there.
 */
package com.application.zomato.newRestaurant.widgets.floating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

import eightbitlab.com.blurview.BlurView

@SuppressLint("ViewConstructor")
internal class ZFloatingBarContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var zFloatingListener: IZFloatingListenerImpl? = null
    val floatingListener: IZFloatingListenerImpl?
        get() = zFloatingListener

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val animationDuration = 400L

    private val disabledStateColor: Int by lazy { ResourceUtils.a(R.color.sushi_grey_300) }

    private val enabledStateColor: Int by lazy { ResourceUtils.a(R.color.sushi_grey_700) }

    /**
     * Lazy, so the no-argument Handler binds to the looper of the thread that first reads it.
     */
    private val mainHandler : Handler by lazy {
        Handler()
    }

    private val separatorLayoutParams by lazy {
        val params = LinearLayout.LayoutParams(
            ResourceUtils.i(R.dimen.dpi_1),
            LayoutParams.MATCH_PARENT
        )
        params.topMargin = ResourceUtils.i(R.dimen.nitro_vertical_padding_12)
        params.bottomMargin = params.topMargin
        params
    }

    /**
     * Zero width plus weight 1 gives each child using these params an equal share of the row's
     * free width.
     */
    private val weightedLayoutParams by lazy {
        val params = LinearLayout.LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT
        )
        params.weight = 1f
        params
    }

    private val blurView: BlurView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_zfloating_content, this)
        ViewCompat.setImportantForAccessibility(this, 1)
        // Works only after the inflate above, which supplies this view.
        blurView = findViewById(R.id.floatingBarBlurView)
    }

    override fun onClick(v: View?) {
        // Blocks repeat taps on this view for animationDuration, which is 400 ms.
        v?.isClickable = false
        // Re-enable the clicked view once the delay has passed
        v?.let { mainHandler.postDelayed(Runnable { it.isClickable = true }, animationDuration) }

        when (v) {

        }
    }

    override fun onDetachedFromWindow() {
        // Also drops a pending re-enable, so a view tapped less than 400 ms before detaching keeps
        // isClickable false.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun setupBottomOffer() {
    }

    fun setZFloatingListener(floatingListener: IZFloatingListenerImpl) {
        this.zFloatingListener = floatingListener
        // setupBottomOffer runs later on mainHandler's thread, not inside this call.
        mainHandler.post {
            setupBottomOffer()
        }
    }

    /**
     * Does nothing while the view has no ViewGroup parent, so call it after attaching.
     */
    fun setupBlur(windowBackground: Drawable) {
        (parent as? ViewGroup)?.let { group ->
            ViewUtils2.setupBlurView(blurView, group).run {
                m = windowBackground
                a = 15f
            }
        }
    }

    fun setZFloatingUIListener(zFloatingUIListener: ZFloatingUIListener) {}
}
