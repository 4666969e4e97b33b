/*
 * Shows a tappable game button made of background, foreground and top images with a white title,
 * inflated from one layout. setData binds a GameButtonDataType1, sizes the images, sets the view's
 * height and sends impression tracking. The bound data is kept so the inner touch listener can
 * send tap tracking on release. The listener also animates the foreground container from 1 to 0.95
 * on press and back on release.
 */
package com.library.zomato.ordering.views.gameButton

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.data.GameButtonDataType1
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.lib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class GameButtonType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<GameButtonDataType1> {

    /**
     * Last non-null data given to setData; the touch listener reads it for tap tracking, so it is
     * null until the first bind.
     */
    var gameButtonData: GameButtonDataType1? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    private var buttonContainer: FrameLayout? = null
    private var fgContainer: FrameLayout? = null
    private var backgroundImage: ZRoundedImageView? = null
    private var foregroundImage: ZRoundedImageView? = null
    private var topImage: ZRoundedImageView? = null
    private var titleView: ZTextView? = null

    init {
        inflate(context, R.layout.layout_game_button_type_1, this)
        buttonContainer = findViewById(R.id.button_container)
        fgContainer = findViewById(R.id.button_fg_container)
        backgroundImage = findViewById(R.id.button_background_image)
        foregroundImage = findViewById(R.id.button_foreground_image)
        topImage = findViewById(R.id.button_top_image)
        titleView = findViewById(R.id.button_title)
        // The listener returns true for every event, so it consumes all touches and the view's
        // onTouchEvent does not run.
        setOnTouchListener(MenuTouchListener())
    }

    /**
     * Runs a 100 ms linear AnimatorUtil animation on the foreground container between the two
     * values; does nothing if that container was not found.
     */
    fun animateFgContainer(from: Float, to: Float) {
        fgContainer?.let {
            AnimatorUtil.createViewAnimator(
                it, 100, LinearInterpolator(), from, to
            ).start()
        }
    }

    // Shrinks the foreground on press and restores it on release.
    inner class MenuTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?) : Boolean {
            when(event?.action){
                MotionEvent.ACTION_DOWN -> {
                    animateFgContainer(1f, 0.95f)
                }
                // Tap tracking is sent on release only, using whatever data is bound at that
                // moment.
                MotionEvent.ACTION_UP -> {
                    animateFgContainer(0.95f, 1f)

                    UIKitTrackingDispatcher.dispatchAllTrackingData(gameButtonData, "tap", null, null, null)
                }
            }

            return true
        }
    }

    /**
     * Expects layoutParams to be set before binding, since the height is written into them. For
     * example, a 130 dp bgImage width converted to px and divided by an aspect ratio of 2 gives
     * half that, plus the macro spacing. Without bgImage, the size130 dimension is divided by
     * fgImage's ratio, or by 1.
     */
    override fun setData(data: GameButtonDataType1?) {
        // Null input keeps the previous binding and sends no impression.
        if (data == null) return
        gameButtonData = data
        // Sent on every non-null bind, so rebinding the same data reports another impression.
        UIKitTrackingDispatcher.dispatchAllTrackingData(gameButtonData, "impression", null, null, null)
        buttonContainer?.visibility = View.VISIBLE
        backgroundImage?.setImageDimensions(data.bgImage, R.dimen.size130, R.dimen.size_75)
        // Sized from bgImage when present, else from fgImage, so it matches the background box.
        foregroundImage?.setImageDimensions(data.bgImage?: data.fgImage, R.dimen.size130, R.dimen.size_75)
        topImage?.setImageDimensions(data.topImage, R.dimen.size_80, R.dimen.size_30)
        backgroundImage?.setImageData(data.bgImage, null)
        foregroundImage?.setImageData(data.fgImage, null)
        topImage?.setImageData(data.topImage, null)

        titleView.setTextData(
            ZTextData.create(22, data.title, textColorRes = R.color.sushi_white)
        )

        // Height follows the image's aspect ratio plus a small spacing.
        layoutParams.height = (data.bgImage?.width?.dpToPx()?:context.resources.getDimensionPixelSize(R.dimen.size130)).div((data.bgImage ?: data.fgImage)?.aspectRatio ?: 1f).toInt() + context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    }

}
