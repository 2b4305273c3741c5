/*
 * Every screen state a purchase flow can be in; NONE means none.
 */
package nz.co.garlerex.android.movie.abc.statemachine

enum class State {
    NONE,
    FILM_LIST,
    CINEMA_LIST,
    FOOD_AND_DRINK,
    BOOKING_LIST,
    BOOKING_DETAIL,
    EXPIRING_BOOKING_DETAIL,
    SEAT_FIRST_SEAT_MAP
}
