package com.zomato.chatsdk.viewmodels

interface ChatInputInteraction {
    /**
     * The extra argument has no default, so callers must always pass it.
     */
    fun sendAction(actionType : String,message : String?, loading : Boolean = true, showSubtitle : Boolean = true, forceToFetch : Boolean = false,extra : String?)


}
