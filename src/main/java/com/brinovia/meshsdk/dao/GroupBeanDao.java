/*
 * Declares the Room operations on stored GroupBean rows: insert, delete and update by primary key,
 * bulk deletes by group id or network id, and reads of all groups, one group or one network's
 * groups.
 */
package com.brinovia.meshsdk.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brinovia.meshsdk.bean.GroupBean;

import java.util.List;

/**
 * @Classname GroupBeanDao
 */
@Dao
public interface GroupBeanDao {
    @Insert
    void insert(GroupBean... groupBean);
    @Insert
    void insert(GroupBean groupBean);
    @Delete
    void delete(GroupBean groupBean);
    @Update
    int update(GroupBean groupBean);

    @Query("delete from groupBean")
    void deleteAll();
    @Query("delete from groupBean where groupid = :groupid")
    int deleteGroupBygroupId(byte[] groupid);

    @Query("delete from groupBean where networkid = :networkid")
    void deleteGroupBynetworkid(byte[] networkid);



    @Query("select * from groupBean")
    List<GroupBean> queryAll();
    /**
     * Returns null when no row matches; if several rows share the group id, only the one with the
     * highest id comes back.
     */
    @Query("select * from groupBean where groupid=:groupId order by id desc limit 1")
    GroupBean queryGroupBygroupId(byte[] groupId);

    @Query("select * from groupBean where netWorkId=:networkId")
    List<GroupBean> queryGroupsBynetWorkId(byte[] networkId);
}
