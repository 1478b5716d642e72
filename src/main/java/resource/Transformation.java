package resource;

import android.content.Context;

import androidx.annotation.NonNull;

import engine.DecodedResource;

/**
 * Extends Key so a transformation can be part of cache keys. Its equals and hashCode must reflect
 * what the transformation does.
 */
public interface Transformation<T> extends Key {
  /**
   * Returns a {@link DecodedResource} containing the transformed data for the given width and height.
   *
   * @param context The context.
   * @param resource The {@link DecodedResource} containing the object to be transformed.
   * @param outWidth The ideal width of the transformation.
   * @param outHeight The ideal height of the transformation.
   */
  @NonNull
  DecodedResource<T> transform(@NonNull Context context, @NonNull DecodedResource<T> resource, int outWidth, int outHeight);
}
