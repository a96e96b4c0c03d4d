/*
 * Callback that receives the city row the user tapped.
 */
package com.belvabex.organization.mine.adapter

import com.belvabex.organization.mine.di.CityInfo

interface OnCityAdapterItemClick {
    fun onItemClick(item: CityInfo)
}
