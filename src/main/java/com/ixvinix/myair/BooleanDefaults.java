package com.ixvinix.myair;

/**
 * 用來放置預設的 Boolean 常數，
 * 如 DEFAULT_FLAG 表示 false。
 */
public final class BooleanDefaults {

    /**
     * 預設旗標，表示 false
     */
    public static final Boolean DEFAULT_FLAG = false;
}
