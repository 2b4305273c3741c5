package nz.co.garlerex.android.movie.abc.observables

/** The app's observable value; the bindings cast to this type. */
class ObservableField<T>(value: T? = null) : androidx.databinding.ObservableField<T>(value)
