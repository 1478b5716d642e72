package resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * Extends Key so a transformation can be part of cache keys. Its equals and hashCode must reflect
 * what the transformation does.
 */
public interface Transformation<T> extends Key {
  /**
   * Returns a {@link Resource} containing the transformed data for the given width and height.
   *
   * @param context The context.
   * @param resource The {@link Resource} containing the object to be transformed.
   * @param outWidth The ideal width of the transformation.
   * @param outHeight The ideal height of the transformation.
   */
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
