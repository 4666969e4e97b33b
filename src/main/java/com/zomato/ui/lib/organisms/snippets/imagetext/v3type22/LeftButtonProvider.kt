/*
 * Returns the bound snippet data's left button on each call, or null when none.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class LeftButtonProvider(private val view: V3ImageTextSnippetType24View) : () -> ClickTrackable? {
    override fun invoke(): ClickTrackable? = view.snippetData?.leftButton
}
