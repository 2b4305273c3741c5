package nz.co.garlerex.android.movie.abc.utils

/** A value or none, for streams, which carry no nulls. */
sealed class Optional<out T : Any> {
    data object None : Optional<Nothing>()
    data class Some<out T : Any>(val value: T) : Optional<T>()
}

fun <T : Any> T?.asOptional(): Optional<T> = if (this == null) Optional.None else Optional.Some(this)

fun <T : Any> Optional<T>.get(): T? = (this as? Optional.Some)?.value
