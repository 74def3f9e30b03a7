/*
 * Stores GroupNodeBean objects in a Room-managed SQLite table and reads them back as objects. The
 * constructor builds the insert, delete-by-id and update adapters and four reusable delete
 * statements once, and every public method reuses them. Each write runs in its own transaction and
 * commits only when setTransactionSuccessful is reached, so an exception rolls that write back.
 * Writes bind the twelve columns by position and queries look them up by name. Byte-array keys
 * such as nodeId and groupid are stored as blobs and match only on exact byte equality.
 */
package com.brinovia.meshsdk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brinovia.meshsdk.bean.GroupNodeBean;

import java.util.ArrayList;
import java.util.List;

public final class GroupNodeBeanDao_Impl implements GroupNodeBeanDao {
  /**
   * Every adapter and statement is tied to this database, which also supplies the transaction
   * calls wrapped around each method.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the twelve-column INSERT that all three insert overloads share.
   */
  private final EntityInsertionAdapter<GroupNodeBean> __insertionAdapterOfGroupNodeBean;

  /**
   * Matches on id alone, so the other fields of a passed bean play no part in choosing which row
   * is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<GroupNodeBean> __deletionAdapterOfGroupNodeBean;

  /**
   * Rewrites all twelve columns of the row whose stored id equals the bean's current id.
   */
  private final EntityDeletionOrUpdateAdapter<GroupNodeBean> __updateAdapterOfGroupNodeBean;

