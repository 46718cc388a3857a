/*
 * Data access for system parameter light rows: list all, insert many, clear, and a suspending
 * lookup by type.
 */
package com.ixvinix.myair.db.dao;

import com.ixvinix.myair.db.entity.SysParameterLight;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SysParameterLightDao {
    List<SysParameterLight> getAll();

    void insertAll(List<SysParameterLight> list);

    void deleteAll();

    Object getByType(String type, Continuation<? super List<SysParameterLight>> continuation);
}
