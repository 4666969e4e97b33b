/*
 * Gives a view a rounded-rectangle outline covering its full size, with the corner radius from
 * sushi_spacing_base; a null view leaves the outline unchanged.
 */
package com.zomato.crystal.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.application.zomato.R

class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        view ?: return
        val cornerRadius =
            view.resources.getDimension(R.dimen.sushi_spacing_base)
        val rect = Rect(0, 0, view.width, view.height)
        outline?.setRoundRect(rect, cornerRadius)
    }
}
