package com.zomato.ui.atomiclib.data.interfaces

/**
 * Listens to actions.
 */
interface ActionListener
