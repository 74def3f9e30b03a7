/*
 * Stores NetWorkBean records in a Room-managed SQLite table and maps each bean to six columns (id,
 * netWorkId, netWorkName, netWorkKey, netCreator, isSelect) and back. The constructor builds one
 * reusable adapter or shared statement for each kind of write. Each public write method runs its
 * adapter or statement inside a transaction, and that transaction is marked successful only if the
 * body finishes without throwing. Each read binds its arguments to a pooled query and walks the
 * cursor, copying every column into a new bean, then closes the cursor and releases the query in a
 * finally block. Byte arrays are stored as blobs, and the boolean is stored as 0 or 1.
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

import com.brinovia.meshsdk.bean.NetWorkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters and statements built in the constructor are all bound to the database passed in
 * here. Each one keeps its compiled statement between calls, so the SQL is not prepared again on
 * every use.
 */
public final class NetWorkBeanDao_Impl implements NetWorkBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NetWorkBean> __insertionAdapterOfNetWorkBean;

  private final EntityDeletionOrUpdateAdapter<NetWorkBean> __deletionAdapterOfNetWorkBean;

  private final EntityDeletionOrUpdateAdapter<NetWorkBean> __updateAdapterOfNetWorkBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNetworkBeanByNetworkId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NetWorkBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes an insert whose id already exists fail with an exception instead of replacing
    // the row. The calling method's transaction then ends without success.
    this.__insertionAdapterOfNetWorkBean = new EntityInsertionAdapter<NetWorkBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NetWorkBean` (`id`,`netWorkId`,`netWorkName`,`netWorkKey`,`netCreator`,`isSelect`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetWorkBean value) {
        // Placeholders are bound by position in the column order of the query above, so reordering
        // either the query or the binds would put values into the wrong columns. Null references
        // are bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getNetWorkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getNetWorkId());
        }
        if (value.getNetWorkName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNetWorkName());
        }
        if (value.getNetWorkKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getNetWorkKey());
        }
        if (value.getNetCreator() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNetCreator());
        }
        final int _tmp;
        // SQLite has no boolean type, so isSelect is written as 1 for true and 0 for false. The
        // read methods turn any nonzero value back into true.
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    // Deletion matches on id alone, so the bean's other fields play no part. A bean whose id is
    // not in the table deletes nothing.
    this.__deletionAdapterOfNetWorkBean = new EntityDeletionOrUpdateAdapter<NetWorkBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NetWorkBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetWorkBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNetWorkBean = new EntityDeletionOrUpdateAdapter<NetWorkBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals the bean's id. A bean with no matching
        // row changes nothing.
        return "UPDATE OR ABORT `NetWorkBean` SET `id` = ?,`netWorkId` = ?,`netWorkName` = ?,`netWorkKey` = ?,`netCreator` = ?,`isSelect` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetWorkBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getNetWorkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getNetWorkId());
        }
        if (value.getNetWorkName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNetWorkName());
        }
        if (value.getNetWorkKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getNetWorkKey());
        }
        if (value.getNetCreator() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNetCreator());
        }
        final int _tmp;
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Position 7 feeds the WHERE clause. Positions 1 and 7 both take getId, so the id column
        // keeps its value.
        stmt.bindLong(7, value.getId());
      }
    };
    // A shared statement is compiled once and handed out through acquire and release. The methods
    // below release it in finally so the next call can take it again.
    this.__preparedStmtOfDeleteNetworkBeanByNetworkId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is lower case here, while the adapters quote NetWorkBean. SQLite matches
        // table names without regard to case, so both reach the same table.
        final String _query = "DELETE FROM networkbean WHERE netWorkId = :netWorkId";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from networkbean";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NetWorkBean... netWorkBean) {
    // Room throws here if this blocking call is made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are written in one transaction. For example, if the second of three beans has an
      // existing id, that insert aborts and none of the three are kept. An empty array inserts
      // nothing and still commits.
      __insertionAdapterOfNetWorkBean.insert(netWorkBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NetWorkBean netWorkBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetWorkBean.insert(netWorkBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<NetWorkBean> netWorkBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for a list: one conflicting id leaves the table as it was before
      // the call.
      __insertionAdapterOfNetWorkBean.insert(netWorkBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NetWorkBean... netWorkBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each bean, and the row count it returns is dropped
      // here.
      __deletionAdapterOfNetWorkBean.handleMultiple(netWorkBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NetWorkBean... netWorkBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total is the sum of rows changed for each bean. For example, updating beans with ids
      // 1, 2 and 99 when only 1 and 2 exist returns 2.
      _total += __updateAdapterOfNetWorkBean.handleMultiple(netWorkBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteNetworkBeanByNetworkId(final byte[] netWorkId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it goes back to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNetworkBeanByNetworkId.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and netWorkId = NULL is never true in SQL. In that case no row
    // is deleted and the method returns 0.
    if (netWorkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, netWorkId);
    }
    __db.beginTransaction();
    try {
      // Counts every row whose blob is byte-for-byte equal to the argument.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNetworkBeanByNetworkId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The removed-row count is ignored because this method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NetWorkBean> queryAll() {
    final String _sql = "select * from networkbean";
    // The query has no placeholders, so it asks for zero argument slots. The pooled query is
    // handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are located by name once before the loop, so the mapping does not depend on the
      // column order that select * returns. A missing column throws instead of filling the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfNetWorkName = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkName");
      final int _cursorIndexOfNetWorkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkKey");
      final int _cursorIndexOfNetCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "netCreator");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<NetWorkBean> _result = new ArrayList<NetWorkBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetWorkBean _item;
        _item = new NetWorkBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte[] _tmpNetWorkId;
        // Each nullable column is checked with isNull first, so a stored NULL comes back as a null
        // field rather than an empty array or string.
        if (_cursor.isNull(_cursorIndexOfNetWorkId)) {
          _tmpNetWorkId = null;
        } else {
          _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        }
        _item.setNetWorkId(_tmpNetWorkId);
        final String _tmpNetWorkName;
        if (_cursor.isNull(_cursorIndexOfNetWorkName)) {
          _tmpNetWorkName = null;
        } else {
          _tmpNetWorkName = _cursor.getString(_cursorIndexOfNetWorkName);
        }
        _item.setNetWorkName(_tmpNetWorkName);
        final byte[] _tmpNetWorkKey;
        if (_cursor.isNull(_cursorIndexOfNetWorkKey)) {
          _tmpNetWorkKey = null;
        } else {
          _tmpNetWorkKey = _cursor.getBlob(_cursorIndexOfNetWorkKey);
        }
        _item.setNetWorkKey(_tmpNetWorkKey);
        final String _tmpNetCreator;
        if (_cursor.isNull(_cursorIndexOfNetCreator)) {
          _tmpNetCreator = null;
        } else {
          _tmpNetCreator = _cursor.getString(_cursorIndexOfNetCreator);
        }
        _item.setNetCreator(_tmpNetCreator);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp != 0;
        _item.setSelect(_tmpIsSelect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NetWorkBean queryNetWorkBeanBynetWorkName(final String netWorkName) {
    // The argument becomes a substring pattern. For example, the name "home" builds %home%, which
    // matches "My Home Mesh" because SQLite LIKE ignores ASCII case. A % or _ in the argument also
    // acts as a wildcard. A null name makes the whole pattern NULL, which matches no row. Ordering
    // by id descending with limit 1 keeps the matching row with the highest id.
    final String _sql = "select * from networkbean where netWorkName like '%'|| :netWorkName ||'%' order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (netWorkName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, netWorkName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfNetWorkName = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkName");
      final int _cursorIndexOfNetWorkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkKey");
      final int _cursorIndexOfNetCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "netCreator");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final NetWorkBean _result;
      // Only the first row is read. When nothing matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new NetWorkBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final byte[] _tmpNetWorkId;
        if (_cursor.isNull(_cursorIndexOfNetWorkId)) {
          _tmpNetWorkId = null;
        } else {
          _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        }
        _result.setNetWorkId(_tmpNetWorkId);
        final String _tmpNetWorkName;
        if (_cursor.isNull(_cursorIndexOfNetWorkName)) {
          _tmpNetWorkName = null;
        } else {
          _tmpNetWorkName = _cursor.getString(_cursorIndexOfNetWorkName);
        }
        _result.setNetWorkName(_tmpNetWorkName);
        final byte[] _tmpNetWorkKey;
        if (_cursor.isNull(_cursorIndexOfNetWorkKey)) {
          _tmpNetWorkKey = null;
        } else {
          _tmpNetWorkKey = _cursor.getBlob(_cursorIndexOfNetWorkKey);
        }
        _result.setNetWorkKey(_tmpNetWorkKey);
        final String _tmpNetCreator;
        if (_cursor.isNull(_cursorIndexOfNetCreator)) {
          _tmpNetCreator = null;
        } else {
          _tmpNetCreator = _cursor.getString(_cursorIndexOfNetCreator);
        }
        _result.setNetCreator(_tmpNetCreator);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp != 0;
        _result.setSelect(_tmpIsSelect);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NetWorkBean queryNetworkBeanBynetworkId(final byte[] netWorkId) {
    // Requires an exact blob match on netWorkId, and if several rows share it, the row with the
    // highest id is returned. A null argument matches no row, so the method returns null.
    final String _sql = "SELECT * FROM networkbean WHERE netWorkId=(:netWorkId) order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (netWorkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, netWorkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfNetWorkName = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkName");
      final int _cursorIndexOfNetWorkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkKey");
      final int _cursorIndexOfNetCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "netCreator");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final NetWorkBean _result;
      if(_cursor.moveToFirst()) {
        _result = new NetWorkBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final byte[] _tmpNetWorkId;
        if (_cursor.isNull(_cursorIndexOfNetWorkId)) {
          _tmpNetWorkId = null;
        } else {
          _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        }
        _result.setNetWorkId(_tmpNetWorkId);
        final String _tmpNetWorkName;
        if (_cursor.isNull(_cursorIndexOfNetWorkName)) {
          _tmpNetWorkName = null;
        } else {
          _tmpNetWorkName = _cursor.getString(_cursorIndexOfNetWorkName);
        }
        _result.setNetWorkName(_tmpNetWorkName);
        final byte[] _tmpNetWorkKey;
        if (_cursor.isNull(_cursorIndexOfNetWorkKey)) {
          _tmpNetWorkKey = null;
        } else {
          _tmpNetWorkKey = _cursor.getBlob(_cursorIndexOfNetWorkKey);
        }
        _result.setNetWorkKey(_tmpNetWorkKey);
        final String _tmpNetCreator;
        if (_cursor.isNull(_cursorIndexOfNetCreator)) {
          _tmpNetCreator = null;
        } else {
          _tmpNetCreator = _cursor.getString(_cursorIndexOfNetCreator);
        }
        _result.setNetCreator(_tmpNetCreator);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp != 0;
        _result.setSelect(_tmpIsSelect);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
