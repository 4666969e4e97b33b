/*
 * Click callbacks the snippet view forwards for its root and its two buttons.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type1

interface V3ImageTextInteraction {
    fun onRootClicked()
    fun onFooterRightButtonClicked()
    fun onRightButtonClicked()
}
