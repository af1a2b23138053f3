/*
 * Implements LoopPlayerDatabase on Room: builds the SQLite open helper whose delegate creates,
 * drops and validates four tables, points the invalidation tracker at those four tables, and
 * lazily hands out one DAO instance per type. Room calls the delegate as the file is created,
 * opened or migrated. The same table names and columns appear in createAllTables,
 * onValidateSchema, dropAllTables, clearAllTables and createInvalidationTracker. A schema change
 * therefore has to be made in each of these places, and the identity hash has to be updated to
 * match.
 */
package com.ixvabex.loopplayerii.settings;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BookmarkDao;
import unnamed.BookmarkDao_Impl;
import unnamed.CoverDataDao;
import unnamed.CoverDataDao_Impl;
import unnamed.LoopPlayerAutoMigration;
import unnamed.PlaylistDao;
import unnamed.PlaylistDaoImpl;
import unnamed.PlaylistItemDao;
import unnamed.PlaylistItemDao_Impl;

public final class LoopPlayerDatabase_Impl extends LoopPlayerDatabase {
  /**
   * Cache for a lazily built DAO. It is volatile so that a DAO assigned inside the synchronized
   * block of its getter is seen fully constructed by threads that read it on the lock-free path.
   * The three fields below follow the same rule.
   */
  public volatile CoverDataDao_Impl _coverDataDao;

  public volatile PlaylistDaoImpl _playlistDao;

  public volatile BookmarkDao_Impl _bookmarkDao;

  public volatile PlaylistItemDao_Impl _playlistItemDao;

