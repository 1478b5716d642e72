package com.quatevio.cartasdocaos

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.databinding.BlackCardBinding
import app.listeners.CheckedChangeListener
import app.listeners.ClickActionListener
import app.listeners.SettingsClickListener

/**
 * Settings: sound effects and music switches, new cards, logout, manage premium, back.
 */
class SettingsActivity : AppCompatActivity() {
    lateinit var profile: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profile = getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
        val binding = BlackCardBinding.bind(layoutInflater.inflate(R.layout.activity_settings, null))
        setContentView(binding.rootView)
        // The binding's fields are plain views; these casts fail if the layout's views are not
        // SwitchCompat.
        val soundEffects = binding.switchView as SwitchCompat
        val music = binding.listView as SwitchCompat
        // Both switches read as on when no choice was saved, the same default App uses for music.
        soundEffects.isChecked = profile.getBoolean("SOUND_EFFECTS", true)
        music.isChecked = profile.getBoolean("MUSIC", true)
        // Listeners are attached after the saved state is applied, so setting it does not fire
        // them.
        soundEffects.setOnCheckedChangeListener(CheckedChangeListener(profile, 0))
        music.setOnCheckedChangeListener(CheckedChangeListener(profile, 1))
        binding.primaryButton.setOnClickListener(SettingsClickListener(this, 0))
        (binding.secondaryButton as View).setOnClickListener(SettingsClickListener(this, 1))
        (binding.contentView as View).setOnClickListener(SettingsClickListener(this, 2))
        (binding.cardView as View).setOnClickListener(ClickActionListener(this, profile, 0))
    }
}
