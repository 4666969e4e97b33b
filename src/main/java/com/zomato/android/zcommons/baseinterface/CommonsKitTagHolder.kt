/*
 * Exposes the object that should receive a commons kit tag, or null.
 */
package com.zomato.android.zcommons.baseinterface

interface CommonsKitTagHolder {
    fun getCommonsKitTagHolder(): BaseCommonsInterface?
}
