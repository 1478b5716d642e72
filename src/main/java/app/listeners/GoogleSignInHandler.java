/*
 * Carries a Google sign-in through to Firebase for a LoginActivity in two stages. As the
 * activity-result callback, it reads the signed-in account from the returned intent, turns its ID
 * token into a Firebase credential and starts signInWithCredential. As the completion listener of
 * that call, it hands the current user to onUserSignedIn on success, or logs and shows a retry
 * message on failure.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quatevio.cartasdocaos.LoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.CardViewUtils;

public final class GoogleSignInHandler implements ActivityResultCallback<ActivityResult>, OnCompleteListener<AuthResult> {
    public final LoginActivity activity;

    public GoogleSignInHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData());
        Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(data)");
        try {
            // getResult rethrows a failed sign-in as ApiException, which is only logged.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            CardViewUtils.log(activity, "firebaseAuthWithGoogle:" + account.getId());
            // Only the ID token is passed; the access-token argument is null.
            AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
            Intrinsics.checkNotNullExpressionValue(credential, "getCredential(idToken, null)");
            FirebaseAuth auth = activity.auth;
            // With no FirebaseAuth set on the activity, or no task returned, nothing further
            // happens and no message is shown.
            if (auth != null) {
                Task<AuthResult> result = auth.signInWithCredential(credential);
                if (result != null)
                    result.addOnCompleteListener(activity, new GoogleSignInHandler(activity));
            }
        } catch (ApiException e) {
            CardViewUtils.log(activity, "Google sign in failed " + e);
        }
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            CardViewUtils.log(activity, "signInWithCredential:success");
            FirebaseAuth auth = activity.auth;
            // On success, the auth instance and its current user are expected to be non-null, and
            // checkNotNull throws otherwise.
            Intrinsics.checkNotNull(auth);
            FirebaseUser user = auth.getCurrentUser();
            Intrinsics.checkNotNull(user);
            activity.onUserSignedIn(user);
        } else {
            CardViewUtils.log(activity, "signInWithCredential:failure " + task.getException());
            CardViewUtils.showMessage(activity, "Houve um erro ao tentar logar, tente novamente");
        }
    }
}
