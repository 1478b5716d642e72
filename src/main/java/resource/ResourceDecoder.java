package resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resource data into resource.
 *
 * @param <T> The type of data that the resource will be decoded from.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns {@code true} if this decoder is capable of decoding the given source.
   *
   * @param source The data the resource will be decoded from.
   * @param options The set of options to apply when decoding the given resource.
   * @throws IOException
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Returns a resource decoded from the given source with the given options, or
   * {@code null} if no resource could be decoded.
   *
   * @param source The data the resource will be decoded from.
   * @param width The ideal width for the resulting {@link Resource}.
   * @param height The ideal height for the resulting {@link Resource}.
   * @param options The set of options to apply when decoding the given resource.
   * @throws IOException
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
