/*
 * A clickable text span that opens url in the in-app web view, titled from a string resource, and
 * draws its text with the given font and colour and no underline.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.ui.atomiclib.utils.FontWrapper

class WebLinkSpan(private val titleRes: Int, private val color: Int, activity: FragmentActivity, private val font: FontWrapper.Fonts, private val url: String) : ClickableSpan() {
    private val activity: Activity = activity

    override fun onClick(widget: View) {
        activity.startActivity(WebViewActivity.buildIntent(activity,url,activity.resources.getString(titleRes)))
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link colour and underline, so the lines after it must
        // follow it to override both.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.typeface = FontWrapper.getTypeface(font)
        ds.color = color
    }
}
