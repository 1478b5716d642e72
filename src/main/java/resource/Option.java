/*
 * Pairs a string key with a default value and a hook that writes the pair into a cache-key digest;
 * equality and hashing use only the key, so options behave as map keys in Options.
 */
package resource;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
  @NonNull
  public static final CacheKeyUpdater<Object> NO_OP_UPDATER = new CacheKeyUpdater<Object>() {
    @Override
    public void update(
        @NonNull byte[] keyBytes,
        @Nullable Object value,
        @NonNull MessageDigest messageDigest) {
      // Do nothing.
    }
  };

  @NonNull
  public final String key;
  @Nullable
  public final T value;
  @NonNull
  public final CacheKeyUpdater<T> cacheKeyUpdater;

  /**
   * Starts null and is filled with the UTF-8 bytes of key by Options.updateDiskCacheKey on first
   * use; volatile makes the written array visible to other threads.
   */
  @Nullable
  public volatile byte[] keyBytes;

  @NonNull
  public static <T> Option<T> of(@NonNull String key, @Nullable T value) {
    return new Option<>(key, value, Option.<T>noOpUpdater());
  }

  public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
    // TextUtils.isEmpty is true for both null and the empty string, so either is rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.cacheKeyUpdater = Objects.requireNonNull(updater, "Argument must not be null");
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{key='" + key + '\'' + '}';
  }

  @SuppressWarnings("unchecked")
  private static <T> CacheKeyUpdater<T> noOpUpdater() {
    return (CacheKeyUpdater<T>) NO_OP_UPDATER;
  }

  public interface CacheKeyUpdater<T> {
    void update(
        @NonNull byte[] keyBytes,
        @Nullable T value,
        @NonNull MessageDigest messageDigest);
  }
}
