package app.lifecycle

import androidx.lifecycle.Observer
import persistence.EventDatabase
import sync.LockGuard

/**
 * Both roles cast callback at call time; a callback of the wrong type throws ClassCastException.
 */
class CallbackObserver(val callback: Any) : LockGuard.Section, Observer<Any?> {

    override fun onChanged(value: Any?) {
        (callback as (Any?) -> Any?).invoke(value)
    }

    override fun execute(): Any? {
        return (callback as EventDatabase).cleanUp()
    }
}