  /**
   * Wraps the delegate below in a RoomOpenHelper along with two hash strings, the first of which
   * equals the value written to room_master_table. It then asks the configured factory to build
   * the SQLite helper, so every create, open and migrate event reaches the delegate.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate that creates, drops and validates the schema (version 2)
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already holds some of the tables without
        // failing. Every column is NOT NULL, matching the notNull=true entries checked in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cover_data` (`id` INTEGER NOT NULL, `file_id` TEXT NOT NULL, `url` TEXT NOT NULL, `update_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `loop_name` TEXT NOT NULL, `start_point` INTEGER NOT NULL, `end_point` INTEGER NOT NULL, `file_id` TEXT NOT NULL, `audio_name` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `playback_speed` REAL NOT NULL, `pitch` REAL NOT NULL, `max_repetitions` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `repetitions` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_item` (`id` INTEGER NOT NULL, `playlist_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `file_id` TEXT NOT NULL, `folder_id` TEXT NOT NULL, `bookmark_id` TEXT NOT NULL, `is_video` INTEGER NOT NULL, `idx` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stores the identity hash. INSERT OR REPLACE on the fixed id 42 keeps
        // it to a single row, and Room rejects the file on open if the stored value differs from
        // the hash given to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f244c0b4ce4f64d9e0e55cba3a02b2d2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped; room_master_table stays. Each registered
        // callback then receives onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `cover_data`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        db.execSQL("DROP TABLE IF EXISTS `playlist`");
        db.execSQL("DROP TABLE IF EXISTS `playlist_item`");
        // mCallbacks is null when no callback was registered. The size is read once before the
        // loop starts.
        if (LoopPlayerDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LoopPlayerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LoopPlayerDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Hands the new database to each registered callback's onCreate; nothing happens when no
        // callbacks exist.
        if (LoopPlayerDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LoopPlayerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LoopPlayerDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned first because internalInitInvalidationTracker and the callbacks
        // that follow may reach the open database through this instance.
        LoopPlayerDatabase_Impl.this.mDatabase = db;
        LoopPlayerDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (LoopPlayerDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LoopPlayerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LoopPlayerDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops FTS content-sync triggers before migration statements run, so that altered tables
        // are not tied to them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected description of cover_data. Each Column gives the name, declared type, notNull
        // flag, primary key position, default value and origin, and the map capacity equals the
        // column count.
        final HashMap<String, TableInfo.Column> _columnsCoverData = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument marks primary key position: 1 for id, 0 for every other column.
        _columnsCoverData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverData.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverData.put("update_timestamp", new TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets describe a table declared with neither.
        final HashSet _foreignKeysCoverData = new HashSet(0);
        final HashSet _indicesCoverData = new HashSet(0);
        final TableInfo _infoCoverData = new TableInfo("cover_data", _columnsCoverData, _foreignKeysCoverData, _indicesCoverData);
        // TableInfo.read inspects the live table, and equals compares it with the expected
        // description. The first table that differs ends validation with a message naming the
        // table, its entity class, and both descriptions.
        final TableInfo _existingCoverData = TableInfo.read(db, "cover_data");
        if (!_infoCoverData.equals(_existingCoverData)) {
          return new RoomOpenHelper.ValidationResult(false, "cover_data(com.ixvabex.loopplayerii.settings.CoverData).\n"
                  + " Expected:\n" + _infoCoverData + "\n"
                  + " Found:\n" + _existingCoverData);
        }
        // bookmark has ten columns. playback_speed and pitch are REAL, while favorite is stored as
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(10);
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("loop_name", new TableInfo.Column("loop_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("start_point", new TableInfo.Column("start_point", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("end_point", new TableInfo.Column("end_point", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("audio_name", new TableInfo.Column("audio_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("playback_speed", new TableInfo.Column("playback_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("pitch", new TableInfo.Column("pitch", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("max_repetitions", new TableInfo.Column("max_repetitions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysBookmark = new HashSet(0);
        final HashSet _indicesBookmark = new HashSet(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(db, "bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(com.ixvabex.loopplayerii.settings.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaylist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("repetitions", new TableInfo.Column("repetitions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("shuffle", new TableInfo.Column("shuffle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysPlaylist = new HashSet(0);
        final HashSet _indicesPlaylist = new HashSet(0);
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist(com.ixvabex.loopplayerii.settings.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        // playlist_id and bookmark_id are plain columns, and the empty foreign key set below means
        // no constraint ties them to playlist or bookmark rows.
        final HashMap<String, TableInfo.Column> _columnsPlaylistItem = new HashMap<String, TableInfo.Column>(8);
        _columnsPlaylistItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("folder_id", new TableInfo.Column("folder_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("bookmark_id", new TableInfo.Column("bookmark_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("idx", new TableInfo.Column("idx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysPlaylistItem = new HashSet(0);
        final HashSet _indicesPlaylistItem = new HashSet(0);
        final TableInfo _infoPlaylistItem = new TableInfo("playlist_item", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem);
        final TableInfo _existingPlaylistItem = TableInfo.read(db, "playlist_item");
        if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist_item(com.ixvabex.loopplayerii.settings.PlaylistItem).\n"
                  + " Expected:\n" + _infoPlaylistItem + "\n"
                  + " Found:\n" + _existingPlaylistItem);
        }
        // Reached only when all four tables match, so there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f244c0b4ce4f64d9e0e55cba3a02b2d2", "3feab60e55c0f5ccf9700be03187ef7e");
    // The two final falses (useNoBackupDirectory, allowDataLossOnRecovery) are passed with the
    // configured name and context.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
    // The factory from the configuration picks the SQLite implementation, while the lifecycle
    // still runs through _openCallback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * With no shadow tables and no views, only the four named tables are watched. A table left off
   * this list would not notify its observers when it changes.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cover_data","bookmark","playlist","playlist_item");
  }

  /**
   * Deletes every row but keeps the tables and room_master_table. assertNotMainThread rejects
   * calls made on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together. If one throws, endTransaction in finally runs without
      // setTransactionSuccessful and rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cover_data`");
      _db.execSQL("DELETE FROM `bookmark`");
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `playlist_item`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file,
      // and its cursor is closed at once. VACUUM then reclaims space, but only when no outer
      // transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Each DAO maps to an empty list, so none of them needs a type converter supplied to the
   * database builder.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
    _typeConvertersMap.put(CoverDataDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlaylistItemDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returned empty because no AutoMigrationSpec class has to be provided for the auto-migration
   * listed below.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Ignores the spec map and returns a new list holding one fresh LoopPlayerAutoMigration on every
   * call.
   */
  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    _autoMigrations.add(new LoopPlayerAutoMigration());
    return _autoMigrations;
  }

  /**
   * Double-checked lazy initialisation. The unsynchronized read returns an existing DAO without
   * locking. Otherwise the lock on this database plus a second null check lets racing threads
   * build only one instance. The other three getters follow the same pattern.
   */
  @Override
  public CoverDataDao getCoverDataDao() {
    if (_coverDataDao != null) {
      return _coverDataDao;
    } else {
      synchronized(this) {
        if(_coverDataDao == null) {
          _coverDataDao = new CoverDataDao_Impl(this);
        }
        return _coverDataDao;
      }
    }
  }

  @Override
  public PlaylistDao getPlaylistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDaoImpl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public PlaylistItemDao getPlaylistItemDao() {
    if (_playlistItemDao != null) {
      return _playlistItemDao;
    } else {
      synchronized(this) {
        if(_playlistItemDao == null) {
          _playlistItemDao = new PlaylistItemDao_Impl(this);
        }
        return _playlistItemDao;
      }
    }
  }
}
