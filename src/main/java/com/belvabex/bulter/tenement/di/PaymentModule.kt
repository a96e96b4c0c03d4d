/*
 * Adds PaymentViewModel to Dagger's ViewModel multibinding map under the PaymentViewModel class
 * key, so users of that map can look it up by class.
 */
package com.belvabex.bulter.tenement.di

import android.arch.lifecycle.ViewModel
import com.belvabex.common.kotlin.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PaymentModule {

    @Binds
    @IntoMap
    @ViewModelKey(PaymentViewModel::class)
    abstract fun bindsPaymentViewModel(moviesViewModel: PaymentViewModel): ViewModel
}
