package com.library.zomato.ordering.sharing.resolve

import android.app.Activity

/**
 * Opens a shared link: the link's reference id is resolved on the server and the returned
 * actions run from the given activity, which finishes afterwards when asked to.
 */
class ResolveLinkHelper(private val context: Activity) {

    fun openShareLink(refId: String?, shouldFinish: Boolean) {
        LinkResolver(context).resolveLink(refId, shouldFinish)
    }
}
