package com.zomato.ui.atomiclib.data.inputtext

import android.view.inputmethod.EditorInfo

/**
 * The IME actions a server names for a text field, as EditorInfo options.
 */
enum class ZImeInputTypeData(val imeOptions: Int) {
    IME_ACTION_DONE(EditorInfo.IME_ACTION_DONE),
    IME_ACTION_NEXT(EditorInfo.IME_ACTION_NEXT),
    IME_ACTION_SEARCH(EditorInfo.IME_ACTION_SEARCH),
    IME_ACTION_GO(EditorInfo.IME_ACTION_GO),
    IME_ACTION_SEND(EditorInfo.IME_ACTION_SEND);

    companion object {
        /** The action named by the server ("done", "next", ...); null for a missing or unknown name. */
        @JvmStatic
        fun data(imeAction: String?): ZImeInputTypeData? =
            values().firstOrNull { it.name.equals("IME_ACTION_" + imeAction.orEmpty(), ignoreCase = true) }
    }
}
