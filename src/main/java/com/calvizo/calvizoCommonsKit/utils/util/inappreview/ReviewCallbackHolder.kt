/*
 * Holds one ReviewCallback, exposed to Java as a plain field.
 */
package com.calvizo.calvizoCommonsKit.utils.util.inappreview

class ReviewCallbackHolder(@JvmField val callback: ReviewCallback) {
    interface ReviewCallback {
        fun onFinished()
    }
}
