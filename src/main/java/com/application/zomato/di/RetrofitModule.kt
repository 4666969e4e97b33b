package com.application.zomato.di

/**
 * A Module for Retrofit related classes.
 */
class RetrofitModule
