package com.ixvinix.myair.check;

public final class ResourceIds {
    public static final int firstId = 0x7f08013d;
    public static final int secondId = 0x7f08013e;
    public static final int thirdId = 0x7f080145;
}
