package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result

/** A seat rule that a selection breaks. */
enum class SeatMapViolatedSeatSelectionRule {
    /** Not as many seats picked as asked for (at least one when no number is asked for). */
    SEAT_COUNT,
    /** A single free seat left between taken or picked seats of a row. */
    SINGLE_SEAT_GAP
}
