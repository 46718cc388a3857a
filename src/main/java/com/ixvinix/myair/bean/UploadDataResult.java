/*
 * Represents an upload outcome as one of three singleton states: Success, Fail or NoMoreData.
 * Their constructors are private, so each state exists only as its INSTANCE and callers can
 * compare results with ==.
 */
package com.ixvinix.myair.bean;

public abstract class UploadDataResult {

    private UploadDataResult() {
    }

    public static final class Success extends UploadDataResult {
        public static final Success INSTANCE = new Success();

        private Success() {
        }
    }

    public static final class Fail extends UploadDataResult {
        public static final Fail INSTANCE = new Fail();

        private Fail() {
        }
    }

    public static final class NoMoreData extends UploadDataResult {
        public static final NoMoreData INSTANCE = new NoMoreData();

        private NoMoreData() {
        }
    }

}
