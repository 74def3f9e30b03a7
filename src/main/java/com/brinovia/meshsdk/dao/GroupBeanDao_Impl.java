/*
 * Implements the GroupBeanDao operations on the Room database passed in, mapping GroupBean rows to
 * and from SQL. The constructor builds the insert, delete and update adapters and the shared
 * delete statements once. Each write method then runs one of them inside its own transaction,
 * marking it successful only after the SQL returns, so a thrown error rolls the change back. Read
 * methods bind their arguments to a pooled query, resolve column indices by name, copy each cursor
 * row into a new GroupBean, and close the cursor and release the query in finally.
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

import com.brinovia.meshsdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupBeanDao_Impl implements GroupBeanDao {
  // Database that every adapter and statement below is created against; its transactions wrap each
  // write and its query path runs each read.
  private final RoomDatabase __db;

  // Compiled once and reused; the INSERT uses OR ABORT, so a row that breaks a constraint, such as
  // an already used id, throws and the surrounding transaction rolls back.
  private final EntityInsertionAdapter<GroupBean> __insertionAdapterOfGroupBean;

  // Room delete adapters match on the primary key, here id, so only getId() of the passed bean is
  // read.
  private final EntityDeletionOrUpdateAdapter<GroupBean> __deletionAdapterOfGroupBean;

  // Rewrites every column of the row whose id equals the bean's id.
  private final EntityDeletionOrUpdateAdapter<GroupBean> __updateAdapterOfGroupBean;

  // Shared statements take no bean; each call acquires, binds, runs and releases one, so the
  // compiled SQL is reused instead of recompiled.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupBygroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupBynetworkid;

  public GroupBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupBean = new EntityInsertionAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GroupBean` (`id`,`groupid`,`name`,`netWorkId`,`netCreator`,`isSelect`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        // Placeholders 1 to 6 follow the column order in the INSERT text; changing one without the
        // other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // A null group id is stored as SQL NULL, and such a row is never found later by a groupid
        // = ? lookup, because NULL equals nothing.
        if (value.getGroupid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getGroupid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNetWorkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getNetWorkId());
        }
        if (value.getNetCreator() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNetCreator());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfGroupBean = new EntityDeletionOrUpdateAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroupBean = new EntityDeletionOrUpdateAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        // Both the SET list and the WHERE use id, so this can change every other column but cannot
        // move a row to a different id.
        return "UPDATE OR ABORT `GroupBean` SET `id` = ?,`groupid` = ?,`name` = ?,`netWorkId` = ?,`netCreator` = ?,`isSelect` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getGroupid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getGroupid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNetWorkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getNetWorkId());
        }
        if (value.getNetCreator() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNetCreator());
        }
        final int _tmp;
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Placeholder 7 is the WHERE id; when no row has that id nothing changes and handle
        // reports 0 rows.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from groupBean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupBygroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The :groupid name is the statement's only parameter, so deleteGroupBygroupId binds it at
        // index 1 before executing.
        final String _query = "delete from groupBean where groupid = :groupid";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupBynetworkid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares column names without regard to case, so networkid here names the same
        // column as netWorkId in the INSERT.
        final String _query = "delete from groupBean where networkid = :networkid";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GroupBean... groupBean) {
    // Room check that rejects this blocking call when the thread is inside a coroutine-based Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the array elements in order with the one compiled statement; an empty array
      // commits an empty transaction.
      __insertionAdapterOfGroupBean.insert(groupBean);
      // Set only after every insert returned; if, say, the second of three beans reuses an
      // existing id, endTransaction rolls back and none of the three is stored.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GroupBean groupBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBean.insert(groupBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupBean groupBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a bean whose id is absent from the table removes nothing and raises no error.
      __deletionAdapterOfGroupBean.handle(groupBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupBean groupBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the affected-row count; since id is the primary key this is 1 when the row
      // exists and 0 when it does not.
      _total +=__updateAdapterOfGroupBean.handle(groupBean);
      __db.setTransactionSuccessful();
      // Returned inside try after setTransactionSuccessful, so the finally block still ends and
      // commits the transaction before the caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement returns to its pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteGroupBygroupId(final byte[] groupid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupBygroupId.acquire();
    int _argIndex = 1;
    // A null groupid binds SQL NULL, and groupid = NULL is never true, so nothing is deleted and 0
    // is returned.
    if (groupid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, groupid);
    }
    __db.beginTransaction();
    try {
      // Counts every row removed, e.g. 2 when two rows share that group id, since the match is on
      // groupid and not the primary key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupBygroupId.release(_stmt);
    }
  }

  @Override
  public void deleteGroupBynetworkid(final byte[] networkid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupBynetworkid.acquire();
    int _argIndex = 1;
    // As with the group id, a null networkid matches no row, so nothing is removed.
    if (networkid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, networkid);
    }
    __db.beginTransaction();
    try {
      // Removes every group row of that network; the count is dropped, so callers cannot tell
      // whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupBynetworkid.release(_stmt);
    }
  }

  @Override
  public List<GroupBean> queryAll() {
    final String _sql = "select * from groupBean";
    // Pooled query with zero arguments; it has to be released after reading, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indices are looked up by name once before the loop, so the column order of select * does
      // not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfNetCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "netCreator");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupBean _item;
        _item = new GroupBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte[] _tmpGroupid;
        // getBlob and getString return null for SQL NULL columns, so a returned bean can hold null
        // ids, name or creator.
        _tmpGroupid = _cursor.getBlob(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final byte[] _tmpNetWorkId;
        _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        _item.setNetWorkId(_tmpNetWorkId);
        final String _tmpNetCreator;
        _tmpNetCreator = _cursor.getString(_cursorIndexOfNetCreator);
        _item.setNetCreator(_tmpNetCreator);
        final boolean _tmpIsSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIsSelect = _tmp != 0;
        _item.setSelect(_tmpIsSelect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupBean queryGroupBygroupId(final byte[] groupId) {
    // order by id desc limit 1 keeps the newest duplicate: with rows id 3 and 7 for the same group
    // id, id 7 is returned.
    final String _sql = "select * from groupBean where groupid=:groupId order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, which matches no row, so the method returns null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfNetCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "netCreator");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final GroupBean _result;
      // moveToFirst is false on an empty result, which leads to the null return below; with limit
      // 1 there is at most one row to map.
      if(_cursor.moveToFirst()) {
        _result = new GroupBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final byte[] _tmpGroupid;
        _tmpGroupid = _cursor.getBlob(_cursorIndexOfGroupid);
        _result.setGroupid(_tmpGroupid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final byte[] _tmpNetWorkId;
        _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        _result.setNetWorkId(_tmpNetWorkId);
        final String _tmpNetCreator;
        _tmpNetCreator = _cursor.getString(_cursorIndexOfNetCreator);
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
  public List<GroupBean> queryGroupsBynetWorkId(final byte[] networkId) {
    final String _sql = "select * from groupBean where netWorkId=:networkId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null networkId matches no row and yields an empty list.
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, networkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkId");
      final int _cursorIndexOfNetCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "netCreator");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // Same row mapping as queryAll, restricted to one network; no match gives an empty list, not
      // null.
      final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupBean _item;
        _item = new GroupBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte[] _tmpGroupid;
        _tmpGroupid = _cursor.getBlob(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final byte[] _tmpNetWorkId;
        _tmpNetWorkId = _cursor.getBlob(_cursorIndexOfNetWorkId);
        _item.setNetWorkId(_tmpNetWorkId);
        final String _tmpNetCreator;
        _tmpNetCreator = _cursor.getString(_cursorIndexOfNetCreator);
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
}
