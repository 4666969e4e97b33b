/*
 * Empty singleton with no members; ChatSdkInitImpl exposes it as fallbackHandler.
 */
package com.application.zomato.app.chat

object ChatSdkFallbackHandler {}
