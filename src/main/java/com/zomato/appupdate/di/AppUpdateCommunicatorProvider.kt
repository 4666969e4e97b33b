/*
 * Lets a host supply the AppUpdateCommunicator used by the update flow.
 */
package com.zomato.appupdate.di

import com.zomato.appupdate.helpers.AppUpdateCommunicator

interface AppUpdateCommunicatorProvider {
    fun getCommunicator() : AppUpdateCommunicator
}
