/*
 * Declares ReadRecieptsCurator, a class with no members or body.
 */
package com.zomato.chatsdk.curator

class ReadRecieptsCurator
