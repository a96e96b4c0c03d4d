/*
 * Holds the payment bar's state in a single LiveData that PaymentBottomView observes. Whatever
 * sets bottomData decides what the bar shows.
 */
package com.belvabex.bulter.tenement.di

import android.arch.lifecycle.MutableLiveData
import com.belvabex.bulter.tenement.bean.BottomPayViewData
import com.belvabex.common.kotlin.viewmodel.BaseViewModel

class PaymentViewModel : BaseViewModel() {
    var bottomData: MutableLiveData<BottomPayViewData> = MutableLiveData()
}
