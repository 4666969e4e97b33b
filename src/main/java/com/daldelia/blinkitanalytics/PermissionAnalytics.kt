package com.daldelia.blinkitanalytics

class PermissionAnalytics {
    /**
     * Empty companion lets extension functions be declared on PermissionAnalytics itself.
     */
    companion object
}
