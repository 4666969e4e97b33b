package com.application.zomato.tabbed.home
