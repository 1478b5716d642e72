/*
 * Declares the contract for cache keys: each writes its identity into a MessageDigest and must
 * define equals and hashCode to match.
 */
package resource;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object.
 */
public interface Key {
    @SuppressWarnings("WeakerAccess")
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
