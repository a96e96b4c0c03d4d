/*
 * Declares the callback used to start renewing a parking card.
 */
package com.braberel.activity.server.park

import com.braberel.activity.server.park.di.ParkingData

interface InParkContinue{
    fun continuePark(item:ParkingData)
}
