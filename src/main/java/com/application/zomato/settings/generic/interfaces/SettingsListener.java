package com.application.zomato.settings.generic.interfaces;

// Marker interface for listeners handed to the settings list adapter
public interface SettingsListener {
}
