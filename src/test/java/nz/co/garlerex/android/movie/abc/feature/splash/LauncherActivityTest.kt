package nz.co.garlerex.android.movie.abc.feature.splash

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start: the launcher answers the opt-in prompt and opens the landing flow. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Test
    fun launcherOpensThePurchaseFlowForTheLandingFlowOnceTheOptInIsAnswered() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(PurchaseFlowActivity::class.java.name, started.component!!.className)
        assertEquals(StateMachineFlowType.FilmsFirst, started.getSerializableExtra(PurchaseFlowActivity.EXTRA_STATE_FLOW_TYPE))
    }
}
