/*
 * Immutable holder of one typed, named list of SysParameterLight entries.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.SysParameterLight;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JsonSysParameter {
    private final List<SysParameterLight> data;
    private final String name;
    private final String type;

    /**
     * type and name must be non-null or the constructor throws. data may be null, and the list is
     * stored as passed, so later changes to it show through getData.
     */
    public JsonSysParameter(String type, String name, List<SysParameterLight> data) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.name = name;
        this.data = data;
    }

    public final List<SysParameterLight> getData() {
        return this.data;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }
}
