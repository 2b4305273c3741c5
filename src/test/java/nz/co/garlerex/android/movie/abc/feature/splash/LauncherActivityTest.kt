/*
 * Starts LauncherActivity under Robolectric and follows what it opens. The first test answers the
 * analytics opt-in dialog and checks that the launcher starts PurchaseFlowActivity with the
 * films-first flow. The second test answers the opt-in through the injected view model beforehand
 * and stores a booking 45 minutes ahead. It then stops and restarts the purchase flow and checks
 * that the upcoming booking prompt appears.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start: the launcher answers the opt-in prompt, opens the landing flow and routes each return. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Test
    fun launcherOpensThePurchaseFlowForTheLandingFlowOnceTheOptInIsAnswered() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Idling lets the opt-in dialog show before its button is pressed.
        shadowOf(Looper.getMainLooper()).idle()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is the intent the launcher started; its component and flow-type
        // extra show where the launch went.
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(PurchaseFlowActivity::class.java.name, started.component!!.className)
        assertEquals(StateMachineFlowType.FilmsFirst, started.getSerializableExtra(PurchaseFlowActivity.EXTRA_STATE_FLOW_TYPE))
    }

    @Test
    fun returningToTheAppFromThePurchaseFlowAsksAboutAnUpcomingBooking() {
        // Answers the analytics opt-in ahead of the launch, so it can go on to the purchase flow.
        Injection.getInjector().getInstance(MainViewModel::class.java).selectAnalytics(false)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The purchase flow is built from the launcher's own intent and is resumed while the
        // launcher is stopped.
        val flow = Robolectric.buildActivity(PurchaseFlowActivity::class.java, shadowOf(launcher.get()).nextStartedActivity).setup()
        launcher.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        // Showtime is 45 minutes ahead, in the yyyy-MM-dd'T'HH:mm:ss form, stored in the
        // "bookings" preferences under the booking id.
        val showtime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 45 * 60_000L))
        RuntimeEnvironment.getApplication().getSharedPreferences("bookings", Context.MODE_PRIVATE)
                .edit().putString("B100", showtime).commit()

        // Stopping and restarting the flow brings the app back to the foreground, which must raise
        // the upcoming booking prompt.
        flow.pause().stop()
        flow.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have a booking starting soon. View it now?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }
}
