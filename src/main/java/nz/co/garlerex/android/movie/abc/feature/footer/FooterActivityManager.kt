/*
 * Shows or hides an IFooter's content in the activity's footer container, replacing whatever was
 * there.
 */
package nz.co.garlerex.android.movie.abc.feature.footer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.R

/** Puts a footer's content into the activity's footer, the ViewGroup with id footer_container. */
class FooterActivityManager : IFooterActivityManager {
    override fun displayFooter(activity: Activity?, footer: IFooter, show: Boolean) {
        // With a null activity or no container, nothing happens.
        val container = activity?.findViewById<ViewGroup>(R.id.footer_container) ?: return
        // Old content is removed even when hiding, so a hidden footer holds no views.
        container.removeAllViews()
        container.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            container.addView(footer.getFooterContent(activity.layoutInflater))
            // This is called only after addView, so the footer's content is already inside the
            // container.
            footer.onCreateFooter(container)
        }
    }
}
