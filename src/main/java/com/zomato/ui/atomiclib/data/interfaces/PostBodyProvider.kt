package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that provides the post body of its next request.
 */
interface PostBodyProvider {
    var postBody: String?
}
