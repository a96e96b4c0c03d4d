/*
 * Carries payment details for a community, with optional invoice, subject and serial data, as a
 * Serializable value.
 */
package com.belvabex.common.entity

import java.io.Serializable

/**
 * isInvoice defaults to false; every other field, including the nullable ones, must be passed
 * explicitly, and serializing needs serializable subjectList elements.
 */
data class PaymentPayEntity(
                            val isInvoice:Boolean=false,
                            val communityId:String,
                            val communityName:String?,
                            val subjectList: List<SubjectEntity>?,
                            val serialNumber:String?,
                            val invoiceMaterial:String,
                            val redMoney:String,
                            val redPacketId:String):Serializable
