/*
 * Dagger singleton component that combines PaymentModule and ViewModelModule and declares no
 * provision or injection methods.
 */
package com.belvabex.bulter.tenement.di

import com.belvabex.common.kotlin.viewmodel.ViewModelModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [PaymentModule::class, ViewModelModule::class])
interface PaymentComponent {
}
