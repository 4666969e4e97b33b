package com.library.zomato.ordering.personaldetails

import com.library.zomato.ordering.data.OrderPrerequisites

/**
 * The user's prerequisites fetch for a restaurant with start / success / failure callbacks: the
 * start runs before the request, and a parse that gave no prerequisites counts as a failure.
 */
abstract class FetchPrerequisitesTask(resId: Int) : PrerequisitesTask(resId) {
    abstract fun onSuccess(prerequisites: OrderPrerequisites?)

    abstract fun onStart()

    abstract fun onFailure()

    override fun prepareRequest() {}

    override fun showLoading() = onStart()

    override fun onPrerequisitesLoaded(orderPrerequisites: OrderPrerequisites?) {
        if (orderPrerequisites == null) onFailure() else onSuccess(orderPrerequisites)
    }
}
