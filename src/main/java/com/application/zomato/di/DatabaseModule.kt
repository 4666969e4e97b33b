/*
 * An empty class with no members, so it provides nothing by itself.
 */
package com.application.zomato.di

class DatabaseModule
