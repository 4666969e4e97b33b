package com.zomato.library.mediakit.photos.album

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Shows a text button: its text in the given colour resource, tapping it runs onClick.
 */
fun setTextViewParams(text: String, textView: TextView, colorRes: Int, onClick: () -> Unit) {
    textView.visibility = View.VISIBLE
    textView.text = text
    textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    textView.setOnClickListener { onClick() }
}
