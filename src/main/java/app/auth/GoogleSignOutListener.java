package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.quatevio.cartasdocaos.LoginActivity;
import com.quatevio.cartasdocaos.MainActivity;
import com.quatevio.cartasdocaos.model.User;

/**
 * After the Google sign-out: signs out of Firebase, forgets the user and goes back to the login
 * screen, closing the screens above it.
 */
public final class GoogleSignOutListener implements OnCompleteListener<Void> {
    public final Activity activity;

    /** The logout (mode 3) is the only use. */
    public GoogleSignOutListener(Activity activity, int mode) {
        // The mode argument is not stored; every instance behaves the same.
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // This runs whether or not the Google sign-out succeeded, because the task's result is
        // never read.
        FirebaseAuth.getInstance().signOut();
        activity.getSharedPreferences("PROFILE", Context.MODE_PRIVATE).edit().remove("USERID").apply();
        MainActivity.user = new User();
        // NEW_TASK with CLEAR_TASK empties the whole task, so Back cannot return to a signed-in
        // screen. finish() then ends this activity too.
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
