/*
 * Provides static functions that set a view's visibility, enabled state, image tint and expandable
 * flag from bound values. @JvmStatic exposes each one as a Java static method on Bindings.
 */
package nz.co.garlerex.android.movie.abc.binding

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView

/** Binding adapters the layouts use. */
object Bindings {
    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean) {
        // False uses GONE rather than INVISIBLE, so a hidden view takes up no space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    /** Tints the image with the colour that the theme attribute [attr] names. */
    @JvmStatic
    fun setTint(view: ImageView, @AttrRes attr: Int) {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attr, value, true)
        // A theme attribute can resolve to a colour resource, possibly a selector, or to a literal
        // colour. A resourceId of 0 means a literal colour, and data then holds its ARGB value.
        view.imageTintList = if (value.resourceId != 0) AppCompatResources.getColorStateList(view.context, value.resourceId)
        else ColorStateList.valueOf(value.data)
    }

    @JvmStatic
    fun setExpandable(view: SimpleExpandableTextView, expandable: Boolean) {
        view.expandable = expandable
    }
}
