package nz.co.garlerex.android.movie.abc.utils

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Runs onShow with the sheet view and its behaviour once the dialog shows. */
fun BottomSheetDialogFragment.onBottomSheetShow(onShow: (bottomSheet: View, behavior: BottomSheetBehavior<View>) -> Unit) {
    dialog?.setOnShowListener {
        val sheet = (it as Dialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
        onShow(sheet, BottomSheetBehavior.from(sheet))
    }
}
