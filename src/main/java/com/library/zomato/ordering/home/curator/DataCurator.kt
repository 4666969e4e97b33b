/*
 * Declares a member-less interface, usable only as a shared type.
 */
package com.library.zomato.ordering.home.curator

interface DataCurator
