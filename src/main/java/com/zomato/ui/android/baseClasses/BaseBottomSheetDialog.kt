package com.zomato.ui.android.baseClasses

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    // The window background is built from layers, one of them filled with the navigation bar color,
    // and a layer is sized by the height of the screen.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setLayerHeight needs API 23, and this branch runs only from API 24 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window?.run {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val heightOfScreen = displayMetrics.heightPixels

                val layerDrawable = LayerDrawable(
                    arrayOf<Drawable>(
                        GradientDrawable(),
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            // -1 is 0xFFFFFFFF, which is opaque white, used if the window is null.
                            setColor(window?.navigationBarColor ?: -1)
                        }
                ))

                // Layer 0 is an empty drawable set to the full screen height, e.g. 2400 px on a
                // 2400 px tall display. The navigation-bar-colored layer 1 is inset from the top
                // by the screen height, so it only covers the area below it.
                layerDrawable.setLayerHeight(0, heightOfScreen)
                layerDrawable.setLayerInsetTop(1, heightOfScreen)
                setBackgroundDrawable(layerDrawable)
            }
        }
    }
}
