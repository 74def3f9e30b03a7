/*
 * Stores NodeBean objects as rows of the SQLite table NodeBean through Room and reads them back.
 * Every write method calls assertNotSuspendingTransaction, begins a transaction, runs its
 * statement, marks success and ends the transaction in finally, so a thrown exception rolls the
 * work back. The insert and update adapters bind the same eleven columns at the same positions,
 * and the read methods map cursor columns back to setters by name. Booleans are stored as 0 or 1
 * integers and byte arrays as blobs. The three bulk-delete statements are reusable holders: each
 * call acquires a statement and releases it only after its transaction has ended.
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

import com.brinovia.meshsdk.bean.NodeBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NodeBeanDao_Impl implements NodeBeanDao {
  /**
   * Database that runs every statement and query in this class; each transaction below is begun
   * and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR ABORT statement, so a constraint conflict aborts that statement
   * and raises an exception instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<NodeBean> __insertionAdapterOfNodeBean;

  /**
   * Deletes rows by the id column only; all other fields of the passed bean are ignored when
   * matching.
   */
  private final EntityDeletionOrUpdateAdapter<NodeBean> __deletionAdapterOfNodeBean;

  /**
   * Rewrites every column of the row whose id matches the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<NodeBean> __updateAdapterOfNodeBean;

  /**
   * Reusable statement holders: each acquire below is paired with a release in a finally block, so
   * the holder gets its statement back even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNodeBeansByNetworkId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNodeBeansByMac;

  /**
   * Builds all six adapters and statement holders against the one database passed in; every later
   * method depends on them.
   */
  public NodeBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNodeBean = new EntityInsertionAdapter<NodeBean>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders map by position to bind indexes 1 to 11, so column order here
        // must match bind below; for example, index 9 is netWorkId.
        return "INSERT OR ABORT INTO `NodeBean` (`id`,`mac`,`customType`,`ver`,`name`,`nodeId`,`isSelect`,`isOnline`,`netWorkId`,`serialNumberIndex`,`controlCmd`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NodeBean value) {
        // Primitive int fields (id, customType, ver) are bound directly and can never be NULL;
        // reference fields below check for null first.
        stmt.bindLong(1, value.getId());
        // A null reference field is stored as SQL NULL through bindNull rather than being passed
        // to bindString or bindBlob.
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
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the query methods read any nonzero
        // value back as true.
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getNetWorkId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getNetWorkId());
        }
        if (value.getSerialNumberIndex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getSerialNumberIndex());
        }
        if (value.getControlCmd() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getControlCmd());
        }
      }
    };
    this.__deletionAdapterOfNodeBean = new EntityDeletionOrUpdateAdapter<NodeBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id placeholder exists, so a bean with id 7 removes the row with id 7 whatever
        // its mac or name hold.
        return "DELETE FROM `NodeBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NodeBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNodeBean = new EntityDeletionOrUpdateAdapter<NodeBean>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the first eleven set every column in the same order as the insert,
        // and the twelfth selects the row by id.
        return "UPDATE OR ABORT `NodeBean` SET `id` = ?,`mac` = ?,`customType` = ?,`ver` = ?,`name` = ?,`nodeId` = ?,`isSelect` = ?,`isOnline` = ?,`netWorkId` = ?,`serialNumberIndex` = ?,`controlCmd` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NodeBean value) {
        stmt.bindLong(1, value.getId());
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
        final int _tmp;
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getNetWorkId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getNetWorkId());
        }
        if (value.getSerialNumberIndex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getSerialNumberIndex());
        }
        if (value.getControlCmd() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getControlCmd());
        }
        // Index 12 feeds the WHERE clause with the same getId value bound at index 1, so the id
        // column is matched and rewritten to its own value and never changes.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "delete from nodeBean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNodeBeansByNetworkId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The named parameter is bound at index 1 by deleteNodeBeansByNetworkId before execution.
        final String _query = "DELETE FROM nodeBean WHERE netWorkId = :netWorkId";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNodeBeansByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The named parameter is bound at index 1 by deleteNodeBeansByMac before execution.
        final String _query = "DELETE FROM nodeBean WHERE mac = :mac";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NodeBean... nodeBean) {
    // Room check made before opening a blocking transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in within one transaction: if the third of five inserts aborts,
      // setTransactionSuccessful is skipped and endTransaction rolls back the first two.
      __insertionAdapterOfNodeBean.insert(nodeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NodeBean nodeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still runs in its own transaction, so an aborted insert leaves nothing
      // behind.
      __insertionAdapterOfNodeBean.insert(nodeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<NodeBean> nodeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing, and the transaction commits with no changes.
      __insertionAdapterOfNodeBean.insert(nodeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NodeBean... nodeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one DELETE per bean inside a single transaction; handleMultiple's affected-row
      // count is discarded here.
      __deletionAdapterOfNodeBean.handleMultiple(nodeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NodeBean... nodeBean) {
    __db.assertNotSuspendingTransaction();
    // Holds the number of rows the update statements changed, summed across all beans passed in.
    int _total = 0;
    __db.beginTransaction();
    try {
      // A bean whose id matches no row adds 0, so updating two beans where only one exists returns
      // 1.
      _total += __updateAdapterOfNodeBean.handleMultiple(nodeBean);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction ends before the
      // caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, in
    // that order, so it is returned on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is not used; the method returns nothing
      // either way.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteNodeBeansByNetworkId(final byte[] netWorkId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNodeBeansByNetworkId.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and netWorkId = NULL is never true in SQL, so passing null deletes
    // no rows.
    if (netWorkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, netWorkId);
    }
    // Arguments are bound before the transaction begins, and execution happens inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNodeBeansByNetworkId.release(_stmt);
    }
  }

  @Override
  public void deleteNodeBeansByMac(final String mac) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNodeBeansByMac.acquire();
    int _argIndex = 1;
    // A null mac binds SQL NULL, which no row equals, so no rows are deleted.
    if (mac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mac);
    }
    __db.beginTransaction();
    try {
      // Removes every row with an exactly equal mac string, which may be several rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNodeBeansByMac.release(_stmt);
    }
  }

  @Override
  public List<NodeBean> queryAll() {
    // The query takes no parameters, so the statement is acquired with zero argument slots.
    final String _sql = "select * from nodeBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens a cursor over the whole table; it is closed in the finally block below whether mapping
    // succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfCustomType = CursorUtil.getColumnIndexOrThrow(_cursor, "customType");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberIndex");
      final int _cursorIndexOfControlCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "controlCmd");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<NodeBean> _result = new ArrayList<NodeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NodeBean _item;
        _item = new NodeBean();
        final int _tmpId;
        // Every row is mapped into a fresh NodeBean through its setters, one column at a time.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        // getString returns null for a NULL mac, so beans stored with a null mac come back with a
        // null mac.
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
        // Blob columns are read with getBlob; a NULL nodeId comes back as null.
        _tmpNodeId = _cursor.getBlob(_cursorIndexOfNodeId);
        _item.setNodeId(_tmpNodeId);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        // Any nonzero stored integer maps to true, matching the 1 or 0 written by the adapters.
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
      // The query statement is released back to Room only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public NodeBean queryNodeBeanByname(final String name) {
    // Substring match: the name "lamp" builds the pattern %lamp%, which matches "Desk lamp 2";
    // when several rows match, ordering by id descending with limit 1 returns the one with the
    // highest id.
    final String _sql = "select * from nodeBean where name like '%'|| :name ||'%' order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null name the pattern concatenation yields NULL, LIKE against NULL matches nothing,
    // and the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Any % or _ inside the given name also acts as a LIKE wildcard, because the name is spliced
      // into the pattern.
      _statement.bindString(_argIndex, name);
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
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberIndex");
      final int _cursorIndexOfControlCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "controlCmd");
      final NodeBean _result;
      // moveToFirst is false when no row matched, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new NodeBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        // Callers must handle null, which means no row's name contains the given text.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NodeBean queryNodeBeanBynodeid(final byte[] nodeId) {
    // Blob equality compares the bytes exactly; when several rows share the nodeId, the highest id
    // wins because of the descending order and limit 1.
    final String _sql = "SELECT * FROM nodeBean WHERE nodeId=(:nodeId) order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nodeId binds NULL, which equals no row, so the result is null.
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, nodeId);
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
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberIndex");
      final int _cursorIndexOfControlCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "controlCmd");
      final NodeBean _result;
      // Only the first cursor row is mapped; because of limit 1 there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new NodeBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        // A null result means no row holds exactly these nodeId bytes.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NodeBean> queryNodeBeanBynetworkId(final byte[] netWorkId) {
    // No ORDER BY, so the order of the returned rows is left to SQLite.
    final String _sql = "SELECT * FROM nodeBean WHERE netWorkId=(:netWorkId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null netWorkId binds NULL, which equals no row, giving an empty list.
    if (netWorkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, netWorkId);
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
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberIndex");
      final int _cursorIndexOfControlCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "controlCmd");
      // The list is sized from the match count; no match yields an empty list rather than null.
      final List<NodeBean> _result = new ArrayList<NodeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NodeBean _item;
        _item = new NodeBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        // Nonzero means selected, which mirrors the 1 or 0 binding used when the row was written.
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
        // Each mapped row is appended in cursor order, one NodeBean per matching row.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, on both normal return and exception.
      _statement.release();
    }
  }
}
