/*
 * Wraps the shared Room database from MeshDatabase and moves every DAO call off the calling
 * thread. Queries run in an AsyncTask and pass their result to a DataCallback or DatasCallback
 * from onPostExecute, on the main thread. Most writes run on a new Thread. Only InsertNetworkBean
 * and updateNetworkBean wait for their thread to finish. UpdateNodebean and CreateGroup chain the
 * two styles: they query first, then write from the query callback. Group membership rows
 * (GroupNodeBean) copy fields from a NodeBean when written, and QueryNodebeanFromGroup turns them
 * back into NodeBeans when read.
 */
package com.brinovia.meshsdk.roomdatabase;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.brinovia.meshsdk.ErrorCode;
import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.GroupNodeBean;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.DataCallback;
import com.brinovia.meshsdk.callback.DatasCallback;
import com.brinovia.meshsdk.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class DBManage {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile DBManage instance;

    /**
     * The context is used only on the first call; later calls return that first instance whatever
     * context they pass.
     */
    public static DBManage getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManage.class) {
                if (instance == null) {
                    instance = new DBManage(context);
                }
            }
        }
        return instance;
    }

    /**
     * Comes from the MeshDatabase singleton, so every DBManage, even one made through the public
     * constructor, shares one database object.
     */
    private MeshDatabase meshDatabase;

    public DBManage(Context context) {
        meshDatabase = MeshDatabase.getInstance(context);
    }

    public void QueryNetworkBeans(DatasCallback datasCallback) {
        if (meshDatabase != null) {
            // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
            // callback always runs on the main thread. When meshDatabase is null nothing is
            // scheduled and the callback never fires.
            new AsyncTask<Void, Void, List<NetWorkBean>>() {
                @Override
                protected List<NetWorkBean> doInBackground(Void... voids) {
                    return meshDatabase.netWorkBeanDao().queryAll();

                }

                @Override
                protected void onPostExecute(List<NetWorkBean> netWorkBeans) {
                    datasCallback.onQueryCompleted(netWorkBeans);
                }
            }.execute();
        }
    }

    /**
     * Returns true once the worker thread has finished the insert, so a caller that reports success
     * next finds the row. An exception thrown by the insert happens on that thread and is not caught
     * by this try.
     */
    public boolean InsertNetworkBean(NetWorkBean networkBean) {
        try {
            if (meshDatabase != null) {
                // Room rejects queries on the main thread by default, so the insert runs on its
                // own thread. join keeps this call synchronous. An interrupted join lands in the
                // catch below, and the method returns false.
                Thread insert = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        meshDatabase.netWorkBeanDao().insert(networkBean);
                    }
                });
                insert.start();
                insert.join();
                return true;
            }
        } catch (Exception e) {
            Log.e("vvvvv", "=======InsertNetworkBean========" + e.toString());
        }
        return false;
    }

    public void queryNetworkBeanBynetworkId(byte[] networkId, DataCallback dataCallback) {
        new AsyncTask<Void, Void, NetWorkBean>() {
            @Override
            protected NetWorkBean doInBackground(Void... voids) {
                // Unlike QueryNetworkBeans, this method does not check meshDatabase for null
                // before scheduling.
                return meshDatabase.netWorkBeanDao().queryNetworkBeanBynetworkId(networkId);
            }

            @Override
            protected void onPostExecute(NetWorkBean networkbean) {
                dataCallback.onQueryCompleted(networkbean);
            }
        }.execute();

    }


    /**
     * Returns once the update is written, so a caller that reports success next reads the new row.
     */
    public void updateNetworkBean(NetWorkBean netWorkBean) {
        Thread update = new Thread(new Runnable() {
            @Override
            public void run() {
                meshDatabase.netWorkBeanDao().update(netWorkBean);
            }
        });
        update.start();
        try {
            // If the caller is interrupted while waiting, it stops waiting and sets its interrupt
            // flag again. The update thread keeps running and may finish after this method
            // returns.
            update.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void deleteNetworkBeanByNetworkId(byte[] netWorkId, ResultCallBack resultCallBack) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // count is the number of rows deleted. Exactly one row means success. Zero (no
                // match) or more than one go to onFail, with count as the code. Both callbacks run
                // here, on the worker thread, not on the main thread.
                int count = meshDatabase.netWorkBeanDao().deleteNetworkBeanByNetworkId(netWorkId);
                if (count == 1) {
                    resultCallBack.onSuccess();
                } else {
                    resultCallBack.onFail(count, "");
                }
                return null;
            }
        }.execute();
    }

    public boolean InsertNodebean(List<NodeBean> nodeBeans) {
        try {
            if (meshDatabase != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //Insert or replace
                        for (int i = 0; i < nodeBeans.size(); i++) {
                            // Removes every stored row with the same MAC before the bulk insert,
                            // so a node added again replaces its old row. For nodes with MACs A
                            // and B, all A and B rows go first and then both new rows are written.
                            meshDatabase.nodeBeanDao().deleteNodeBeansByMac(nodeBeans.get(i).getMac());
                        }
                        meshDatabase.nodeBeanDao().insert(nodeBeans);
                    }
                }).start();
                // Returns true as soon as the thread starts, before the deletes and the insert
                // run. An exception thrown inside the thread is not caught by this try.
                return true;
            }
        } catch (Exception e) {
            Log.e("vvvvv", "=======InsertNodebean========" + e.toString());
        }
        return false;
    }

    public boolean UpdateNodebean(NodeBean nodeBean) {

        try {
            if (meshDatabase != null) {
                // The lookup by node id reports on the main thread. The write then runs on a new
                // thread: a null result inserts the bean, anything else updates it. The method has
                // already returned true by then.
                QueryNodebean(nodeBean.getNodeId(), new DataCallback() {
                    @Override
                    public void onQueryCompleted(Object result) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (result == null) {
                                    meshDatabase.nodeBeanDao().insert(nodeBean);
                                } else {
                                    meshDatabase.nodeBeanDao().update(nodeBean);

                                }

                            }
                        }).start();


                    }
                });
                return true;
            }
        } catch (Exception e) {
            Log.e("vvvvv", "=======UpdateNodebean========" + e.toString());
        }
        return false;
    }

    public void QueryNodebean(byte[] nodeid, DataCallback dataCallback) {
        if (meshDatabase != null) {
            new AsyncTask<Void, Void, NodeBean>() {
                @Override
                protected NodeBean doInBackground(Void... voids) {
                    return meshDatabase.nodeBeanDao().queryNodeBeanBynodeid(nodeid);
                }

                @Override
                protected void onPostExecute(NodeBean nodeBean) {
                    dataCallback.onQueryCompleted(nodeBean);
                }

            }.execute();
        }
    }

    public void QueryNodebeans(byte[] networkid, DatasCallback datasCallback) {
        if (meshDatabase != null) {
            new AsyncTask<Void, Void, List<NodeBean>>() {
                @Override
                protected List<NodeBean> doInBackground(Void... voids) {
                    return meshDatabase.nodeBeanDao().queryNodeBeanBynetworkId(networkid);
                }

                @Override
                protected void onPostExecute(List<NodeBean> nodeBeans) {
                    datasCallback.onQueryCompleted(nodeBeans);
                }

            }.execute();
        }
    }

    public void deleteNodeBeansByNetworkId(byte[] networkid) {
        if (meshDatabase != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    meshDatabase.nodeBeanDao().deleteNodeBeansByNetworkId(networkid);
                }
            }).start();
        }
    }

    public boolean DeleteNodeBean(NodeBean nodeBean) {
        try {
            if (meshDatabase != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The node row is deleted first, then its group memberships by node id, so
                        // no group still lists the removed node.
                        meshDatabase.nodeBeanDao().delete(nodeBean);
                        meshDatabase.groupNodeBeanDao().deleteGroupNodeBeanByNodeid(nodeBean.getNodeId());
                    }
                }).start();
                return true;
            }
        } catch (Exception e) {
            Log.e("vvvvv", "=======DeleteNodeBean========" + e.toString());
        }

        return false;
    }

    public void CreateGroup(GroupBean groupBean, ResultCallBack resultCallBack) {
        // Duplicate check before the insert. An existing group id ends in onFail with
        // ALREADY_EXIST_ERROR on the main thread. Otherwise onSuccess is called from the new
        // insert thread.
        QueryGroupBygroupId(groupBean.getGroupid(), new DataCallback() {
            @Override
            public void onQueryCompleted(Object result) {
                if (result != null) {
                    resultCallBack.onFail(ErrorCode.ALREADY_EXIST_ERROR.getCode(), "群组ID已存在");
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            meshDatabase.groupBeanDao().insert(groupBean);
                            resultCallBack.onSuccess();
                        }
                    }).start();
                }
            }
        });

    }

    public void QueryGroupBygroupId(byte[] groupid, DataCallback dataCallback) {
        new AsyncTask<Void, Void, GroupBean>() {
            @Override
            protected GroupBean doInBackground(Void... voids) {
                return meshDatabase.groupBeanDao().queryGroupBygroupId(groupid);
            }

            @Override
            protected void onPostExecute(GroupBean groupBean) {
                dataCallback.onQueryCompleted(groupBean);
            }

        }.execute();

    }

    public void QueryGroupsBynetworkId(byte[] networkid, DatasCallback datasCallback) {
        new AsyncTask<Void, Void, List<GroupBean>>() {
            @Override
            protected List<GroupBean> doInBackground(Void... voids) {
                return meshDatabase.groupBeanDao().queryGroupsBynetWorkId(networkid);
            }

            @Override
            protected void onPostExecute(List<GroupBean> groupBeans) {
                datasCallback.onQueryCompleted(groupBeans);
            }

        }.execute();
    }

    public void UpdataGroupBean(GroupBean groupBean, ResultCallBack resultCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // count is the number of rows updated. The success rule is the same as for
                // deletes: exactly one row succeeds, and any other count is passed to onFail as
                // the code.
                int count = meshDatabase.groupBeanDao().update(groupBean);
                if (count == 1) {
                    resultCallBack.onSuccess();
                } else {
                    resultCallBack.onFail(count, "");
                }
                Log.e("vvvv", "======修改群组名称结果=====" + count);
            }
        }).start();
    }

    public void deleteGroupBygroupId(byte[] groupid, ResultCallBack resultCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Exactly one deleted group counts as success. Zero, for an unknown id, is
                // reported through onFail.
                int count = meshDatabase.groupBeanDao().deleteGroupBygroupId(groupid);
                if (count == 1) {
                    resultCallBack.onSuccess();
                } else {
                    resultCallBack.onFail(count, "");
                }
            }
        }).start();
    }

    public void deleteGroupBynetworkId(byte[] networkid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Removes only group rows. Node rows of the network are removed separately,
                // through deleteNodeBeansByNetworkId.
                meshDatabase.groupBeanDao().deleteGroupBynetworkid(networkid);
            }
        }).start();
    }

    public void addNodetoGroup(NodeBean nodeBean, byte[] groupid) {
        GroupNodeBean groupNodeBean = new GroupNodeBean();
        groupNodeBean.setControlCmd(nodeBean.getControlCmd());
        groupNodeBean.setGroupid(groupid);
        groupNodeBean.setNodeId(nodeBean.getNodeId());
        groupNodeBean.setMac(nodeBean.getMac());
        // The row id is the node id bytes followed by the group id bytes. For example, node
        // {0x01,0x00} and group {0x00,0xC0} give {0x01,0x00,0x00,0xC0}.
        groupNodeBean.setId(concatenateHexArrays(nodeBean.getNodeId(),groupid));
        groupNodeBean.setName(nodeBean.getName());
        groupNodeBean.setCustomType(nodeBean.getCustomType());
        groupNodeBean.setNetWorkId(nodeBean.getNetWorkId());
        // A membership row is always stored as online and not selected, whatever the node's own
        // flags are.
        groupNodeBean.setOnline(true);
        groupNodeBean.setSelect(false);
        groupNodeBean.setSerialNumberIndex(nodeBean.getSerialNumberIndex());
        groupNodeBean.setVer(nodeBean.getVer());
        new Thread(new Runnable() {
            @Override
            public void run() {
                meshDatabase.groupNodeBeanDao().insert(groupNodeBean);
            }
        }).start();
    }

    /**
     * Reads the first two bytes as a little-endian unsigned value and ignores any further bytes.
     * For example, {0x34,0x12} gives 0x1234, which is 4660.
     */
    public int LittleEndianTwoBytesToInt(byte[] bytes) {
        if (bytes.length < 2) {
            throw new IllegalArgumentException("字节数组长度小于2");
        }
        // The & 0xff stops sign extension. Without it, {0xFF,0x00} would give -1 instead of 255.
        return ((bytes[1] & 0xff) << 8) | (bytes[0] & 0xff);
    }


    public void DelNodeFromGroup(NodeBean nodeBean, byte[] groupid) {
        GroupNodeBean groupNodeBean = new GroupNodeBean();
        groupNodeBean.setControlCmd(nodeBean.getControlCmd());
        groupNodeBean.setGroupid(groupid);
        groupNodeBean.setNodeId(nodeBean.getNodeId());
        groupNodeBean.setMac(nodeBean.getMac());
        // Built field by field exactly as in addNodetoGroup, including the combined id, so the
        // object handed to delete carries the same values as the row that was inserted.
        groupNodeBean.setId(concatenateHexArrays(nodeBean.getNodeId(),groupid));
        groupNodeBean.setName(nodeBean.getName());
        groupNodeBean.setCustomType(nodeBean.getCustomType());
        groupNodeBean.setNetWorkId(nodeBean.getNetWorkId());
        groupNodeBean.setOnline(true);
        groupNodeBean.setSelect(false);
        groupNodeBean.setSerialNumberIndex(nodeBean.getSerialNumberIndex());
        groupNodeBean.setVer(nodeBean.getVer());
        new Thread(new Runnable() {
            @Override
            public void run() {
                meshDatabase.groupNodeBeanDao().delete(groupNodeBean);
            }
        }).start();

    }

    public void QueryNodebeanFromGroup(GroupBean groupBean, DatasCallback datasCallback) {
        new AsyncTask<Void, Void, List<GroupNodeBean>>() {
            @Override
            protected List<GroupNodeBean> doInBackground(Void... voids) {
                // Only the group id of groupBean is used for the lookup.
                return meshDatabase.groupNodeBeanDao().queryGroupNodeBeanBygroupid(groupBean.getGroupid());
            }

            @Override
            protected void onPostExecute(List<GroupNodeBean> groupNodeBeans) {
                // A null list is passed on as null. An empty list gives an empty NodeBean list.
                if (groupNodeBeans != null) {
                    List<NodeBean> nodeBeans = new ArrayList<>();
                    for (int i = 0; i < groupNodeBeans.size(); i++) {
                        NodeBean nodeBean = new NodeBean();
                        nodeBean.setControlCmd(groupNodeBeans.get(i).getControlCmd());
                        nodeBean.setNodeId(groupNodeBeans.get(i).getNodeId());
                        nodeBean.setMac(groupNodeBeans.get(i).getMac());
                        // The numeric id is rebuilt from the first two node id bytes, read
                        // little-endian. A node id shorter than two bytes throws
                        // IllegalArgumentException here, on the main thread.
                        nodeBean.setId(LittleEndianTwoBytesToInt(groupNodeBeans.get(i).getNodeId()));
                        nodeBean.setName(groupNodeBeans.get(i).getName());
                        nodeBean.setCustomType(groupNodeBeans.get(i).getCustomType());
                        nodeBean.setNetWorkId(groupNodeBeans.get(i).getNetWorkId());
                        nodeBean.setOnline(true);
                        nodeBean.setSelect(false);
                        nodeBean.setSerialNumberIndex(groupNodeBeans.get(i).getSerialNumberIndex());
                        nodeBean.setVer(groupNodeBeans.get(i).getVer());
                        nodeBeans.add(nodeBean);
                    }
                    datasCallback.onQueryCompleted(nodeBeans);
                } else {
                    datasCallback.onQueryCompleted(null);
                }

            }

        }.execute();
    }

    public void DelAllNodeFromGroup(byte[] groupid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Removes every membership row of the group. The group row itself stays.
                meshDatabase.groupNodeBeanDao().deleteGroupNodeBean(groupid);
            }
        }).start();
    }

    /**
     * Joins two arrays, first then second. When the first is null, the second array itself is
     * returned, not a copy.
     */
    private byte[] concatenateHexArrays(byte[] hexArray1, byte[] hexArray2) {
        if (hexArray1 == null) {
            return hexArray2;
        }
        int length1 = hexArray1.length;
        int length2 = hexArray2.length;
        byte[] result = new byte[length1 + length2];
        System.arraycopy(hexArray1, 0, result, 0, length1);
        System.arraycopy(hexArray2, 0, result, length1, length2);

        return result;
    }
}
