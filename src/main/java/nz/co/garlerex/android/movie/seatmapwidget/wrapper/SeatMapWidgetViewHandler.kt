package nz.co.garlerex.android.movie.seatmapwidget.wrapper

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat

/** Hears from the seat map once it is loaded and on each change of the selection. */
interface SeatMapWidgetViewHandler {
    fun onWidgetSeatSelected(seats: List<SeatMapSeat>?, seatMapWidgetViewStatus: SeatMapWidgetViewStatus)
    fun onWidgetStartResult(seatMapWidgetViewStatus: SeatMapWidgetViewStatus)
}
