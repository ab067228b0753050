package com.welrelix.milyonerbilgi

import android.app.Application

import com.google.android.gms.games.PlayGamesSdk

import dagger.hilt.android.HiltAndroidApp

import timber.log.Timber

@HiltAndroidApp
class MilyonerApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // Initialized once per process, before MainActivity requests Play Games sign-in.
        PlayGamesSdk.initialize(this);
    }
}
