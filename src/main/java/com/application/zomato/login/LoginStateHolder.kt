/*
 * Holds one shared AtomicBoolean flag named inProgress, starting false.
 */
package com.application.zomato.login

import java.util.concurrent.atomic.AtomicBoolean

object LoginStateHolder {
    var inProgress = AtomicBoolean(false)
}
