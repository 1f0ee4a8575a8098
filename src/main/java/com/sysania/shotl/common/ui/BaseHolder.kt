/*
 * Adds view helpers to a RecyclerView holder for its subclasses: showing and hiding views,
 * coloring text and icons from color resources, making text bold, converting dp to pixels and
 * capitalizing strings.
 */
package com.sysania.shotl.common.ui

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import java.util.Locale

open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Renamed on the JVM because otherwise this extension and hide(View) would both compile to
     * hide(View).
     */
    @JvmName("hideView")
    fun View.hide() = hide(this)

    fun TextView.textColor(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

    fun TextView.textBold() = setTypeface(typeface, Typeface.BOLD)

    fun setImageAndColor(imageView: ImageView, drawableRes: Int, colorRes: Int) {
        imageView.setImageResource(drawableRes)
        ImageViewCompat.setImageTintList(
            imageView,
            ColorStateList.valueOf(ContextCompat.getColor(imageView.context, colorRes))
        )
    }

    /**
     * Uses the display density of the item and truncates the result: 5 dp at density 2.75 is
     * 13.75, which becomes 13 px.
     */
    fun dpToPixels(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), itemView.resources.displayMetrics
    ).toInt()

    /**
     * Title-cases only the first character, in the default locale: "madrid" becomes "Madrid".
     */
    fun String.capFirstChar(): String =
        if (isEmpty()) this else this[0].titlecase(Locale.getDefault()) + substring(1)
}
