/*
 * Keeps one interstitial ad in a top-level variable that all three functions share.
 * loadInterstitial fills it asynchronously. addInterstitialCallbacks attaches handlers that clear
 * it and start a new load after each dismissal or failed show. showInterstitial displays it if
 * present. Callbacks attach only to the ad held at call time, so they must be added after a load
 * completes.
 */
package com.welrelix.milyonerbilgi.util

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.util.Extensions.findActivity

/**
 * Null until a load succeeds, and null again after the ad is dismissed, fails to show or fails to
 * load.
 */
var mInterstitialAd: InterstitialAd? = null

fun loadInterstitial(context: Context) {
    // Returns at once; the ad arrives later through the callback below.
    InterstitialAd.load(
        context,
        context.getString(R.string.interstitial_id),
        AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                Log.d("MainActivity", "Ad was loaded.")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
                Log.d("MainActivity", adError.message)
            }
        })

}

fun addInterstitialCallbacks(context: Context) {
    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            Log.d("MainActivity", "Ad showed fullscreen content.")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

            mInterstitialAd = null
            loadInterstitial(context)
            Log.d("MainActivity", "Ad failed to show.")
        }

        override fun onAdDismissedFullScreenContent() {
            mInterstitialAd = null
            loadInterstitial(context)
            Log.d("MainActivity", "Ad was dismissed.")
        }
    }
}


/**
 * Only logs when no ad is loaded or when the context's wrapper chain holds no Activity.
 */
fun showInterstitial(context: Context) {
    val activity = context.findActivity()

    if (mInterstitialAd != null) {
        activity?.let { mInterstitialAd?.show(it) } ?: Log.d("MainActivity", "activity is null")
    } else {
        Log.d("MainActivity", "The interstitial ad wasn't ready yet.")

    }
}
