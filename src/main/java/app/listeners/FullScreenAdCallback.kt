/*
 * Logs each fullscreen ad event under GameActivity's TAG. Only dismissal and failure to show do
 * more, both calling continueAfterAd, so the game goes on whether the ad was seen or never
 * appeared.
 */
package app.listeners

import com.quatevio.cartasdocaos.GameActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.ui.util.CardViewUtils

/**
 * Callback para os eventos do anúncio fullscreen.
 *
 * Em onAdDismissedFullScreenContent e onAdFailedToShowFullScreenContent, chama
 * GameActivity.continueAfterAd().
 */
internal class FullScreenAdCallback : FullScreenContentCallback() {
    override fun onAdClicked() {
        CardViewUtils.logMessage(
            GameActivity.Companion.TAG,
            "Ad was clicked."
        )
    }

    /**
     * The game resumes only once the user closes the ad, not when it first shows.
     */
    override fun onAdDismissedFullScreenContent() {
        CardViewUtils.logMessage(
            GameActivity.Companion.TAG,
            "Ad dismissed fullscreen content."
        )
        GameActivity.Companion.continueAfterAd()
    }

    /**
     * Without this call a failed ad would leave the game waiting for a dismissal that never comes.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        CardViewUtils.logMessage(
            GameActivity.Companion.TAG,
            "Ad failed to show fullscreen content."
        )
        GameActivity.Companion.continueAfterAd()
    }

    override fun onAdImpression() {
        CardViewUtils.logMessage(
            GameActivity.Companion.TAG,
            "Ad recorded an impression."
        )
    }

    override fun onAdShowedFullScreenContent() {
        CardViewUtils.logMessage(
            GameActivity.Companion.TAG,
            "Ad showed fullscreen content."
        )
    }
}
