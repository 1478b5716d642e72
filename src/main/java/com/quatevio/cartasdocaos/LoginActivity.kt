package com.quatevio.cartasdocaos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.firebase.FirebaseRefs
import app.listeners.ClickHandler
import app.listeners.GoogleSignInHandler
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.quatevio.cartasdocaos.model.User

class LoginActivity : AppCompatActivity() {
    @JvmField
    var auth: FirebaseAuth? = null

    @JvmField
    var mGoogleSignInClient: GoogleSignInClient? = null

    @JvmField
    var signInLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        auth = FirebaseAuth.getInstance()
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, options)
        // Launchers must be registered before the activity is started, so this cannot move out of
        // onCreate.
        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            GoogleSignInHandler(this)
        )
        findViewById<View>(R.id.btnSignIn).setOnClickListener(ClickHandler(this, 1))
        // A user still signed in goes straight on.
        auth?.currentUser?.let { onUserSignedIn(it) }
    }

    /**
     * Stores the user's id, reads the user's record (admin flag) and opens the main menu.
     */
    fun onUserSignedIn(user: FirebaseUser) {
        // The uid is stored before the read, so createPlayer finds it even if the read never
        // answers.
        getSharedPreferences("PROFILE", Context.MODE_PRIVATE).edit().putString("USERID", user.uid).apply()
        FirebaseRefs.rootRef.child("users").child(user.uid)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A user with no record yet gets a new User holding only the uid.
                    MainActivity.user = snapshot.getValue(User::class.java) ?: User(user.uid)
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    // finish() drops the login screen, so back from the menu does not return to
                    // it.
                    finish()
                }

                // On a cancelled read the menu never opens and this screen stays.
                override fun onCancelled(error: DatabaseError) {}
            })
    }
}
