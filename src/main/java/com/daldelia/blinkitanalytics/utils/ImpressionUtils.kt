/*
 * Declares ImpressionUtils, a class with no members or behaviour.
 */
package com.daldelia.blinkitanalytics.utils

class ImpressionUtils
