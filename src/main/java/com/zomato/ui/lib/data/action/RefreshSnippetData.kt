/*
 * Action data carrying a snippet id and an optional setEnabled flag.
 */
package com.zomato.ui.lib.data.action

import com.zomato.ui.atomiclib.data.action.ActionData

data class RefreshSnippetData(val snippetId : String? = null, val setEnabled : Boolean? = null) :
        ActionData
