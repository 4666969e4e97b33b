/*
 * Turns a pixel count into dp using the chat form layout's density, truncating before doubling: 7
 * px at density 2.0 gives 3.5, then 3, then 6.
 */
package com.zomato.chatsdk.activities.helpers

internal class ChatFormSpacingLambda(
    val helper: ChatInputSheetHelper
) : (Int) -> Long {
    override fun invoke(pixels: Int): Long {
        // Pixels converted to dp, doubled
        return (pixels / helper.chatFormLayout.resources.displayMetrics.density).toLong() * 2L
    }
}
