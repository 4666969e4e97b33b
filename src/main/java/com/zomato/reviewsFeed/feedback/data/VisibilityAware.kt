/*
 * Marks objects whose visibility flag can be read and changed.
 */
package com.zomato.reviewsFeed.feedback.data

interface VisibilityAware {
    var isVisible: Boolean
}
