/*
 * Declares a date formatter whose one method gives the weekday, day and month as text.
 */
package nz.co.garlerex.android.movie.abc.appservice

import java.util.Date

interface IDateFormatProvider {
    /** E.g. "Friday 18 December". */
    fun EEEE_d_MMMM(date: Date): String
}
