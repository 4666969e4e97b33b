package com.application.zomato.di

/**
 * A Module for RemoteConfig related classes.
 */
class ConfigModule
