package com.quatevio.cartasdocaos

import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.ProcessLifecycleOwner
import app.listeners.AdInitListener
import app.listeners.GameLifecycleObserver
import app.listeners.PremiumScreen
import com.google.android.gms.ads.MobileAds

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // The stored flag is read at start, before billing is set up, so the app starts with the
        // last known premium state.
        isPremium = getSharedPreferences("PROFILE", Context.MODE_PRIVATE).getBoolean("PREMIUM", false)
        MobileAds.initialize(this, AdInitListener.INSTANCE)
        ProcessLifecycleOwner.get().lifecycle.addObserver(GameLifecycleObserver.instance)
        // getBillingManager throws if called before this line runs, since the field is lateinit.
        billingManager = PremiumScreen(this)
        // Music is on unless it was switched off in settings.
        if (getSharedPreferences("PROFILE", Context.MODE_PRIVATE).getBoolean("MUSIC", true)) playMusic()
    }

    companion object {
        private lateinit var appContext: Context
        private lateinit var billingManager: PremiumScreen

        @JvmField
        var mediaPlayer: MediaPlayer? = null

        @JvmField
        var isPremium = false

        @JvmField
        var isAdFree = false

        @JvmStatic
        fun getAppContext() = appContext

        @JvmStatic
        fun getBillingManager() = billingManager

        /** Starts the background music from the beginning, looping. */
        @JvmStatic
        fun playMusic() {
            // Every call creates a new player and stores it in mediaPlayer.
            mediaPlayer = MediaPlayer.create(appContext, R.raw.music)
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        }
    }
}
