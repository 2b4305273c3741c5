/*
 * Robolectric tests that drive PurchaseFlowActivity through its static launch methods. Each test
 * starts a plain host activity and calls a launch method on it. started() then builds the flow
 * activity from the intent the host recorded. After each click, back press or activity result, the
 * test idles the main looper so posted work finishes before it inspects the fragment in the
 * purchase_flow_content container. Bookings are saved through the injected BookingStorage before
 * launch, so the booking screens have data to show.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow

import android.app.Activity
import android.os.Looper.getMainLooper
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.DropInRequest
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter
import nz.co.garlerex.android.movie.abc.db.booking.BookingStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingListFragment
import nz.co.garlerex.android.movie.abc.feature.cinemas.CinemaListFragment
import nz.co.garlerex.android.movie.abc.feature.films.FilmListFragment
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking
import nz.co.garlerex.android.movie.mobileApi.models.MobileBookingLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseFlowActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host and its own queue
     * of started intents.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Opens the purchase flow with the intent the launcher started. */
    private fun started(): PurchaseFlowActivity {
        // nextStartedActivity removes the intent the launch method recorded on the host from the
        // host's queue, so a launch method must be called before this.
        val activity = Robolectric.buildActivity(PurchaseFlowActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(getMainLooper()).idle()
        return activity
    }

    /**
     * The !! throws NullPointerException when the container holds no fragment.
     */
    private val PurchaseFlowActivity.shown: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.purchase_flow_content)!!

    /**
     * Assumes the fragment's root view is itself a ListView, and returns its items in adapter
     * order.
     */
    private fun Fragment.listItems() = (view as ListView).adapter.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }

    @Test
    fun filmsFirstShowsTheFilmList() {
        PurchaseFlowActivity.launchPurchaseFlowActivity(host, StateMachineFlowType.FilmsFirst)
        val adapter = (started().shown.view as RecyclerView).adapter as FilmListAdapter
        assertEquals(listOf("The Long Harbour", "Moonlit Orchard"), (0 until adapter.itemCount).map { adapter.getItem(it).title })
    }

    @Test
    fun seatMapFooterLiesWithinTheWindow() {
        PurchaseFlowActivity.launchPurchaseFlowActivity(host, StateMachineFlowType.FilmsFirst)
        val activity = started()
        (activity.shown.view as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()

        val footer = activity.findViewById<View>(R.id.footer_container)
        val location = IntArray(2).also { footer.getLocationInWindow(it) }
        assertTrue(footer.isShown && footer.height > 0)
        // getLocationInWindow fills [x, y], and the bottom is y + height: for example, y 1700 and
        // height 120 give 1820, which must not exceed the decor view's height.
        assertTrue("footer bottom ${location[1] + footer.height}", location[1] + footer.height <= activity.window.decorView.height)
    }

    @Test
    fun bookingDetailsShowTheBookingAndBackGoesToTheBookingList() {
        val booking = MobileBooking("B7", "0001", "1001", listOf("C1", "C2"), listOf(MobileBookingLine("Adult", 18.5)))
        Injection.getInjector().getInstance(BookingStorage::class.java).saveBooking(booking)
        PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(host, "B7", false, false)
        val activity = started()

        val detail = activity.shown.view as LinearLayout
        // The line price 18.5 must appear with two decimals as $18.50, and the seats must be
        // joined by ", ".
        assertEquals("The Long Harbour\n2026-12-20T19:30:00 · seats C1, C2\nAdult \$18.50", (detail.getChildAt(0) as TextView).text)

        // The details were opened directly, yet back must lead to the booking list rather than end
        // the activity.
        activity.onBackPressed()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("The Long Harbour\n2026-12-20T19:30:00 · seats C1, C2"), (activity.shown as BookingListFragment).listItems())
    }

    @Test
    fun loyaltyOpensThePurchasesAndTheToolbarFollowsEachMove() {
        // A booking with no lines is enough to give the list one row to click.
        Injection.getInjector().getInstance(BookingStorage::class.java).saveBooking(MobileBooking("B7", "0001", "1001", listOf("C1"), emptyList()))
        PurchaseFlowActivity.launchBookingsFromLoyaltyDetails(host)
        val activity = started()
        assertTrue(activity.shown is BookingListFragment)

        (activity.shown.view as ListView).performItemClick(null, 0, 0)
        shadowOf(getMainLooper()).idle()
        activity.onBackPressed()
        shadowOf(getMainLooper()).idle()
        // After a booking is opened and then closed with back, the toolbar title must return to
        // the booking list's title.
        assertEquals("Your bookings", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun cinemasPickedInTheDrawerSwitchTheFlow() {
        PurchaseFlowActivity.launchPurchaseFlowActivity(host, StateMachineFlowType.FilmsFirst)
        val activity = started()
        val items = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "Cinemas", ignoring case, and
        // single() fails unless exactly one view matches.
        activity.findViewById<View>(R.id.menu_drawer_layout).findViewsWithText(items, "Cinemas", View.FIND_VIEWS_WITH_TEXT)
        items.single().performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("ABC Queen Street", "ABC Riverside"), activity.shown.listItems())
    }

    @Test
    fun orderTimeOutShowsTheDefaultPage() {
        PurchaseFlowActivity.launchPurchaseFlowActivity(host, StateMachineFlowType.CinemasFirst)
        val activity = started()
        (activity.shown.view as ListView).performItemClick(null, 1, 0)
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.shown is FilmListFragment)

        // Delivers ORDER_TIME_OUT_RESULT_CODE with no data; the flow must drop back from the film
        // list to its CinemasFirst start, the cinema list.
        activity.onActivityResult(4001, PurchaseFlowActivity.ORDER_TIME_OUT_RESULT_CODE, null)
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.shown is CinemaListFragment)
    }

    @Test
    fun dropInGetsTheCinemaTokenAndEndsUnpaid() {
        PurchaseFlowActivity.launchPurchaseFlowActivity(host, StateMachineFlowType.FoodAndDrink)
        val activity = started()
        (activity.shown.view as ListView).performItemClick(null, 1, 0)
        shadowOf(getMainLooper()).idle()
        assertEquals("Food & drink", activity.supportActionBar!!.title)
        var token = ""
        // The assertion below reads token without idling the looper, so this passes only if
        // requestToken calls back synchronously; otherwise token stays "".
        activity.requestToken(object : ClientTokenCallback {
            override fun onSuccess(clientToken: String) {
                // StubMobileApi.getBraintreeClientToken builds a base64 JSON whose merchantId is
                // the cinema id, so decoding it shows which cinema the flow chose.
                token = String(Base64.decode(clientToken, Base64.DEFAULT))
            }

            override fun onFailure(error: Exception) {}
        })
        assertTrue(token, token.contains(""""merchantId":"0002""""))

        val result = activity.launchDropIn(DropInRequest()).test()
        // The stub DropInClient answers through a main-looper post, so the error reaches the test
        // subscriber only after this idle.
        shadowOf(getMainLooper()).idle()
        result.assertError { it.message!!.startsWith("No payment made") }
    }
}
