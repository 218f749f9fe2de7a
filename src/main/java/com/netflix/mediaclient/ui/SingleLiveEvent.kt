/*
 * LiveData that delivers each set value only once: setValue raises a pending flag, and the wrapped
 * observer forwards a change only if it can atomically clear that flag.
 */
package com.netflix.mediaclient.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T>() :
    MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * Each observer is wrapped; with several observers, only the first to clear the flag receives
     * a given value and the rest get nothing.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()

        // Forward a value only once per setValue call
        super.observe(owner) { o ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(o)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun call() {
        // Sets null, which still raises the pending flag, so observers receive null as a bare
        // signal.
        value = null as T?
    }

    companion object
}