  /**
   * Each of these four statements is acquired before use and released in a finally block, so the
   * shared instance is handed back even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupNodeBean;

  /**
   * This statement matches on groupid alone, unlike the two-key statement before it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupNodeBean_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupNodeBeanByNodeid;

  public GroupNodeBeanDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupNodeBean = new EntityInsertionAdapter<GroupNodeBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a constraint, such as a repeated key, throw. The
        // caller's transaction is then never marked successful, so the whole batch rolls back.
        return "INSERT OR ABORT INTO `GroupNodeBean` (`id`,`mac`,`customType`,`ver`,`name`,`nodeId`,`groupid`,`isSelect`,`isOnline`,`netWorkId`,`serialNumberIndex`,`controlCmd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupNodeBean value) {
        // Parameter positions 1 to 12 follow the column order in createQuery, and reordering one
        // side without the other stores values in the wrong columns. Nullable fields bind SQL NULL
        // rather than failing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getId());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        // customType and ver are primitive ints, so they are always bound and are never NULL in
        // rows written here.
        stmt.bindLong(3, value.getCustomType());
        stmt.bindLong(4, value.getVer());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getNodeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getNodeId());
        }
        if (value.getGroupid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getGroupid());
        }
        final int _tmp;
        // SQLite has no boolean type, so booleans are stored as 1 or 0 and the queries turn them
        // back with != 0.
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getNetWorkId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getNetWorkId());
        }
        if (value.getSerialNumberIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getSerialNumberIndex());
        }
        if (value.getControlCmd() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, value.getControlCmd());
        }
      }
    };
    this.__deletionAdapterOfGroupNodeBean = new EntityDeletionOrUpdateAdapter<GroupNodeBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupNodeBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupNodeBean value) {
        // A bean with a null id binds NULL. NULL = NULL is not true in SQL, so such a bean deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGroupNodeBean = new EntityDeletionOrUpdateAdapter<GroupNodeBean>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in SET and once in WHERE, so the matched row keeps the same
        // id value.
        return "UPDATE OR ABORT `GroupNodeBean` SET `id` = ?,`mac` = ?,`customType` = ?,`ver` = ?,`name` = ?,`nodeId` = ?,`groupid` = ?,`isSelect` = ?,`isOnline` = ?,`netWorkId` = ?,`serialNumberIndex` = ?,`controlCmd` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupNodeBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getId());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        stmt.bindLong(3, value.getCustomType());
        stmt.bindLong(4, value.getVer());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getNodeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getNodeId());
        }
        if (value.getGroupid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getGroupid());
        }
        final int _tmp;
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getNetWorkId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getNetWorkId());
        }
        if (value.getSerialNumberIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getSerialNumberIndex());
        }
        if (value.getControlCmd() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, value.getControlCmd());
        }
        // Position 13 feeds the WHERE clause and reuses the bean's id. An update therefore reaches
        // only a row whose stored id already equals that value. If the id is changed on the bean,
        // the update touches a different row or none.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindBlob(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name still reaches GroupNodeBean because SQLite table names are
        // case-insensitive. The same holds for every lowercase query in this class.
        final String _query = "delete from groupnodebean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupNodeBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // deleteGroupNodeBean binds the named parameters by position: nodeId at 1 and groupid at
        // 2.
        final String _query = "DELETE FROM groupnodebean WHERE nodeId = :nodeId AND groupid = :groupid";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupNodeBean_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groupnodebean WHERE groupid = :groupid";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupNodeBeanByNodeid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groupnodebean WHERE nodeId = :nodeid";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GroupNodeBean... groupNodeBeans) {
    // This is Room's guard against running a blocking call while a suspending transaction is open
    // on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn inside one transaction. If the third of five beans fails,
      // the first two are undone as well.
      __insertionAdapterOfGroupNodeBean.insert(groupNodeBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GroupNodeBean groupNodeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupNodeBean.insert(groupNodeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<GroupNodeBean> groupNodeBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and still commits.
      __insertionAdapterOfGroupNodeBean.insert(groupNodeBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupNodeBean... groupNodeBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-based DELETE once per bean. Its row count is dropped because
      // this method returns void.
      __deletionAdapterOfGroupNodeBean.handleMultiple(groupNodeBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupNodeBean... groupNodeBeans) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the sum of rows changed across all beans. For example, three beans
      // where one id has no stored row gives 2.
      _total +=__updateAdapterOfGroupNodeBean.handleMultiple(groupNodeBeans);
      __db.setTransactionSuccessful();
      // The return sits inside the try, so the commit flag is already set when endTransaction runs
      // in finally, and that happens before the value reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and handed back only after it ends,
    // so it is held for the whole call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is dropped, so callers cannot tell whether anything
      // was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteGroupNodeBean(final byte[] nodeId, final byte[] groupid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupNodeBean.acquire();
    int _argIndex = 1;
    // A null nodeId binds NULL, and nodeId = NULL is never true in SQL, so the call then removes
    // no rows. A null groupid has the same effect.
    if (nodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, nodeId);
    }
    _argIndex = 2;
    if (groupid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, groupid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupNodeBean.release(_stmt);
    }
  }

  @Override
  public void deleteGroupNodeBean(final byte[] groupid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupNodeBean_1.acquire();
    int _argIndex = 1;
    // This deletes every row with the given groupid, whatever its nodeId. A null groupid matches
    // nothing.
    if (groupid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, groupid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupNodeBean_1.release(_stmt);
    }
  }

  @Override
  public void deleteGroupNodeBeanByNodeid(final byte[] nodeid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupNodeBeanByNodeid.acquire();
    int _argIndex = 1;
    // This deletes every row with this nodeId, whatever its groupid. A null nodeid deletes
    // nothing.
    if (nodeid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, nodeid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupNodeBeanByNodeid.release(_stmt);
    }
  }

  @Override
  public List<GroupNodeBean> queryAll() {
    final String _sql = "select * from groupnodebean";
    // The query has no placeholders, so it needs zero arguments. The pooled RoomSQLiteQuery goes
    // back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name because SELECT * leaves the column order to the table. A
      // missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfCustomType = CursorUtil.getColumnIndexOrThrow(_cursor, "customType");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberIndex");
      final int _cursorIndexOfControlCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "controlCmd");
      // The list is sized to the row count, so an empty table yields an empty list, never null.
      final List<GroupNodeBean> _result = new ArrayList<GroupNodeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupNodeBean _item;
        _item = new GroupNodeBean();
        final byte[] _tmpId;
        _tmpId = _cursor.getBlob(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final int _tmpCustomType;
        _tmpCustomType = _cursor.getInt(_cursorIndexOfCustomType);
        _item.setCustomType(_tmpCustomType);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        _item.setVer(_tmpVer);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final byte[] _tmpNodeId;
        _tmpNodeId = _cursor.getBlob(_cursorIndexOfNodeId);
        _item.setNodeId(_tmpNodeId);
        final byte[] _tmpGroupid;
        _tmpGroupid = _cursor.getBlob(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        // Any nonzero value reads as true. A stored 2 becomes true and is written back as 1 on the
        // next update or insert.
        _tmpIsSelect = _tmp != 0;
        _item.setSelect(_tmpIsSelect);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _item.setOnline(_tmpIsOnline);
        final byte[] _tmpNetWorkId;
        _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        _item.setNetWorkId(_tmpNetWorkId);
        final byte[] _tmpSerialNumberIndex;
        _tmpSerialNumberIndex = _cursor.getBlob(_cursorIndexOfSerialNumberIndex);
        _item.setSerialNumberIndex(_tmpSerialNumberIndex);
        final byte[] _tmpControlCmd;
        _tmpControlCmd = _cursor.getBlob(_cursorIndexOfControlCmd);
        _item.setControlCmd(_tmpControlCmd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupNodeBean queryGroupNodeBean(final byte[] nodeId, final byte[] groupid) {
    final String _sql = "SELECT * FROM groupnodebean WHERE nodeId = :nodeId AND groupid = :groupid";
    // Two argument slots match the two placeholders, which are filled by position below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, nodeId);
    }
    _argIndex = 2;
    if (groupid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, groupid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfCustomType = CursorUtil.getColumnIndexOrThrow(_cursor, "customType");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberIndex");
      final int _cursorIndexOfControlCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "controlCmd");
      final GroupNodeBean _result;
      // Only the first matching row is read. The query has no ORDER BY, so when several rows share
      // this nodeId and groupid, which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new GroupNodeBean();
        final byte[] _tmpId;
        _tmpId = _cursor.getBlob(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _result.setMac(_tmpMac);
        final int _tmpCustomType;
        _tmpCustomType = _cursor.getInt(_cursorIndexOfCustomType);
        _result.setCustomType(_tmpCustomType);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        _result.setVer(_tmpVer);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final byte[] _tmpNodeId;
        _tmpNodeId = _cursor.getBlob(_cursorIndexOfNodeId);
        _result.setNodeId(_tmpNodeId);
        final byte[] _tmpGroupid;
        _tmpGroupid = _cursor.getBlob(_cursorIndexOfGroupid);
        _result.setGroupid(_tmpGroupid);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp != 0;
        _result.setSelect(_tmpIsSelect);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _result.setOnline(_tmpIsOnline);
        final byte[] _tmpNetWorkId;
        _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        _result.setNetWorkId(_tmpNetWorkId);
        final byte[] _tmpSerialNumberIndex;
        _tmpSerialNumberIndex = _cursor.getBlob(_cursorIndexOfSerialNumberIndex);
        _result.setSerialNumberIndex(_tmpSerialNumberIndex);
        final byte[] _tmpControlCmd;
        _tmpControlCmd = _cursor.getBlob(_cursorIndexOfControlCmd);
        _result.setControlCmd(_tmpControlCmd);
      } else {
        // No match returns null rather than throwing, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupNodeBean> queryGroupNodeBeanBygroupid(final byte[] groupid) {
    // Unlike queryGroupNodeBean, this returns every row with the groupid, and the list may be
    // empty.
    final String _sql = "SELECT * FROM groupnodebean WHERE groupid= :groupid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, groupid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfCustomType = CursorUtil.getColumnIndexOrThrow(_cursor, "customType");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberIndex");
      final int _cursorIndexOfControlCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "controlCmd");
      // The list is empty when no row has this groupid or when groupid is null.
      final List<GroupNodeBean> _result = new ArrayList<GroupNodeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupNodeBean _item;
        _item = new GroupNodeBean();
        final byte[] _tmpId;
        _tmpId = _cursor.getBlob(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final int _tmpCustomType;
        _tmpCustomType = _cursor.getInt(_cursorIndexOfCustomType);
        _item.setCustomType(_tmpCustomType);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        _item.setVer(_tmpVer);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final byte[] _tmpNodeId;
        _tmpNodeId = _cursor.getBlob(_cursorIndexOfNodeId);
        _item.setNodeId(_tmpNodeId);
        final byte[] _tmpGroupid;
        _tmpGroupid = _cursor.getBlob(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp != 0;
        _item.setSelect(_tmpIsSelect);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _item.setOnline(_tmpIsOnline);
        final byte[] _tmpNetWorkId;
        _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        _item.setNetWorkId(_tmpNetWorkId);
        final byte[] _tmpSerialNumberIndex;
        _tmpSerialNumberIndex = _cursor.getBlob(_cursorIndexOfSerialNumberIndex);
        _item.setSerialNumberIndex(_tmpSerialNumberIndex);
        final byte[] _tmpControlCmd;
        _tmpControlCmd = _cursor.getBlob(_cursorIndexOfControlCmd);
        _item.setControlCmd(_tmpControlCmd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
