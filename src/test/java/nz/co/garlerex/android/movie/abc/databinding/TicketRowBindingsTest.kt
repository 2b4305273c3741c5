/*
 * Exercises the generated data-binding classes for ticket list rows under Robolectric. Each test
 * inflates a layout with a themed inflater, then attaches a view holder or sets the binding's
 * model and remove callback. It calls executePendingBindings after each change and checks enabled
 * state, tint, visibility, text or view ids. Every test builds its own bindings from the shared
 * context and inflater, so no row state passes from one test to the next.
 */
package nz.co.garlerex.android.movie.abc.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel
import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketSelectionViewHolder
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.VoucherTicketModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TicketRowBindingsTest {
    /**
     * The app theme wraps the application context so that layouts using theme attributes can
     * inflate, and context.getColor gives the colours the tint assertions expect.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /**
     * Reads the default colour of the button's image tint list; the !! makes a button without a
     * tint list fail with an exception rather than an assertion message.
     */
    private fun tint(button: ImageButton) = button.imageTintList!!.defaultColor

    @Test
    fun subscriptionRowIncrementsUpToTheMaximumThenDisablesAndGreysTheButton() {
        val binding = ListItemSubscriptionTicketRowItemBinding.inflate(inflater)
        val reported = mutableListOf<Int>()
        // The holder is built only for what it does to the binding; the 2 acts as the limit in
        // this test, and the lambda records each count the holder reports.
        SubscriptionTicketSelectionViewHolder(binding, 2) { reported += it }
        // Bindings apply on a later frame unless flushed, so each check on the views is preceded
        // by executePendingBindings.
        binding.executePendingBindings()
        assertTrue(binding.incrementButton.isEnabled)
        assertEquals(context.getColor(R.color.accent), tint(binding.incrementButton))
        assertEquals(View.GONE, binding.subscriptionView.visibility)

        // Three clicks against a limit of 2 must report only 1 and 2; the third click must add
        // nothing to the list.
        repeat(3) {
            binding.incrementButton.performClick()
            binding.executePendingBindings()
        }
        assertEquals(listOf(1, 2), reported)
        assertFalse(binding.incrementButton.isEnabled)
        // At the limit the tint changes from accent to text_secondary and subscriptionView goes
        // from GONE to VISIBLE.
        assertEquals(context.getColor(R.color.text_secondary), tint(binding.incrementButton))
        assertEquals(View.VISIBLE, binding.subscriptionView.visibility)
    }

    @Test
    fun thirdPartyRowIncrementsUpToTheMaximum() {
        val binding = ListItemThirdPartyTicketRowItemBinding.inflate(inflater)
        val reported = mutableListOf<Int>()
        // With a limit of 1, a single click reaches the maximum, so the button is disabled and
        // greyed after one report.
        ThirdPartyTicketSelectionViewHolder(binding, 1) { reported += it }
        binding.executePendingBindings()
        binding.incrementButton.performClick()
        binding.executePendingBindings()
        assertEquals(listOf(1), reported)
        assertFalse(binding.incrementButton.isEnabled)
        assertEquals(context.getColor(R.color.text_secondary), tint(binding.incrementButton))
        assertEquals(View.VISIBLE, binding.thirdPartyView.visibility)
    }

    @Test
    fun ticketItemsShowTheirModelAndHandTheRemoveTapOn() {
        val removed = mutableListOf<String>()
        val subscription = ListTicketSubscriptionItemBinding.inflate(inflater)
        // The second model value, "6001", is what the remove callback passes on, as the final list
        // shows.
        subscription.model = SubscriptionTicketModel("Gold pass", "6001")
        subscription.setOnTicketRemoveTap { removed += it }
        subscription.executePendingBindings()
        // Children are found by position: child 0 of linearLayout5 shows the name and child 1
        // takes the remove tap, so reordering that layout breaks this test.
        assertEquals("Gold pass", (subscription.linearLayout5.getChildAt(0) as TextView).text.toString())
        subscription.linearLayout5.getChildAt(1).performClick()

        val thirdParty = ListTicketThirdPartyItemBinding.inflate(inflater)
        thirdParty.setModel(ThirdPartyTicketModel("7002", null))
        thirdParty.setOnTicketRemoveTap { removed += "third party" }
        thirdParty.executePendingBindings()
        val row = thirdParty.root as ViewGroup
        assertEquals("7002", (row.getChildAt(0) as TextView).text.toString())
        // A null second model value leaves child 1 GONE; child 2 is the remove control.
        assertEquals(View.GONE, row.getChildAt(1).visibility)
        row.getChildAt(2).performClick()

        val voucher = ListTicketVoucherItemBinding.inflate(inflater)
        voucher.setModel(VoucherTicketModel("8003", "Free popcorn", "$2.50"))
        voucher.setOnTicketRemoveTap { removed += "voucher" }
        voucher.executePendingBindings()
        // Card number, description and price are read in that order and must match the model's
        // three values.
        assertEquals(listOf("8003", "Free popcorn", "$2.50"),
            listOf(voucher.cardNumber, voucher.description, voucher.priceTextLabel).map { it.text.toString() })
        assertEquals(View.VISIBLE, voucher.priceTextLabel.visibility)
        voucher.removeButton.performClick()

        // One list collects every remove tap in order; the subscription row passes its number and
        // the other two lambdas add fixed strings.
        assertEquals(listOf("6001", "third party", "voucher"), removed)
    }

    @Test
    fun balanceAndSavedCardRowsMapTheirViews() {
        val balance = LoyaltydetailsListitemBalanceBinding.inflate(inflater)
        // Checks that each generated field is bound to the view with the matching id, so a renamed
        // or moved id in either layout shows up here.
        assertEquals(listOf(R.id.cl_balance, R.id.divider_big, R.id.balance_icon, R.id.balance_primary_value,
            R.id.balance_secondary_value, R.id.balance_gift_card_label, R.id.balance_expiring, R.id.divider_small),
            listOf(balance.clBalance, balance.dividerBig, balance.balanceIcon, balance.balancePrimaryValue,
                balance.balanceSecondaryValue, balance.balanceGiftCardLabel, balance.balanceExpiring, balance.dividerSmall).map { it.id })

        val card = FriendSubscriptionSavedCardBinding.inflate(inflater)
        assertEquals(listOf(R.id.dv_divider, R.id.tv_name, R.id.linearLayout3, R.id.tv_card_number, R.id.pbValidating),
            listOf(card.dvDivider, card.tvName, card.linearLayout3, card.tvCardNumber, card.pbValidating).map { it.id })
    }
}
