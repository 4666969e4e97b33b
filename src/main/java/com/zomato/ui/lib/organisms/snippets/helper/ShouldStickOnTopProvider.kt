/*
 * A contract for data that reports a nullable stick-on-top flag.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface ShouldStickOnTopProvider {

    val shouldStickOnTop: Boolean?

}
