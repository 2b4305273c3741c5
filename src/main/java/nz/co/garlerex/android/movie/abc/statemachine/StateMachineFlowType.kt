/*
 * Lists each flow as the ordered states that StateMachine.next walks through; the first state is
 * the flow's root. Flows share states, so a state alone does not identify its flow: FILM_LIST
 * begins three flows and is second in CinemasFirst.
 */
package nz.co.garlerex.android.movie.abc.statemachine

import nz.co.garlerex.android.movie.abc.statemachine.State.BOOKING_DETAIL
import nz.co.garlerex.android.movie.abc.statemachine.State.BOOKING_LIST
import nz.co.garlerex.android.movie.abc.statemachine.State.CINEMA_LIST
import nz.co.garlerex.android.movie.abc.statemachine.State.FILM_LIST
import nz.co.garlerex.android.movie.abc.statemachine.State.FOOD_AND_DRINK
import nz.co.garlerex.android.movie.abc.statemachine.State.SEAT_FIRST_SEAT_MAP

/** Each flow of the purchase flow, as its states in order; the first is its root. */
enum class StateMachineFlowType(vararg val states: State) {
    Purchases(BOOKING_LIST, BOOKING_DETAIL),
    FilmsFirst(FILM_LIST, SEAT_FIRST_SEAT_MAP, FOOD_AND_DRINK),
    CinemasFirst(CINEMA_LIST, FILM_LIST, SEAT_FIRST_SEAT_MAP, FOOD_AND_DRINK),
    FoodAndDrink(CINEMA_LIST, FOOD_AND_DRINK),
    RecommendedFilms(FILM_LIST, SEAT_FIRST_SEAT_MAP, FOOD_AND_DRINK),
    WatchList(FILM_LIST, SEAT_FIRST_SEAT_MAP, FOOD_AND_DRINK)
}
