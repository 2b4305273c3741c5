package nz.co.garlerex.android.movie.abc.dependencyinjection

import com.google.inject.Guice
import com.google.inject.Injector
import com.google.inject.Module

/** Holds the injector that the Application builds once at start-up. */
object Injection {
    private lateinit var injector: Injector

    @JvmStatic
    fun getInjector(): Injector = injector

    fun init(module: Module) {
        injector = Guice.createInjector(module)
    }
}
