/*
 * Marks an activity class for jank reporting; runtime retention lets ActivityFrameMetrics read it
 * by reflection.
 */
package com.zomato.performance.monitoring

@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportJank(val reportJank: Boolean)
