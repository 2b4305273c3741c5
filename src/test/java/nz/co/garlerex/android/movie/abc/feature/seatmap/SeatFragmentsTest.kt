/*
 * Runs the seat-first seat map step and the seat swap screen, each inside a small host activity
 * with a content slot and a footer slot. Seats are picked by sending touch events to the seat map
 * view at computed cell centres. The main looper is idled after every change so that asynchronous
 * work can finish. State is checked in the injected OrderState, the state machine, the booking
 * storage and the seat layouts reported by the injected MobileApi. Rx computation work runs on the
 * calling thread for each test and is reset afterwards.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.db.booking.BookingStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapFragment
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapFragment
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seat-first step and the seat swap, each fragment in an activity with a footer. */
@RunWith(RobolectricTestRunner::class)
class SeatFragmentsTest {
    /**
     * The footer frame uses R.id.footer_container, where the step places its next button, so that
     * tests can find wizard_bottom_next_button through the host.
     */
    class Host : ForegroundActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the activity and its fragments inflate
            // with the app theme.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(FrameLayout(context).apply { id = CONTENT })
                addView(FrameLayout(context).apply { id = R.id.footer_container })
            })
        }
    }

    /**
     * A getter, so each use asks Injection for the injector again instead of keeping the first
     * one.
     */
    private val injector get() = Injection.getInjector()

    @Before
    fun skipSeatMapDebounce() = RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun show(fragment: Fragment): Host {
        // setup takes the activity through create, start and resume; commitNow and the idle after
        // it let the fragment finish its first load before the test continues.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(CONTENT, fragment).commitNow()
        idle()
        return host
    }

    private fun idle() = shadowOf(getMainLooper()).idle()

    private fun Host.tap(name: String) {
        val seat = SeatMapSeat.parse(name)
        // A cell is taken as 28 dp, converted to pixels; at density 1, a seat at row 0 and column
        // 1 is tapped at (42, 14), the centre of that cell.
        val cell = 28 * resources.displayMetrics.density
        // Only an ACTION_UP event is sent, so the seat map must select on the up event alone.
        requireViewById<View>(R.id.seat_map_view).onTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (seat.column + 0.5f) * cell, (seat.row + 0.5f) * cell, 0))
        idle()
    }

    /**
     * Reads the message text of the most recently shown dialog.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()

    private fun storedBooking() = injector.getInstance(BookingStorage::class.java).apply {
        // Saves booking B100 holding seats B3 and B4, which the swap tests then move or keep.
        saveBooking(MobileBooking("B100", "0001", "1001", listOf("B3", "B4"), emptyList()))
    }

    @Test
    fun seatFirstOrdersTwoPickedSeatsAndMovesOn() {
        val order = injector.getInstance(OrderState::class.java).apply { sessionId = "1001" }
        val flow = injector.getInstance(IStateMachine::class.java)
        // The films-first flow starts at the seat-first seat map, so moving on from it should
        // reach FOOD_AND_DRINK.
        flow.start(StateMachineFlowType.FilmsFirst, listOf(State.FILM_LIST, State.SEAT_FIRST_SEAT_MAP))
        val step = SeatFirstSeatMapFragment()
        val host = show(step)
        // A view built again for the same step (as on a return through the back stack) still loads and takes seats.
        host.supportFragmentManager.beginTransaction().detach(step).commitNow()
        host.supportFragmentManager.beginTransaction().attach(step).commitNow()
        idle()
        val next = host.requireViewById<Button>(R.id.wizard_bottom_next_button)
        // Next stays disabled until seats are picked.
        assertFalse(next.isEnabled)

        host.tap("A1")
        host.tap("A2")
        assertTrue(next.isEnabled)
        next.performClick()
        idle()

        assertEquals(listOf("A1", "A2"), order.seats)
        // After the order, the first row of session 1001's layout differs in the first two places,
        // where A1 and A2 were taken.
        assertEquals("xxoooooo", injector.getInstance(MobileApi::class.java).getSeatLayout("1001").blockingGet()[0])
        assertEquals(State.FOOD_AND_DRINK, flow.currentState)

        // Back on the step, the order's own seats show as picked, not taken, so it can go on again.
        assertTrue(show(SeatFirstSeatMapFragment()).requireViewById<Button>(R.id.wizard_bottom_next_button).isEnabled)

        // A dropped order (time-out, another film) lets its seats go on the server.
        injector.getInstance(OrderStateService::class.java).resetAndCancelOrder()
        // After the cancel, the first row reads the same in all eight places, so A1 and A2 were
        // let go.
        assertEquals("oooooooo", injector.getInstance(MobileApi::class.java).getSeatLayout("1001").blockingGet()[0])
    }

    @Test
    fun seatFirstShowsSoldOutWithoutRetry() {
        // Session 1002 is the one whose seat map is reported sold out, shown with its own message
        // and no retry button.
        injector.getInstance(OrderState::class.java).sessionId = "1002"
        val host = show(SeatFirstSeatMapFragment())

        val error = host.requireViewById<TextView>(R.id.tv_seat_map_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(host.getString(R.string.seat_map_session_sold_out_error), error.text.toString())
        assertEquals(View.GONE, host.requireViewById<View>(R.id.btn_retry).visibility)
    }

    @Test
    fun seatSwapMovesBookingToTwoFreeSeats() {
        val bookings = storedBooking()
        val host = show(SeatSwapFragment.newInstance("B100", "0001"))

        // After taps on the booked B3 and B4 and then on B6 and B7, the info label names only
        // seats 6 and 7 of row B.
        listOf("B3", "B4", "B6", "B7").forEach { host.tap(it) }
        assertEquals("Row B: 6, 7", host.requireViewById<TextView>(R.id.tv_seat_info).text.toString())
        host.requireViewById<Button>(R.id.btn_swap_seats).performClick()
        idle()

        assertEquals(host.getString(R.string.seat_swap_success, "B6, B7"), dialogMessage())
        assertEquals(listOf("B6", "B7"), bookings.getBooking("B100")!!.seats)
    }

    @Test
    fun seatSwapKeepsTheSeatRules() {
        val bookings = storedBooking()
        val host = show(SeatSwapFragment.newInstance("B100", "0001"))
        val swap = host.requireViewById<Button>(R.id.btn_swap_seats)

        // B3 alone leaves swap disabled; adding B6 enables it, but the swap is refused with the
        // single-seat-gap rule and the booking keeps B3 and B4.
        host.tap("B3")
        assertFalse(swap.isEnabled)
        host.tap("B6")
        swap.performClick()
        idle()

        assertEquals(host.getString(R.string.seat_rule_single_seat_gap), dialogMessage())
        assertEquals(listOf("B3", "B4"), bookings.getBooking("B100")!!.seats)
    }

    private companion object {
        /**
         * Plain id for the host's content frame, shared by the host layout and show.
         */
        const val CONTENT = 1
    }
}
