package nz.co.garlerex.android.movie.abc.utils

/** Makes a `when` statement an expression, so the compiler checks it covers every case. */
val <T> T.exhaustive: T
    get() = this
