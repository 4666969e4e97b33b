/*
 * Error states given to the repo: a retryable full-page failure, or a failed load-more.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

sealed class TimelineErrorState {
    class RetryErrorState(val retryClickHandler: () -> Unit) : TimelineErrorState()
    object LoadMoreErrorState : TimelineErrorState()
}
