package resource;

import androidx.annotation.NonNull;

import engine.DecodedResource;

/**
 * Writes decoded resources. The strategy it returns may depend on the given options.
 */
public interface ResourceEncoder<T> extends DataEncoder<DecodedResource<T>> {
  /**
   * Returns an {@link EncodingStrategy} for encoding the given data.
   *
   * @param options The set of options to apply when encoding the given data.
   */
  @NonNull
  EncodingStrategy getEncodeStrategy(@NonNull Options options);
}
