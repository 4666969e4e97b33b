package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that carries the post body of its next request.
 */
interface PostBodyHolder {
    var postBody: String?
}
