/*
 * Declares an empty class with no members, constructor or behavior.
 */
package com.library.zomato.ordering.upload

class UploadManagerCommunicatorImpl
