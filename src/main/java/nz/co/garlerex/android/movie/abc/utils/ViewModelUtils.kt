/*
 * Gives one shared view model factory that takes each requested view model class from the
 * dependency injector instead of calling its constructor.
 */
package nz.co.garlerex.android.movie.abc.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection

object ViewModelUtils {
    /** Builds view models through the injector. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = try {
            Injection.getInjector().getInstance(modelClass)
        } catch (e: Exception) {
            // Any injector failure is rethrown unchecked, naming the class and keeping the first
            // exception as its cause.
            throw RuntimeException("Can not instantiate view model $modelClass", e)
        }
    }
}
