/*
 * Adapts one callback object to two interfaces: onChanged invokes it as a function, and execute
 * calls EventStore.cleanUp on it. Each use casts the object, so only the matching use avoids a
 * ClassCastException.
 */
package app.lifecycle

import androidx.lifecycle.Observer
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class CallbackObserver(val callback: Any) : SynchronizationGuard.CriticalSection<Any?>, Observer<Any?> {

    override fun onChanged(value: Any?) {
        (callback as (Any?) -> Any?).invoke(value)
    }

    override fun execute(): Any? {
        return (callback as EventStore).cleanUp()
    }
}
