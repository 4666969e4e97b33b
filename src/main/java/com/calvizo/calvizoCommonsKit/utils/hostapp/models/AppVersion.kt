/*
 * Pairs an integer version code with a version name string.
 */
package com.calvizo.calvizoCommonsKit.utils.hostapp.models

data class AppVersion(
    val code: Int,
    val name: String
)
