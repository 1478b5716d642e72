package app.listeners

import android.os.CountDownTimer

/**
 * CountDownTimer que simula um clique no botão de confirmação ao terminar o tempo da rodada.
 */
internal class RoundCountDownTimer(val fragment: GameFragment, millis: Long) :
    CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Ends the round through the confirm button's own click handler, as if the player had
        // pressed it.
        fragment.binding.btnOk.callOnClick()
    }
}
