/*
 * Holds an application Context given at construction and exposes no members.
 */
package com.application.zomato.app.utils

import android.content.Context

class ContextUtils(private val appContext: Context)
