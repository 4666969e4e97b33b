/*
 * Declares a single flush operation for implementers to push out pending work.
 */
package com.daldelia.blinkitanalytics.identification.interfaces

interface Flushable {

    fun flush()
}
