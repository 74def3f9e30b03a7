/*
 * Declares the Room database with four entity tables: networks, groups, nodes and group
 * memberships. It hands out one shared instance, whose DAOs DBManage uses for every read and
 * write.
 */
package com.brinovia.meshsdk.roomdatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.GroupNodeBean;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.dao.GroupBeanDao;
import com.brinovia.meshsdk.dao.GroupNodeBeanDao;
import com.brinovia.meshsdk.dao.NetWorkBeanDao;
import com.brinovia.meshsdk.dao.NodeBeanDao;

/**
 * Schema version 1, with no schema file exported at build time.
 */
@Database(entities = {NetWorkBean.class, GroupBean.class, NodeBean.class, GroupNodeBean.class}, version = 1, exportSchema = false)
public abstract class MeshDatabase extends RoomDatabase {

    public abstract NetWorkBeanDao netWorkBeanDao();

    public abstract GroupBeanDao groupBeanDao();

    public abstract NodeBeanDao nodeBeanDao();

    public abstract GroupNodeBeanDao groupNodeBeanDao();

    // Volatile for the double-checked locking in getInstance.
    private static volatile MeshDatabase instance;

    public static MeshDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MeshDatabase.class) {
                if (instance == null) {
                    // Building from the application context stops the database from holding on to
                    // an Activity. addMigrations() with no arguments registers no migrations. The
                    // fixed file name means every caller opens the same file.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MeshDatabase.class, "feasyMesh.db")
                    .addMigrations().build();
                }
            }
        }
        return instance;
    }

}
