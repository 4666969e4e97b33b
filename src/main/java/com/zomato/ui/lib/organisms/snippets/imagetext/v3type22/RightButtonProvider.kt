/*
 * Reads the right button from the view's current snippet data at each call, giving null without
 * data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class RightButtonProvider(private val view: V3ImageTextSnippetType24View) : () -> ClickTrackable? {
    override fun invoke(): ClickTrackable? = view.snippetData?.rightButton
}
