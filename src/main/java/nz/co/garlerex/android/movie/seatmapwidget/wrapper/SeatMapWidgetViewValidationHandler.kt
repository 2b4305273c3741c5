/*
 * Receives the seat map's validation result.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule

interface SeatMapWidgetViewValidationHandler {
    /**
     * The rules list is null rather than empty when the selection is valid.
     */
    fun onWidgetValidated(isValid: Boolean, seatMapViolatedSeatSelectionRules: List<SeatMapViolatedSeatSelectionRule>?)
}
