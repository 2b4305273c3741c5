package nz.co.garlerex.android.movie.abc.feature.seatmap

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat

/** The seat rows with the given seats shown free ('o'), for seats that are one's own to keep or change. */
fun List<String>.withSeatsFreed(seats: List<SeatMapSeat>): List<String> = mapIndexed { row, rowSeats ->
    rowSeats.mapIndexed { column, seat -> if (SeatMapSeat(row, column) in seats) 'o' else seat }.joinToString("")
}
