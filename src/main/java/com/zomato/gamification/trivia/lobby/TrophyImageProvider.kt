package com.zomato.gamification.trivia.lobby

import android.widget.ImageView
import kotlin.jvm.internal.Ref

/** Provides access to the cached trophy [ImageView] captured from the snippet RV. */
internal class TrophyImageProvider(
    private val rvTrophyImage: Ref.ObjectRef<ImageView?>
) : () -> ImageView? {
    /**
     * Returns null until the locator or the layout listener has stored the view.
     */
    override fun invoke(): ImageView? = rvTrophyImage.element
}
