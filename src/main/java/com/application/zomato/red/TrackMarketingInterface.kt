package com.application.zomato.red

/**
 * Object that GoldWebViewFragment exposes to the page's JavaScript under the name "Android". No
 * page call into it is named anywhere in the app, so it carries no bridge methods.
 */
class TrackMarketingInterface
