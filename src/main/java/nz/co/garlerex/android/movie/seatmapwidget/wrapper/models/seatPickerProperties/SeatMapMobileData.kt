package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

/**
 * What the seat map shows: the seat rows ('o' free, 'x' taken, ' ' no seat), the free seats picked at the start and
 * how many seats must be picked (0: any number from one).
 */
class SeatMapMobileData(val rows: List<String>, val selectedSeats: List<SeatMapSeat> = emptyList(), val seatsToPick: Int = 0)
