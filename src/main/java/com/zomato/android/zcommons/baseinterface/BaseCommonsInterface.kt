/*
 * Lets a host push a commons kit tag string into an implementing object.
 */
package com.zomato.android.zcommons.baseinterface

interface BaseCommonsInterface {
    fun setCommonsKitTag(tag: String)
}
