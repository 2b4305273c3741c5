/*
 * Keeps the seat rows and the picked seats, draws them, and reports the selection's status to a
 * handler. loadSeatMap must run first: it sets the rows, the number to pick and the starting
 * picks, then reports the status at once. Each later tap on a free seat toggles it and reports the
 * new selection. validateSeatSelections checks the same status, plus the single-gap rule, on
 * demand.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat

/** The seat map: draws the seat grid, one square per seat, and picks or drops a free seat on each tap. */
class SeatMapWidgetView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Side of one seat cell in pixels: 28 dp scaled by screen density, so 84 px at density 3.
     */
    private val cell = 28 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rows: List<String> = emptyList()
    private var seatsToPick = 0
    private val selected = mutableListOf<SeatMapSeat>()
    private var listener: SeatMapWidgetViewHandler? = null

    fun loadSeatMap(data: SeatMapMobileData, handler: SeatMapWidgetViewHandler) {
        rows = data.rows
        seatsToPick = data.seatsToPick
        selected.clear()
        selected.addAll(data.selectedSeats)
        listener = handler
        requestLayout()
        invalidate()
        handler.onWidgetStartResult(status())
    }

    fun validateSeatSelections(handler: SeatMapWidgetViewValidationHandler) {
        val broken = listOfNotNull(
                SeatMapViolatedSeatSelectionRule.SEAT_COUNT.takeIf { status() == SeatMapWidgetViewStatus.SELECTION_INCOMPLETE },
                SeatMapViolatedSeatSelectionRule.SINGLE_SEAT_GAP.takeIf { leavesSingleSeat() })
        handler.onWidgetValidated(broken.isEmpty(), broken.ifEmpty { null })
    }

    /**
     * With no count set, any non-empty selection is complete; with a count of 2, exactly two picks
     * are needed.
     */
    private fun status() = if (if (seatsToPick > 0) selected.size == seatsToPick else selected.isNotEmpty())
        SeatMapWidgetViewStatus.SELECTION_COMPLETE else SeatMapWidgetViewStatus.SELECTION_INCOMPLETE

    /**
     * Null for a row or column off the map, so taps outside the grid and edge lookups never throw.
     */
    private fun seat(row: Int, column: Int) = rows.getOrNull(row)?.getOrNull(column)

    /**
     * A seat counts as occupied when the map marks it taken or it is picked; a seat off the map is
     * not occupied.
     */
    private fun occupied(seat: SeatMapSeat) = seat(seat.row, seat.column) == TAKEN || seat in selected

    /** Whether the picked seats leave a free seat whose neighbours in the row are both taken or picked. */
    private fun leavesSingleSeat() = selected.any { picked ->
        listOf(-1, 1).any { side ->
            val free = picked.copy(column = picked.column + side)
            // In row "xoo" with column 2 picked, side -1 reaches column 1, which is free and
            // unpicked, and column 0 is taken, so the rule is broken.
            seat(free.row, free.column) == FREE && free !in selected && occupied(free.copy(column = free.column + side))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width fits the longest row and the height fits all rows, one cell per seat, within
        // what the parent allows.
        setMeasuredDimension(resolveSize(((rows.maxOfOrNull { it.length } ?: 0) * cell).toInt(), widthMeasureSpec),
                resolveSize((rows.size * cell).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        rows.forEachIndexed { row, seats ->
            seats.forEachIndexed { column, seat ->
                paint.color = when {
                    // Picked seats take precedence and are drawn blue; free seats are green and
                    // taken seats grey.
                    SeatMapSeat(row, column) in selected -> Color.rgb(63, 81, 181)
                    seat == FREE -> Color.rgb(139, 195, 74)
                    else -> Color.rgb(158, 158, 158)
                }
                // Blank positions draw nothing; each square is inset 2 px inside its cell, so
                // neighbouring seats show a gap.
                if (seat != ' ') canvas.drawRect(column * cell + 2, row * cell + 2, (column + 1) * cell - 2, (row + 1) * cell - 2, paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // The row comes from y and the column from x, counted in whole cells.
            val seat = SeatMapSeat((event.y / cell).toInt(), (event.x / cell).toInt())
            if (seat(seat.row, seat.column) == FREE) {
                // remove returns false for an unpicked seat, so one tap either drops a picked seat
                // or adds a new one.
                if (!selected.remove(seat)) selected.add(seat)
                invalidate()
                listener?.onWidgetSeatSelected(selected.toList(), status())
            }
        }
        // Every event is consumed, so the view keeps receiving the gesture through to ACTION_UP.
        return true
    }

    private companion object {
        const val FREE = 'o'
        const val TAKEN = 'x'
    }
}
