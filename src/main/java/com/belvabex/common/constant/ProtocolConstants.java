/*
 * Holds the protocol code for the owners' committee online signing.
 */
package com.belvabex.common.constant;

public class ProtocolConstants {

    /**
     * 在线签约-业委会
     */
    public static final String PROTOCOL_PARTY = "15";
}
