/*
 * Contract of one no-argument method, release(), whose behavior each implementer defines.
 */
package com.calvizo.calvizoCommonsKit.base.data

interface Releasable {

    fun release()
}
