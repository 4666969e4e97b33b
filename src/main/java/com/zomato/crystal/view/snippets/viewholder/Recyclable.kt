/*
 * Lets a holder be asked to submit its current feedback.
 */
package com.zomato.crystal.view.snippets.viewholder

interface Recyclable {
    fun submitFeedback()
}
