package nz.co.garlerex.android.movie.abc.dataprovider.settings

/** The app's main flows: where it lands. */
sealed class MainFlow {
    object Movies : MainFlow()
    object Cinemas : MainFlow()
    object Food : MainFlow()
}
