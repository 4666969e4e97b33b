/*
 * Restricts incoming text to letters and space characters, as an Android InputFilter. The first
 * pass walks code points and returns null, keeping the edit as typed, when all of them pass.
 * Otherwise the second pass copies only the passing chars from start to end and returns them as a
 * SpannableString if the source was Spanned, else as a String.
 */
package com.application.zomato.user.profile.views.filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned

class NameFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        val size = (end - start)
        var index = 0
        var disallowed = false
        while (index < size) {
            // A null source is read as an empty string here.
            val currentChar = Character.codePointAt(source ?: "", index)
            if (Character.isLetter(currentChar) || Character.isSpaceChar(currentChar))
                index += Character.charCount(currentChar)
            else {
                disallowed = true
                break
            }
        }

        if (!disallowed) return null
        val isSpannedSource: Boolean = source is Spanned
        val sb = StringBuilder()
        // For source "Ann3" with start 0 and end 4, the digit sets disallowed and this loop builds
        // "Ann".
        for (i in start until end) {
            val tempChar = source?.get(i)
            if (tempChar != null && (Character.isLetter(tempChar) || Character.isSpaceChar(tempChar))) {
                sb.append(tempChar)
            }
        }
        if (sb == source)
            return null
        else {
            return if (isSpannedSource)
                SpannableString(sb)
            else
                sb.toString()
        }
    }
}
