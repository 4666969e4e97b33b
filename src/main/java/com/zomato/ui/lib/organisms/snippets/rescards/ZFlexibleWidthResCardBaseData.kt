package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data of a card that takes the width it is given, with toggle buttons looked up by key.
 */
interface ZFlexibleWidthResCardBaseData : ToggleButtonProvider
