package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.GregorianCalendar

/** A member's date of birth as the loyalty API sends it. */
data class BirthDate(@SerializedName("Year") val year: Int = 0,
                     @SerializedName("Month") val month: Int = 0,
                     @SerializedName("Day") val day: Int = 0) {

    /** This date when it is a real calendar date after 1900 and not in the future, else null. */
    fun validDateOfBirth(): BirthDate? {
        val calendar = GregorianCalendar().apply { isLenient = false; clear(); set(year, month - 1, day) }
        val date = try { calendar.time } catch (e: IllegalArgumentException) { return null }
        return if (year > 1900 && !date.after(Calendar.getInstance().time)) this else null
    }
}
