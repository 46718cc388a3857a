/*
 * Contract for sending a named byte array with its content type.
 */
package com.ixvinix.myair.ui.util2;

public interface Uploader {
    void upload(String fileName, String contentType, byte[] data);
}
