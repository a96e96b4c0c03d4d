/*
 * Holds a mutable id and tag name, both empty by default.
 */
package com.belvabex.organization.mine.di

data class ChildOrgTypeSubmit(var id: String = "",
                              var tagName: String = "")
