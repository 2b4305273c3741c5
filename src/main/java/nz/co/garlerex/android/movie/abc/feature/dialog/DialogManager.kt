/*
 * Tracks the resumed activity through lifecycle callbacks registered on construction, and builds
 * alert and two-choice dialogs on that activity. When no activity is resumed, both dialog calls
 * return without showing anything.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.google.inject.Inject
import com.google.inject.Singleton

/** Shows dialogs on the activity in front. */
@Singleton
class DialogManager @Inject constructor(application: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * Set on resume and cleared on pause, so it is non-null only while an activity is in the
     * foreground.
     */
    var currentActivity: Activity? = null
        private set

    init {
        // Registration happens in construction, and AppModule makes this an eager singleton so it
        // sees the first resume.
        application.registerActivityLifecycleCallbacks(this)
    }

    fun showAlertDialog(title: String?, message: String?, positiveButtonText: String?,
                        listener: DialogInterface.OnClickListener?, cancelable: Boolean) {
        val activity = currentActivity ?: return
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, listener)
                .setCancelable(cancelable)
                .show()
    }

    /** A dialog with two answers; onAnswer gets true for the positive one. */
    fun showOptionDialog(title: String?, message: String?, positiveButtonText: String?, negativeButtonText: String?,
                         onAnswer: (Boolean) -> Unit) {
        val activity = currentActivity ?: return
        // Not cancelable, so back and outside taps do not dismiss it, and onAnswer is reached
        // through one of its two buttons.
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText) { _, _ -> onAnswer(true) }
                .setNegativeButton(negativeButtonText) { _, _ -> onAnswer(false) }
                .setCancelable(false)
                .show()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only if the paused activity is still the tracked one, so a pause that arrives
        // after another activity's resume leaves that activity in place.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
