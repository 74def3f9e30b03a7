/*
 * Keeps four SQLite tables (NetWorkBean, NodeBean, GroupBean, GroupNodeBean) behind MeshDatabase
 * using the Room runtime. createOpenHelper gives Room a delegate that creates, drops and checks
 * those tables and stores a schema hash; on open it keeps the database handle and starts
 * invalidation tracking before any registered callbacks run. The invalidation tracker watches the
 * same four table names, clearAllTables empties them in one transaction, and each DAO accessor
 * lazily builds a single DAO bound to this database. Each table layout is written twice, once as
 * CREATE SQL and once as TableInfo expectations, and the two copies must stay identical or opening
 * the database fails validation.
 */
package com.brinovia.meshsdk.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brinovia.meshsdk.dao.GroupBeanDao;
import com.brinovia.meshsdk.dao.GroupBeanDao_Impl;
import com.brinovia.meshsdk.dao.GroupNodeBeanDao;
import com.brinovia.meshsdk.dao.GroupNodeBeanDao_Impl;
import com.brinovia.meshsdk.dao.NetWorkBeanDao;
import com.brinovia.meshsdk.dao.NetWorkBeanDao_Impl;
import com.brinovia.meshsdk.dao.NodeBeanDao;
import com.brinovia.meshsdk.dao.NodeBeanDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeshDatabase_Impl extends MeshDatabase {
  // Each DAO field starts null and is set once by its accessor. Being volatile lets the unlocked
  // first read in the accessor see a DAO that another thread fully built inside the synchronized
  // block.
  private volatile NetWorkBeanDao _netWorkBeanDao;

  private volatile NodeBeanDao _nodeBeanDao;

  private volatile GroupBeanDao _groupBeanDao;

  private volatile GroupNodeBeanDao _groupNodeBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version RoomOpenHelper compares against the
    // version stored in the database file to decide between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // INTEGER columns declared NOT NULL here must also be flagged notNull in onValidateSchema,
        // and nullable BLOB/TEXT columns must not be, or validation rejects the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NetWorkBean` (`id` INTEGER NOT NULL, `netWorkId` BLOB, `netWorkName` TEXT, `netWorkKey` BLOB, `netCreator` TEXT, `isSelect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NodeBean` (`id` INTEGER NOT NULL, `mac` TEXT, `customType` INTEGER NOT NULL, `ver` INTEGER NOT NULL, `name` TEXT, `nodeId` BLOB, `isSelect` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `netWorkId` BLOB, `serialNumberIndex` BLOB, `controlCmd` BLOB, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupBean` (`id` INTEGER NOT NULL, `groupid` BLOB, `name` TEXT, `netWorkId` BLOB, `netCreator` TEXT, `isSelect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike the other three tables, the key here is a BLOB, so rows are keyed by a byte value
        // rather than an integer; the matching expectation is the "BLOB" id column in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupNodeBean` (`id` BLOB NOT NULL, `mac` TEXT, `customType` INTEGER NOT NULL, `ver` INTEGER NOT NULL, `name` TEXT, `nodeId` BLOB, `groupid` BLOB, `isSelect` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `netWorkId` BLOB, `serialNumberIndex` BLOB, `controlCmd` BLOB, PRIMARY KEY(`id`))");
        // room_master_table holds a single row, id 42, whose identity_hash RoomOpenHelper checks
        // on later opens. INSERT OR REPLACE overwrites that row when tables are recreated instead
        // of failing on the duplicate id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first hash argument passed to RoomOpenHelper below,
        // otherwise a freshly created database would not pass the identity check on its next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1428c46c2a81c18e8563275e482d48')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four data tables are dropped; room_master_table survives, and createAllTables
        // then rewrites its single row.
        _db.execSQL("DROP TABLE IF EXISTS `NetWorkBean`");
        _db.execSQL("DROP TABLE IF EXISTS `NodeBean`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupBean`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupNodeBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded rather than
        // iterating an empty list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is initialised and before user
        // onOpen callbacks run, so both already find the open database when they execute.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step so migrations operate on tables without leftover FTS sync
        // triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 6 equals the column count. Primary key position is 1 for id and 0 for every
        // other column, and the notNull flag mirrors NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNetWorkBean = new HashMap<String, TableInfo.Column>(6);
        _columnsNetWorkBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetWorkBean.put("netWorkId", new TableInfo.Column("netWorkId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetWorkBean.put("netWorkName", new TableInfo.Column("netWorkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetWorkBean.put("netWorkKey", new TableInfo.Column("netWorkKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetWorkBean.put("netCreator", new TableInfo.Column("netCreator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetWorkBean.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetWorkBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetWorkBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetWorkBean = new TableInfo("NetWorkBean", _columnsNetWorkBean, _foreignKeysNetWorkBean, _indicesNetWorkBean);
        // TableInfo.read inspects the table as it exists on disk, and equals compares columns,
        // foreign keys and indices with the expectation built above.
        final TableInfo _existingNetWorkBean = TableInfo.read(_db, "NetWorkBean");
        // The check stops at the first mismatching table, so later tables are not inspected. For
        // example, an existing NodeBean missing controlCmd reads back 10 columns against 11
        // expected and returns false with both layouts in the message.
        if (! _infoNetWorkBean.equals(_existingNetWorkBean)) {
          return new RoomOpenHelper.ValidationResult(false, "NetWorkBean(com.brinovia.meshsdk.bean.NetWorkBean).\n"
                  + " Expected:\n" + _infoNetWorkBean + "\n"
                  + " Found:\n" + _existingNetWorkBean);
        }
        // Capacity 11 matches the eleven NodeBean columns; NetWorkBean's key id stays INTEGER
        // while NodeBean adds mac, customType, ver, isOnline, serialNumberIndex and controlCmd.
        final HashMap<String, TableInfo.Column> _columnsNodeBean = new HashMap<String, TableInfo.Column>(11);
        _columnsNodeBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("customType", new TableInfo.Column("customType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("ver", new TableInfo.Column("ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("nodeId", new TableInfo.Column("nodeId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("netWorkId", new TableInfo.Column("netWorkId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("serialNumberIndex", new TableInfo.Column("serialNumberIndex", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBean.put("controlCmd", new TableInfo.Column("controlCmd", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNodeBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNodeBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNodeBean = new TableInfo("NodeBean", _columnsNodeBean, _foreignKeysNodeBean, _indicesNodeBean);
        final TableInfo _existingNodeBean = TableInfo.read(_db, "NodeBean");
        if (! _infoNodeBean.equals(_existingNodeBean)) {
          return new RoomOpenHelper.ValidationResult(false, "NodeBean(com.brinovia.meshsdk.bean.NodeBean).\n"
                  + " Expected:\n" + _infoNodeBean + "\n"
                  + " Found:\n" + _existingNodeBean);
        }
        // GroupBean has the same six-column shape as NetWorkBean except that groupid and name
        // replace netWorkId-adjacent fields, so a change to one table's SQL is not mirrored
        // automatically in the other.
        final HashMap<String, TableInfo.Column> _columnsGroupBean = new HashMap<String, TableInfo.Column>(6);
        _columnsGroupBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("groupid", new TableInfo.Column("groupid", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("netWorkId", new TableInfo.Column("netWorkId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("netCreator", new TableInfo.Column("netCreator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupBean = new TableInfo("GroupBean", _columnsGroupBean, _foreignKeysGroupBean, _indicesGroupBean);
        final TableInfo _existingGroupBean = TableInfo.read(_db, "GroupBean");
        if (! _infoGroupBean.equals(_existingGroupBean)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupBean(com.brinovia.meshsdk.bean.GroupBean).\n"
                  + " Expected:\n" + _infoGroupBean + "\n"
                  + " Found:\n" + _existingGroupBean);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupNodeBean = new HashMap<String, TableInfo.Column>(12);
        // The primary key here is expected as BLOB, matching the GroupNodeBean CREATE statement
        // rather than the INTEGER keys of the other tables.
        _columnsGroupNodeBean.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("customType", new TableInfo.Column("customType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("ver", new TableInfo.Column("ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("nodeId", new TableInfo.Column("nodeId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("groupid", new TableInfo.Column("groupid", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("netWorkId", new TableInfo.Column("netWorkId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("serialNumberIndex", new TableInfo.Column("serialNumberIndex", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNodeBean.put("controlCmd", new TableInfo.Column("controlCmd", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupNodeBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupNodeBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupNodeBean = new TableInfo("GroupNodeBean", _columnsGroupNodeBean, _foreignKeysGroupNodeBean, _indicesGroupNodeBean);
        final TableInfo _existingGroupNodeBean = TableInfo.read(_db, "GroupNodeBean");
        if (! _infoGroupNodeBean.equals(_existingGroupNodeBean)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupNodeBean(com.brinovia.meshsdk.bean.GroupNodeBean).\n"
                  + " Expected:\n" + _infoGroupNodeBean + "\n"
                  + " Found:\n" + _existingGroupNodeBean);
        }
        // Reached only when all four tables matched; a null message accompanies a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1428c46c2a81c18e8563275e482d48", "4d30056d79b12c1be1e7888238e2fc31");
    // The helper is configured with the app context, the database name from the Room configuration
    // and the callback above, which drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration decides which SupportSQLiteOpenHelper implementation
    // is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views are declared, so invalidation is
    // tracked directly on the base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly, since observers are notified by table
    // name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NetWorkBean","NodeBean","GroupBean","GroupNodeBean");
  }

  @Override
  public void clearAllTables() {
    // Clearing does I/O and a VACUUM, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way leaves every table
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NetWorkBean`");
      _db.execSQL("DELETE FROM `NodeBean`");
      _db.execSQL("DELETE FROM `GroupBean`");
      _db.execSQL("DELETE FROM `GroupNodeBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM sit in finally and run even when a delete threw. The WAL
      // checkpoint pushes deleted pages into the main file first, and VACUUM is skipped while an
      // enclosing transaction is still open because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NetWorkBeanDao netWorkBeanDao() {
    // Double-checked locking: the fast path returns the cached DAO without locking, and the second
    // null check inside the lock stops two threads from each constructing one.
    if (_netWorkBeanDao != null) {
      return _netWorkBeanDao;
    } else {
      synchronized(this) {
        if(_netWorkBeanDao == null) {
          _netWorkBeanDao = new NetWorkBeanDao_Impl(this);
        }
        return _netWorkBeanDao;
      }
    }
  }

  @Override
  public NodeBeanDao nodeBeanDao() {
    // Same lazy single-instance pattern as netWorkBeanDao, locking on this database object.
    if (_nodeBeanDao != null) {
      return _nodeBeanDao;
    } else {
      synchronized(this) {
        if(_nodeBeanDao == null) {
          _nodeBeanDao = new NodeBeanDao_Impl(this);
        }
        return _nodeBeanDao;
      }
    }
  }

  @Override
  public GroupBeanDao groupBeanDao() {
    // Same lazy single-instance pattern; the DAO receives this database so its queries run through
    // the same open helper and invalidation tracker.
    if (_groupBeanDao != null) {
      return _groupBeanDao;
    } else {
      synchronized(this) {
        if(_groupBeanDao == null) {
          _groupBeanDao = new GroupBeanDao_Impl(this);
        }
        return _groupBeanDao;
      }
    }
  }

  @Override
  public GroupNodeBeanDao groupNodeBeanDao() {
    // Same lazy single-instance pattern for the GroupNodeBean DAO.
    if (_groupNodeBeanDao != null) {
      return _groupNodeBeanDao;
    } else {
      synchronized(this) {
        if(_groupNodeBeanDao == null) {
          _groupNodeBeanDao = new GroupNodeBeanDao_Impl(this);
        }
        return _groupNodeBeanDao;
      }
    }
  }
}
