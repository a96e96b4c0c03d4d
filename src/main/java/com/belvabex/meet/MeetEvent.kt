/*
 * Namespaces a RefreshData class with no members, so an instance carries only its type.
 */
package com.belvabex.meet

//会议室
object MeetEvent {
    class RefreshData
}
