/*
 * Declares the app's login callback type, adding no members to BaseLoginCallback.
 */
package com.application.zomato.login

import com.zomato.loginkit.callbacks.BaseLoginCallback

interface LoginCallback : BaseLoginCallback
