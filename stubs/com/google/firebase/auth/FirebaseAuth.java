// Stand-in for Firebase Auth's FirebaseAuth: signs in locally from a Google credential. The user's
// id, name and e-mail are the token's "sub", "name" and "email" claims when it is a JWT; otherwise
// the id is a stable hash of the token.
package com.google.firebase.auth;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken != null ? credential.idToken : credential.accessToken;
        Map<?, ?> claims = new HashMap<>();
        // Nothing checks the signature or expiry, and a token that is not a JWT still signs in.
        // Firebase verifies tokens on its servers.
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                claims = new ObjectMapper().readValue(Base64.getUrlDecoder().decode(parts[1]), Map.class);
            } catch (Exception e) {
                return Tasks.forException(new IllegalArgumentException("Malformed token", e));
            }
        }
        Object sub = claims.get("sub");
        String uid = sub != null ? sub.toString()
                : UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        FirebaseUser user = new FirebaseUser(uid, (String) claims.get("name"), (String) claims.get("email"));
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
