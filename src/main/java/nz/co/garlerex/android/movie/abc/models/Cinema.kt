/*
 * A cinema as the app holds it: mutable, with every field optional and no operators by default.
 */
package nz.co.garlerex.android.movie.abc.models

data class Cinema(var id: String? = null,
                  var name: String? = null,
                  var address1: String? = null,
                  var latitude: Double? = null,
                  var longitude: Double? = null,
                  var cinemaOperators: List<CinemaOperator> = emptyList())
