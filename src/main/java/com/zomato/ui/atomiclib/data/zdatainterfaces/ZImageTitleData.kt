/*
 * Joins the image and title provider contracts so one object supplies both.
 */
package com.zomato.ui.atomiclib.data.zdatainterfaces

interface ZImageTitleData : ZImageDataProvider, ZTitleDataProvider
