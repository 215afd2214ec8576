/*
 * Puts an image into an ImageView, either by URL through Glide or from a drawable resource set
 * directly.
 */
package zentafen.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object ImageLoader {
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun loadImage(@DrawableRes res: Int, imageView: ImageView) {
        imageView.setImageResource(res)
    }
}
