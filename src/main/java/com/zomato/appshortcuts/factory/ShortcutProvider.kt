package com.zomato.appshortcuts.factory

/**
 * Has to be set in ShortcutClient for shortcuts that declare dependencies.
 */
interface ShortcutProvider
