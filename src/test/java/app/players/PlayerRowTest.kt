package app.players

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.quatevio.cartasdocaos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Options

@RunWith(RobolectricTestRunner::class)
class PlayerRowTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun inflatesRowIntoParent() {
        val parent = FrameLayout(context)
        // True attaches the inflated row, so it becomes the parent's first child.
        val row = PlayerRow.inflate(LayoutInflater.from(context), parent, true)
        assertSame(parent.getChildAt(0), row.root)
        assertEquals(R.id.txtNickname, (row.view as TextView).id)
        assertEquals(R.id.txtScore, (row.view2 as TextView).id)
    }

    @Test
    fun deepLinkTextLeavesOutMissingParts() {
        // Only the parts the Intent sets are printed. A bare setData leaves out action and
        // mimetype.
        val uri = Uri.parse("cartas://sala/42")
        assertEquals(
            "NavDeepLinkRequest{ uri=cartas://sala/42 action=android.intent.action.VIEW mimetype=text/plain }",
            PlayerRow(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "text/plain")).toString()
        )
        assertEquals("NavDeepLinkRequest{ uri=cartas://sala/42 }", PlayerRow(Intent().setData(uri)).toString())
    }

    @Test
    fun transcodesBitmapDrawablesOnly() {
        // Returns its input unchanged, so the bitmap in the result is the one inside the drawable.
        val passThrough = object : resource.ResourceTranscoder {
            override fun transcode(toTranscode: Resource<*>, options: Options) = toTranscode
        }
        // The same pass-through serves both transcoder arguments.
        val row = PlayerRow(BitmapPoolAdapter(), passThrough, passThrough, 1)
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
        assertSame(bitmap, row.transcode(SimpleResource(drawable), Options())!!.get())
        // A drawable that is not a BitmapDrawable gives null instead of a resource.
        assertNull(row.transcode(SimpleResource<Drawable>(ColorDrawable(0)), Options()))
    }
}
