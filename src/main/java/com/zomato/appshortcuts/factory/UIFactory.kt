/*
 * An empty abstract base type that is visible only within this module.
 */
package com.zomato.appshortcuts.factory

internal abstract class UIFactory
