package nz.co.garlerex.android.movie.abc.eventbus.events

import android.content.Intent

/** An activity result, posted on the event bus. */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
