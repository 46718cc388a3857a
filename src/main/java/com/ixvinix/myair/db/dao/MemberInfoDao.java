/*
 * Declares the operations for reading, inserting, updating and clearing stored MemberInfo records.
 */
package com.ixvinix.myair.db.dao;

import com.ixvinix.myair.db.entity.MemberInfo;

import java.util.List;

public interface MemberInfoDao {

    List<MemberInfo> getAll();

    MemberInfo getMemberInfo();

    void insert(MemberInfo memberInfo);

    void update(MemberInfo memberInfo);

    void deleteAll();
}
