/*
 * Broadcasts an updated LockKeyBean to every registered java.util.Observer.
 */
package com.selratro.locksdk.vo

import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import java.util.Observable

object LockKeyUpdateObervable : Observable() {

    fun updateLockKey(keyBean: LockKeyBean) {
        // notifyObservers sends nothing unless setChanged has been called first.
        setChanged()
        notifyObservers(keyBean)
    }
}
