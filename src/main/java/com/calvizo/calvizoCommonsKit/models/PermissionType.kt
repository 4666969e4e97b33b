/*
 * Pairs each permission category with the Android manifest permission string it stands for.
 */
package com.calvizo.calvizoCommonsKit.models

enum class PermissionType(val value: String) {
    CONTACT(android.Manifest.permission.READ_CONTACTS),
    STORAGE(android.Manifest.permission.READ_EXTERNAL_STORAGE),
    AUDIO(android.Manifest.permission.RECORD_AUDIO);
}
