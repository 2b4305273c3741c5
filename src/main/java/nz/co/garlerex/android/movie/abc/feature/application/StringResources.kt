package nz.co.garlerex.android.movie.abc.feature.application

import android.content.Context
import androidx.annotation.StringRes
import com.google.inject.Inject

/** The app's strings, for code without a Context. */
class StringResources @Inject constructor(private val context: Context) {
    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
