/*
 * Defines one class whose three untyped slots and kind tag serve several roles: a deep link
 * request built from an intent, an inflated player row, or a pair of transcoders chosen by
 * drawable type. toString prints the deep link form only when kind is 0. The inflate factory
 * builds a kind-3 row from the list_players layout and throws if either text view is absent.
 */
package app.players

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CommonUtils
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.quatevio.cartasdocaos.R
import resource.Options
import resource.ResourceTranscoder

class PlayerRow(
    @JvmField
    val root: Any?,
    @JvmField
    val view: Any?,
    @JvmField
    val view2: Any?,
    // 0 = deep link request (uri, action, mime type), 3 = list row binding
    @JvmField
    var kind: Int,
) :
    ResourceTranscoder {
    /**
     * Fills the slots from the intent's data, action and type, any of which may be null; toString
     * then prints only the non-null ones.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 0)

    /**
     * Bitmap drawables go to view with root as the extra argument, GifDrawable drawables go to view2,
     * and anything else, including null, yields null.
     */
    override fun transcode(toTranscode: Resource<*>, options: Options): Resource<*>? = when (val drawable = toTranscode.get() as Drawable?) {
        is BitmapDrawable -> (view as ResourceTranscoder).transcode(
            BitmapResource.obtain(drawable.bitmap, root as BitmapPool)!!,
            options
        )
        is GifDrawable -> (view2 as ResourceTranscoder).transcode(toTranscode, options)
        else -> null
    }

    /**
     * Any kind other than 0 falls back to the default object string, so a kind-3 row prints no
     * view details.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder()
                builder.append("NavDeepLinkRequest")
                builder.append("{")
                if (root != null) {
                    builder.append(" uri=")
                    builder.append((root as Uri).toString())
                }
                if (view != null) {
                    builder.append(" action=")
                    builder.append(view as String)
                }
                if (view2 != null) {
                    builder.append(" mimetype=")
                    builder.append(view2 as String)
                }
                // With all three slots null, the result is NavDeepLinkRequest{ }.
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlayerRow {
            // Always inflates detached and adds the view to the parent itself when asked; parent
            // must then be non-null.
            val root = inflater.inflate(R.layout.list_players, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            // missingId tracks which lookup failed so the exception names it: txtNickname first,
            // then txtScore once the nickname view is found.
            var missingId = R.id.txtNickname
            val txtNickname = CommonUtils.findChildView(root, R.id.txtNickname) as TextView?
            if (txtNickname != null) {
                missingId = R.id.txtScore
                val txtScore = CommonUtils.findChildView(root, R.id.txtScore) as TextView?
                if (txtScore != null) {
                    return PlayerRow(root as ConstraintLayout, txtNickname, txtScore, 3)
                }
            }
            // Reached only when a view is missing; the root stays attached to parent if
            // attachToParent was true.
            val missingResourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + missingResourceName)
        }
    }
}
