/*
 * Carries a saved purchase flow and its path of states through a Parcel. writeToParcel and
 * createFromParcel must keep the same order, flow type first and then path, and both values are
 * written as Serializable.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedList
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

interface ISavedPurchaseFlowStateProvider {
    /** A flow and the path of states to open it at. */
    class SavedPurchaseFlowState(val stateMachineFlowType: StateMachineFlowType, val savedPath: LinkedList<State>) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(stateMachineFlowType)
            dest.writeSerializable(savedPath)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedPurchaseFlowState> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel) = SavedPurchaseFlowState(
                    source.readSerializable() as StateMachineFlowType, source.readSerializable() as LinkedList<State>)

                override fun newArray(size: Int) = arrayOfNulls<SavedPurchaseFlowState>(size)
            }
        }
    }
}
