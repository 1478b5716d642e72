package h3

import com.bumptech.glide.load.engine.Resource
import resource.Options

/**
 * Turns a decoded resource into a resource of another kind, or null when it cannot.
 */
interface b_2 {
    fun a(t: Resource<*>, options: Options): Resource<*>?
}
