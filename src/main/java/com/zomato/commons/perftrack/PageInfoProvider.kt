/*
 * Declares a memberless type; CrashReporter uses a supplied instance only by casting it to
 * ZomatoApp.
 */
package com.zomato.commons.perftrack

interface PageInfoProvider
