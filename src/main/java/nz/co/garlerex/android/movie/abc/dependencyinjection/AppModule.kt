package nz.co.garlerex.android.movie.abc.dependencyinjection

import android.app.Application
import android.content.Context
import com.google.inject.AbstractModule

/** Binds each interface of the app to its one implementation. */
class AppModule(private val application: Application) : AbstractModule() {
    override fun configure() {
        bind(Context::class.java).toInstance(application)
    }
}
