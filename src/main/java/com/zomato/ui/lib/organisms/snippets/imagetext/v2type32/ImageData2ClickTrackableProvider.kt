/*
 * Supplies the snippet's second image as the click-tracking target, read fresh from the view's
 * current snippetData on every call; null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import kotlin.jvm.internal.Lambda

internal class ImageData2ClickTrackableProvider(val view: V2ImageTextSnippetType32View) : Lambda<ClickTrackable?>(0), () -> ClickTrackable? {
    override fun invoke(): ClickTrackable? {
        return view.snippetData?.imageData2
    }
}
