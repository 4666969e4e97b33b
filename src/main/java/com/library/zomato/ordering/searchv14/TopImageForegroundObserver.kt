/*
 * Toggles a dark top gradient over the fragment's top image: true clears the foreground, while
 * false or null applies the gradient drawable.
 */
package com.library.zomato.ordering.searchv14

import android.os.Build
import androidx.core.content.ContextCompat
import com.application.zomato.R

internal class TopImageForegroundObserver(private val fragment: SearchV14Fragment) : Function1<Boolean?, Unit> {
    override fun invoke(enableForeground: Boolean?) {
        if (enableForeground == true) {
            // View foregrounds can only be set from API 23, so older devices skip both branches
            // and keep their current state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fragment.topImageView?.foreground = null
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fragment.topImageView?.foreground =
                    fragment.context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.gradient_black_top_transparent_type_2
                        )
                    }
            }
        }
    }
}
