/*
 * A contract for putting an IFooter's content into an activity's footer, or hiding it.
 */
package nz.co.garlerex.android.movie.abc.feature.footer

import android.app.Activity

interface IFooterActivityManager {
    fun displayFooter(activity: Activity?, footer: IFooter, show: Boolean)
}
