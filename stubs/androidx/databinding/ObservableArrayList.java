// Stand-in for the data binding runtime (databinding-runtime is not served): a list that reports what is added.
package androidx.databinding;

import java.util.ArrayList;

/**
 * Only add(item) notifies here; the library's list also reports insertion at an index, addAll,
 * removals, set and clear.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final transient CallbackRegistry<OnListChangedCallback, ObservableList<T>, Void> mCallbacks =
            new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList<T>, Void>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList<T> sender, int start, Void unused) {
                    callback.onItemRangeInserted(sender, start, 1);
                }
            });

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        mCallbacks.notifyCallbacks(this, size() - 1, null);
        return true;
    }
}
