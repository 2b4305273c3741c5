/*
 * Sets up dependency injection with an AppModule over this application when the process starts,
 * before any activity is created.
 */
package nz.co.garlerex.android.movie.abc

import android.app.Application
import nz.co.garlerex.android.movie.abc.dependencyinjection.AppModule
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection

class MovieApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Injection.init(AppModule(this))
    }
}
