/*
 * Callback for reporting a cycle's result string and starting a connection.
 */
package com.belvabex.applet.door;

public interface RefreshListener {
    void completeOneCycleProcess(String result);
    boolean startConnect();
}
