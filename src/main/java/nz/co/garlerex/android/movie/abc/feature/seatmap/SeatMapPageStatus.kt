package nz.co.garlerex.android.movie.abc.feature.seatmap

/** What a seat map page shows: the map, a spinner, the load error with retry, or the sold-out message. */
enum class SeatMapPageStatus { IDLE, LOADING, RETRY, SOLD_OUT }
