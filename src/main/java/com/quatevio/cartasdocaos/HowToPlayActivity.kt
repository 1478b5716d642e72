package com.quatevio.cartasdocaos

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickHandler

class HowToPlayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_play)
        // Option 0 is the action ClickHandler runs for this screen's back button.
        findViewById<View>(R.id.btnBack).setOnClickListener(ClickHandler(this, 0))
    }
}
