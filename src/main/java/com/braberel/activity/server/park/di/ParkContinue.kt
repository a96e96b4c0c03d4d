/*
 * Holds the parsed fields of a parking-space renewal and rebuilds domain beans from them. The
 * address and area getters both call getCarParkSuitVBean, so each returned bean gets its own new
 * suit object. The car numbers, times, card and rent type are copied into none of these beans.
 */
package com.braberel.activity.server.park.di

import com.braberel.domain.CarParkSlotVBean
import com.braberel.domain.CarParkSuitVBean
import com.braberel.domain.ParkingCarAddressBean
import com.braberel.domain.ParkingCarAreaBean
import java.io.Serializable

/**
 * 车位续租的解析实体类
 */
data class ParkContinue(
        val carNumList:MutableList<String> = mutableListOf(),
        val startTime:String = "",
        val endTime:String = "",
        val cardId:String = "",
        val rentType:String = "",
        val roomNumId:String = "",
        val zoneName:String = "",
        val suitId:String = "",
        val suitType:Int = 0,
        val roomNumName:String = "",
        val price:String = ""
): Serializable {

    /**
     * Copies only the suit id, price, suit type and zone name; the other suit fields keep the
     * bean's own defaults.
     */
    fun getCarParkSuitVBean(): CarParkSuitVBean {
        val carParkSuitVBean = CarParkSuitVBean()
        carParkSuitVBean.id = suitId
        carParkSuitVBean.price = price
        carParkSuitVBean.suitType = suitType
        carParkSuitVBean.zoneName = zoneName
        return carParkSuitVBean
    }

    fun getParkAddressInfo(): ParkingCarAddressBean {
        val parkingCarAddressBean = ParkingCarAddressBean()
        // The slot bean is assigned first so that the next two lines write the room id and name
        // into this new instance.
        parkingCarAddressBean.carParkSlotV = CarParkSlotVBean()
        parkingCarAddressBean.carParkSlotV.roomNumId = roomNumId
        parkingCarAddressBean.carParkSlotV.roomNumName = roomNumName
        parkingCarAddressBean.carParkSuitV = getCarParkSuitVBean()
        return parkingCarAddressBean
    }

    fun getParkingArea(): ParkingCarAreaBean {
        val parkingCarAreaBean = ParkingCarAreaBean()
        parkingCarAreaBean.carParkSuitV = getCarParkSuitVBean()
        return parkingCarAreaBean
    }
}
