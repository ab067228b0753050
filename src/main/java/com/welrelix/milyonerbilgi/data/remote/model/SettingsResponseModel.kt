/*
 * Holds the version numbers and ad-server preference read from the settings JSON.
 */
package com.welrelix.milyonerbilgi.data.remote.model

data class SettingsResponseModel(
    val androidVersion: Int,
    val iosVersion: Int,
    val preferredAdServer: Int,
    val questionDbVersion: Int
)
