package com.quatevio.cartasdocaos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.DialogBinding
import app.listeners.ClickActionListener
import app.listeners.ClickHandler

/**
 * The launcher: a warning about the game's content, accepted once.
 */
class WarningActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val profile = getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
        // Once accepted, this screen finishes before any layout is set and goes straight to login.
        if (profile.getBoolean("ACCEPTED", false)) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        val binding = DialogBinding.bind(layoutInflater.inflate(R.layout.activity_warning, null))
        setContentView(binding.rootView)
        binding.primaryButton.setOnClickListener(ClickActionListener(profile, this))
        binding.secondaryButton.setOnClickListener(ClickHandler(this, 2))
    }
}
