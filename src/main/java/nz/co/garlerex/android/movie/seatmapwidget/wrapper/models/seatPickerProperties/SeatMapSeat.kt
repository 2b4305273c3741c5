package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

/** A seat by its row and column (from 0); its name is the row letter and number, e.g. "B4" for (1, 3). */
data class SeatMapSeat(val row: Int, val column: Int) {
    val name: String
        get() = "${'A' + row}${column + 1}"

    companion object {
        fun parse(name: String) = SeatMapSeat(name[0] - 'A', name.drop(1).toInt() - 1)
    }
}
