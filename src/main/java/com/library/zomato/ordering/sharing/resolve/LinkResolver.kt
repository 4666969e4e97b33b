/*
 * Starts resolving a shared link's reference id for an activity.
 */
package com.library.zomato.ordering.sharing.resolve

import android.app.Activity

class LinkResolver(@JvmField val context:Activity) {

    fun resolveLink(refId:String?,shouldFinish:Boolean){
        // A null id returns at once, so no request is sent and no callback ever runs.
        refId ?: return
        val linkResolveApiCaller = LinkResolveApiCaller()
        linkResolveApiCaller.callApi(refId,ResolveSuccessListener(shouldFinish,this))
    }
}
