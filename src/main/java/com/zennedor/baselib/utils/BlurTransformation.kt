/*
 * Blurs images loaded through Glide. transform shrinks the source onto a pooled bitmap, copies its
 * pixels into an array and hands that array back and forth with a second buffer through boxBlur.
 * equals, hashCode and updateDiskCacheKey give every instance one cache identity.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by SAMPLING, box-blurred three
 * times (close to a Gaussian blur) and returned at the reduced size for the view to scale up.
 */
class BlurTransformation(@Suppress("UNUSED_PARAMETER") context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of one pixel, e.g. a 3x800 source gives 1x200.
        val width = maxOf(1, toTransform.width / SAMPLING)
        val height = maxOf(1, toTransform.height / SAMPLING)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The 1/4 canvas scale draws the whole source into the small bitmap, filtered so pixels
        // are blended rather than dropped.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so the final result is in pixels.
        repeat(PASSES) {
            boxBlur(pixels, buffer, width, height, RADIUS, true)
            boxBlur(buffer, pixels, width, height, RADIUS, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * One pass of a moving-average blur along rows (horizontal) or columns, edges clamped.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = radius * 2 + 1
        for (line in 0 until lines) {
            // Positions past either end clamp to the first or last pixel, so edge pixels are
            // repeated.
            fun index(pos: Int): Int {
                val p = pos.coerceIn(0, length - 1)
                return if (horizontal) line * width + p else p * width + line
            }
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            // Seeds the sums with the window centred on position 0. With radius 10 the positions
            // -10..-1 all read pixel 0.
            for (i in -radius..radius) {
                val c = src[index(i)]
                a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            for (pos in 0 until length) {
                // Writes the truncated average, then slides the window: it drops pos-radius and
                // adds pos+radius+1, ready for pos+1.
                dst[index(pos)] = ((a / window) shl 24) or ((r / window) shl 16) or
                        ((g / window) shl 8) or (b / window)
                val out = src[index(pos - radius)]
                val inc = src[index(pos + radius + 1)]
                a += (inc ushr 24) - (out ushr 24)
                r += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inc and 0xff) - (out and 0xff)
            }
        }
    }

    /**
     * Every instance is equal, so cached results are shared whatever context was passed.
     */
    override fun equals(other: Any?): Boolean = other is BlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // RADIUS and SAMPLING are in the key, so changing either one misses older disk-cache
        // entries.
        messageDigest.update((ID + RADIUS + SAMPLING).toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID = "com.zennedor.baselib.utils.BlurTransformation"
        private const val RADIUS = 10
        private const val SAMPLING = 4
        private const val PASSES = 3
    }
}
