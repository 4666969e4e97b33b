package com.zomato.appupdate.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets the update flow fetch its communicator from the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppUpdateApplicationEntryPoint : AppUpdateCommunicatorProvider
