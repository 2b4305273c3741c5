/*
 * Checks maptoDomain on cinemas. Id, name and operators carry over, and a coordinate of exactly
 * 0.0 becomes null while any other value, negative ones too, is kept.
 */
package nz.co.garlerex.android.movie.abc

import nz.co.garlerex.android.movie.abc.models.CinemaOperator
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinemaOperator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MapperTest {
    @Test
    fun cinemaMapsWithOperatorsAndZeroCoordinatesBecomeNull() {
        val operators = listOf(MobileCinemaOperator("EV", "Event"), MobileCinemaOperator("HO", "Hoyts"))
        // A latitude of 0.0 must come out null, while the non-zero longitude survives.
        val cinema = MobileCinema("0001", "Queen St", "291 Queen St", 0.0, 174.76, operators).maptoDomain()

        assertEquals("0001", cinema.id)
        assertEquals("Queen St", cinema.name)
        assertNull(cinema.latitude)
        assertEquals(174.76, cinema.longitude!!, 0.0)
        assertEquals(listOf(CinemaOperator("EV", "Event"), CinemaOperator("HO", "Hoyts")), cinema.cinemaOperators)

        // The reverse case: a negative latitude is kept and a zero longitude is dropped, with no
        // address and no operators.
        val other = MobileCinema("2", "B", null, -36.85, 0.0, emptyList()).maptoDomain()
        assertEquals(-36.85, other.latitude!!, 0.0)
        assertNull(other.longitude)
    }
}
