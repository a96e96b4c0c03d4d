/*
 * View-type codes shared by OrgInfoStepAdapter's create, bind and type methods.
 */
@file:JvmName("OrgInfoStepAdapterKt")

package com.belvabex.organization.mine.adapter

const val Text_Type = 1

const val Image_Type = 2

const val File_Type = 3

const val List_Type = 4
