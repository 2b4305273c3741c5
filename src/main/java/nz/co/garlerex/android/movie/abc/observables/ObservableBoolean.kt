package nz.co.garlerex.android.movie.abc.observables

/** The app's observable boolean; the bindings cast to this type. */
class ObservableBoolean(value: Boolean = false) : androidx.databinding.ObservableBoolean(value)
