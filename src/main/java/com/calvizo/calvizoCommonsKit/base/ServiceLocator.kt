/*
 * Contract returning an instance of type T, looked up by its class.
 */
package com.calvizo.calvizoCommonsKit.base

interface ServiceLocator {
    fun <T> get(name: Class<T>): T
}
