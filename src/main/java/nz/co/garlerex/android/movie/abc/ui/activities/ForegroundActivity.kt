package nz.co.garlerex.android.movie.abc.ui.activities

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/** An activity in front of the user that can block touches while work runs. */
abstract class ForegroundActivity : AppCompatActivity() {
    open fun setTouchEnabled(enabled: Boolean) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
