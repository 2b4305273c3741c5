/*
 * Runs the main looper after each setup so posted work, such as the launcher's redirect, gets
 * done. At most one started activity is followed, and the view tree is then walked depth first, so
 * text prints in layout order.
 */
package nz.co.garlerex.android.movie.abc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.feature.splash.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start command (see README): starts the launcher and prints what the screen then shows, a dialog included. */
@RunWith(RobolectricTestRunner::class)
class LaunchExample {
    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only one hop is followed: if the second activity starts a third, the second one is still
        // what gets printed.
        shadowOf(activity).nextStartedActivity?.let { intent ->
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Activity in front: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
        // Only the most recent dialog is printed, and only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
    }

    /**
     * A hidden view and its children add nothing, a group adds its children's text in order, and
     * blank text is skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
