/*
 * Declares an empty service interface with no endpoints.
 */
package com.selratro.locksdk.model.http.service

interface ManageService
