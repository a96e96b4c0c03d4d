package com.belvabex.common.kotlin.viewmodel

import android.arch.lifecycle.ViewModel

import dagger.MapKey

import kotlin.reflect.KClass

/** Key of a view model in the Dagger map the ViewModelFactory reads. */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)
