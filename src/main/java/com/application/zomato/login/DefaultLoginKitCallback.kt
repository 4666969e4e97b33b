/*
 * Singleton LoginKitManager.Listener that relies only on the interface's default members.
 */
package com.application.zomato.login

import com.zomato.loginkit.LoginKitManager

object DefaultLoginKitCallback : LoginKitManager.Listener
