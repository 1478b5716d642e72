package resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Writes decoded resources. The strategy it returns may depend on the given options.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  /**
   * Returns an {@link EncodeStrategy} for encoding the given data.
   *
   * @param options The set of options to apply when encoding the given data.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
