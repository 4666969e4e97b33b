package com.daldelia.quickdelivery.base.init

import android.content.Context

/**
 * Both context and link are nullable, so implementations must accept null for either.
 */
interface ContextLinkHandler {

    /**
     * Handle the link on the context
     * @param [context] The context of the app
     */
    fun handleLink(context: Context?, link: String?)
}
