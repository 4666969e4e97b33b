/*
 * Declares an empty class whose companion object holds no members.
 */
package com.application.zomato.app

class ZeusLogger {
    companion object
}
