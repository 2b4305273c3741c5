/*
 * Maps each purchase flow state to a new instance of the fragment that shows it, and tells whether
 * a state begins any flow. The when covers every State, so adding a state needs a branch here.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow

import androidx.fragment.app.Fragment
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingDetailFragment
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingListFragment
import nz.co.garlerex.android.movie.abc.feature.cinemas.CinemaListFragment
import nz.co.garlerex.android.movie.abc.feature.films.FilmListFragment
import nz.co.garlerex.android.movie.abc.feature.foodanddrink.FoodAndDrinkFragment
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapFragment
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

/** The fragment that shows each state of the purchase flow. */
object PurchaseFlowFragmentFactory {
    /** A state that starts some flow. */
    @JvmStatic
    fun isRootState(state: State) = StateMachineFlowType.values().any { it.states.first() == state }

    @JvmStatic
    fun getFragmentForState(state: State): Fragment = when (state) {
        State.FILM_LIST -> FilmListFragment()
        State.CINEMA_LIST -> CinemaListFragment()
        State.FOOD_AND_DRINK -> FoodAndDrinkFragment()
        State.BOOKING_LIST -> BookingListFragment()
        // Both booking detail states use one fragment.
        State.BOOKING_DETAIL, State.EXPIRING_BOOKING_DETAIL -> BookingDetailFragment()
        State.SEAT_FIRST_SEAT_MAP -> SeatFirstSeatMapFragment()
        // NONE is what StateMachine reports for an empty path, so a caller must never pass it
        // here.
        State.NONE -> throw IllegalArgumentException("No fragment shows $state")
    }
}
