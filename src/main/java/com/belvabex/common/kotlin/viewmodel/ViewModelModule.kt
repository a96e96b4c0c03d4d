package com.belvabex.common.kotlin.viewmodel

import android.arch.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

/** Provides the ViewModelFactory as the screens' ViewModelProvider.Factory. */
@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
