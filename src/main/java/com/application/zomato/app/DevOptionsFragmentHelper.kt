/*
 * Declares an empty class with no members beyond its default constructor.
 */
package com.application.zomato.app

class DevOptionsFragmentHelper
