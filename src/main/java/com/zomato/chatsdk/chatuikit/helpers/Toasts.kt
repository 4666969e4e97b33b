package com.zomato.chatsdk.chatuikit.helpers

import androidx.fragment.app.Fragment

/**
 * Short toast from [target] (activity, fragment, view or context); an empty message or a missing
 * context shows nothing.
 */
fun showToast(target: Any?, message: String?) = ChatViewHelper.showToast(target, message)

fun Fragment.showFragmentToast(message: String?) = ChatViewHelper.showFragmentToast(this, message)
