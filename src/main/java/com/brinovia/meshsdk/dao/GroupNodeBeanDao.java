/*
 * Declares Room operations on GroupNodeBean rows, each pairing a group id with a node id as byte
 * arrays. Rows can be inserted singly, as an array or as a list, removed by group, by node or by
 * the exact pair, and read back by pair, by group or all at once.
 */
package com.brinovia.meshsdk.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brinovia.meshsdk.bean.GroupNodeBean;

import java.util.List;

/**
 * @Classname GroupNodeBeanDao
 * @Description 群组id对应的节点id库
 */
@Dao
public interface GroupNodeBeanDao {

    @Insert
    void insert(GroupNodeBean... groupNodeBeans);
    @Insert
    void insert(GroupNodeBean groupNodeBean);

    @Insert
    void insert(List<GroupNodeBean> groupNodeBeans);


    @Delete
    void delete(GroupNodeBean... groupNodeBean);

    @Update
    int update(GroupNodeBean... groupNodeBeans);

    @Query("delete from groupNodeBean")
    void deleteAll();

    @Query("delete from groupNodeBean where groupid = :groupid")
    void deleteGroupNodeBean(byte[] groupid);

    @Query("delete from groupNodeBean where nodeid = :nodeid")
    void deleteGroupNodeBeanByNodeid(byte[] nodeid);

    /**
     * Only rows that match both the group id and the node id are removed.
     */
    @Query("delete from groupNodeBean where groupid = :groupid and nodeid = :nodeid")
    void deleteGroupNodeBean(byte[] groupid,byte[] nodeid);

    /**
     * Room returns null when no row has this pair, and only the first row read if several do.
     */
    @Query("select * from groupNodeBean where groupid=:groupId and nodeid=:nodeId")
    GroupNodeBean queryGroupNodeBean(byte[]groupId, byte[] nodeId);

    @Query("select * from groupNodeBean where groupid=:groupId")
    List<GroupNodeBean> queryGroupNodeBeanBygroupid(byte[] groupId);

    @Query("select * from groupNodeBean")
    List<GroupNodeBean> queryAll();
}
