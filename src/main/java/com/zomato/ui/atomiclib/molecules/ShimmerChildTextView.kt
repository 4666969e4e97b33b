package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

/**
    Default implementation of a shimmer child TextView.
    This reserves a continuous string holding area to show the shimmer phrases on shimmer loading.
 */
class ShimmerChildTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ZTextView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Text set in XML is kept; only blank text gets a random placeholder phrase.
     */
    init {
        setTextColor(ContextCompat.getColor(this.context, R.color.default_shimmer_child_textview_color))

        if (text.isNullOrBlank())
            AtomicLibGlobals.provider?.let {
                setStringArray(it.versionCode())
            }
    }

    /**
     * An empty list throws, since first() has no index to pick.
     */
    fun setStringArray(shimmerPhrasesArray: List<String>) {
        // Shows a randomly picked phrase
        text = shimmerPhrasesArray[shimmerPhrasesArray.indices.shuffled().first()]
    }

    /**
     * The resource must hold at least one string, or first() throws.
     */
    fun setStringArray(@ArrayRes arrayRes: Int) {
        val phrasesList: Array<String> = resources.getStringArray(arrayRes)
        // Shows a randomly picked phrase
        text = phrasesList[phrasesList.indices.shuffled().first()]
    }
}
