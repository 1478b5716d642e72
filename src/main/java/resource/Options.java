/*
 * Stores option values in a map keyed by Option and turns them into disk-cache key bytes by
 * letting each option's updater write its key bytes and value into a digest.
 */
package resource;

import androidx.annotation.NonNull;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  @NonNull
  public final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    //noinspection unchecked, rawtypes
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = values.keyAt(i);
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater cacheKeyUpdater = option.cacheKeyUpdater;
      // Caches the encoded key on the Option itself, so later digests reuse the same array.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      cacheKeyUpdater.update(option.keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // indexOfKey separates a stored null from an absent entry: a stored null is returned as null,
    // while an absent option yields its default value.
    return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.value;
  }

  public void putAll(@NonNull Options other) {
    values.putAll(other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
