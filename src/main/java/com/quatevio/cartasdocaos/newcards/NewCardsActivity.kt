package com.quatevio.cartasdocaos.newcards

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.BlackCard
import com.quatevio.cartasdocaos.model.WhiteCard
import app.firebase.FirebaseRefs

class NewCardsActivity : AppCompatActivity() {

    companion object {
        /**
         * Uses the last FragmentManager stored in fm by onCreate and replaces rather than adds, so
         * the previous step is not kept on a back stack.
         */
        fun showFragment(fragment: Fragment) {
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.nav_host_fragment, fragment)
            transaction.commit()
        }
        // Black Card variables
        lateinit var blackCard: BlackCard
        @JvmField
        var isSpaceCard = false

        // White Card variables
        lateinit var whiteCard: WhiteCard
        @JvmField
        var isCapitalized = false

        lateinit var fm: FragmentManager
        /**
         * Reset to four zeros when a new flow starts in onCreate.
         */
        var answerIndexes = arrayOf(0, 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_cards)

        // Stored statically so fragments can switch steps through showFragment without holding the
        // activity.
        fm = supportFragmentManager

        // From API 30 the insets controller hides the system bars; older versions use
        // hideSystemUi instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            FirebaseRefs.hideSystemUi(window)
        }
        // A new flow starts a fresh card on the first step. A recreated activity keeps the draft
        // and the step that the fragment manager restores.
        if (savedInstanceState == null) {
            blackCard = BlackCard()
            whiteCard = WhiteCard()
            answerIndexes = arrayOf(0, 0, 0, 0)
            val fragment = NewCardFragment()
            supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment).commit()
        }
    }
}
