/*
 * Single-callback contract for reacting to a chat action, taking no arguments.
 */
package com.zomato.chatsdk.baseClasses

interface ChatActionListener {

    fun onAction()
}
