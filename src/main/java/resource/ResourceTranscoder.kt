package resource

import com.bumptech.glide.load.engine.Resource

/**
 * Turns a decoded resource into a resource of another kind, or null when it cannot.
 */
interface ResourceTranscoder {
    fun transcode(toTranscode: Resource<*>, options: Options): Resource<*>?
}
