/*
 * A named feature flag with optional per-cinema availability; both flags default to false.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

data class Feature(val name: String,
                   val enabled: Boolean = false,
                   val availabilityVariesByCinema: Boolean = false,
                   val perCinemaAvailabilityCinemaIds: List<Int>? = null)
