/*
 * The result of checking a seat selection against the seating rules, which can be turned into an
 * alert listing each rule broken.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

import android.content.Context
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertData
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule

data class SeatMapValidationResult(val isValid: Boolean, val violatedRules: List<SeatMapViolatedSeatSelectionRule>?) {
    /** The broken rules, one a line, as an alert. */
    fun toAlert(context: Context) = AlertData(context.getString(R.string.seat_rules_title), violatedRules.orEmpty().joinToString("\n") {
        // SEAT_COUNT has its own text, and every other rule shows the single-seat-gap text; null
        // rules give an empty message.
        context.getString(if (it == SeatMapViolatedSeatSelectionRule.SEAT_COUNT) R.string.seat_rule_seat_count else R.string.seat_rule_single_seat_gap)
    })
}
