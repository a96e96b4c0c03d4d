/*
 * Declares the callback used to open a parking card's detail screen.
 */
package com.braberel.activity.server.park

import com.braberel.activity.server.park.di.ParkingData

interface InParkDetail{
    fun goParkDetail(item: ParkingData)
}
