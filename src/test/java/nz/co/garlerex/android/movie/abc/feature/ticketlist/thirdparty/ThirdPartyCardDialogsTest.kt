/*
 * Shows the third-party add card and saved cards dialogs on a plain activity and checks how card
 * numbers are validated and kept. Valid cards end up in OrderState's thirdPartyTickets and close
 * the dialog; invalid ones leave it open with a toast. The add card link is passed to a
 * ThirdPartySavedCardDialogListener, both a given object and a host activity that survives being
 * recreated. The main looper is idled after each action so dialogs and validation can finish.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardDialogListener
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThirdPartyCardDialogsTest {
    /**
     * Implements the listener so a saved cards dialog re-created with this activity can still
     * reach its host; it records the ticket type code it was opened for.
     */
    class Host : AppCompatActivity(), ThirdPartySavedCardDialogListener {
        var openedFor: String? = null
        override fun openThirdPartyAddCardDialog(ticketName: String, ticketTypeCode: String, loyaltyRecognitionId: String?) {
            openedFor = ticketTypeCode
        }
    }

    /**
     * Built for each test instance and used to show the dialogs.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A getter, so each read lists the card numbers OrderState holds at that moment.
     */
    private val keptCards get() = Injection.getInjector().getInstance(OrderState::class.java).thirdPartyTickets.map { it.cardNumber }

    private fun idle() = shadowOf(getMainLooper()).idle()
    /**
     * Shows the dialog, then idles so its views exist before the test looks them up.
     */
    private fun <T : DialogFragment> T.shown(): T = apply { show(screen.supportFragmentManager, null); idle() }
    /**
     * Looks in the dialog's window, where these dialog views are found.
     */
    private fun <V : View> DialogFragment.find(id: Int): V = requireDialog().findViewById(id)

    @Test
    fun addCardKeepsAValidCardAndStaysOpenOnAnInvalidOne() {
        val dialog = ThirdPartyAddCardDialogFragment.newInstance(ThirdPartyAddCardParams("Student", "STUDENT", null)).shown()
        val field = dialog.find<EditText>(R.id.et_card_number)
        val submit = dialog.find<Button>(R.id.btn_submit)
        // Submit is disabled while the card number field is empty.
        assertFalse(submit.isEnabled)

        field.setText(BAD_CHECK_DIGIT)
        submit.performClick()
        idle()
        // The invalid number keeps the dialog added, shows a toast, enables the field again and
        // keeps no card.
        assertTrue(dialog.isAdded)
        assertEquals("The card number is not valid", ShadowToast.getTextOfLatestToast())
        assertTrue(field.isEnabled)
        assertTrue(keptCards.isEmpty())

        field.setText(VALID)
        submit.performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(listOf(VALID), keptCards)
    }

    @Test
    fun savedCardsValidateTheTappedCardAndAddCardCallsTheListener() {
        var openedFor: String? = null
        val listener = object : ThirdPartySavedCardDialogListener {
            override fun openThirdPartyAddCardDialog(ticketName: String, ticketTypeCode: String, loyaltyRecognitionId: String?) {
                openedFor = ticketTypeCode
            }
        }
        // Two cards, neither validating; the list shows them in this order, so child 1 is VALID.
        val cards = listOf(BAD_CHECK_DIGIT, VALID).map { ThirdPartySavedCardViewData(cardNumber = it, isValidating = false) }
        val params = ThirdPartySavedCardsParams("Student", "STUDENT", null, cards)
        val dialog = ThirdPartySavedCardsDialogFragment.newInstance(params, listener).shown()
        val list = dialog.find<RecyclerView>(R.id.rv_saved_cards)
        assertEquals(2, list.childCount)
        assertEquals(VALID, list.getChildAt(1).findViewById<TextView>(R.id.tv_card_number).text.toString())

        // Tapping the valid card validates it, closes the dialog and keeps it in OrderState.
        list.getChildAt(1).performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(listOf(VALID), keptCards)

        // A second dialog with the same params sends the add card tap to the given listener with
        // the ticket type code.
        ThirdPartySavedCardsDialogFragment.newInstance(params, listener).shown().find<View>(R.id.tv_add_card).performClick()
        idle()
        assertEquals("STUDENT", openedFor)

        // Re-created with its host (as on a rotation), the dialog still hands add card to the host.
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        // The tag "cards" is how the dialog is found again after the activity is recreated.
        ThirdPartySavedCardsDialogFragment.newInstance(params, controller.get()).show(controller.get().supportFragmentManager, "cards")
        idle()
        val host = controller.recreate().get()
        idle()
        (host.supportFragmentManager.findFragmentByTag("cards") as DialogFragment).find<View>(R.id.tv_add_card).performClick()
        idle()
        assertEquals("STUDENT", host.openedFor)
    }

    private companion object {
        /**
         * The two numbers differ only in the last digit; the app accepts VALID and rejects
         * BAD_CHECK_DIGIT.
         */
        const val VALID = "6034123456789012"
        const val BAD_CHECK_DIGIT = "6034123456789010"
    }
}
