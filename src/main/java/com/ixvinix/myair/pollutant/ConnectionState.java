/*
 * Three plain connection states, CONNECTED, CONNECTING and DISCONNECT, with no fields or behavior.
 */
package com.ixvinix.myair.pollutant;

public enum ConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECT
}
