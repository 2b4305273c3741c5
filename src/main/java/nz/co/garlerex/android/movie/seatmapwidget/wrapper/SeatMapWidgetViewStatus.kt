package nz.co.garlerex.android.movie.seatmapwidget.wrapper

/** Whether as many seats are picked as the seat map asks for. */
enum class SeatMapWidgetViewStatus { SELECTION_INCOMPLETE, SELECTION_COMPLETE }
