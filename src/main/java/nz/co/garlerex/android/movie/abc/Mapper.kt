/*
 * Converts a MobileCinema into the domain Cinema: ModelMapper copies the properties whose names
 * match, each operator is converted one by one, and then zero coordinates are cleared.
 */
package nz.co.garlerex.android.movie.abc

import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.CinemaOperator
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema

import org.modelmapper.ModelMapper

private fun handleLatLong(cinema: Cinema): Cinema {
    // A coordinate of exactly 0.0 becomes null. For example, latitude 0.0 with longitude 174.7
    // keeps only the longitude.
    if (cinema.latitude != null && cinema.latitude == 0.0) {
        cinema.latitude = null
    }
    if (cinema.longitude != null && cinema.longitude == 0.0) {
        cinema.longitude = null
    }
    return cinema
}

fun MobileCinema.maptoDomain(): Cinema {
    val modelMapper = ModelMapper()
    val domainCinema = modelMapper.map(this, Cinema::class.java)
    domainCinema.cinemaOperators = this.cinemaOperators.map { CinemaOperator.convert(it) }

    return handleLatLong(domainCinema)
}
