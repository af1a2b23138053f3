package com.ixvabex.loopplayerii.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BookmarkDao;
import unnamed.BookmarkDao_Impl;
import unnamed.CoverDataDao;
import unnamed.CoverDataDao_Impl;
import unnamed.LoopPlayerAutoMigration;
import unnamed.PlaylistDao;
import unnamed.PlaylistDao_Impl;
import unnamed.PlaylistItemDao;
import unnamed.PlaylistItemDao_Impl;
import unnamed.e81;
import unnamed.h81;
import unnamed.oh1;
import unnamed.om;
import unnamed.qg1;
import unnamed.un;
import unnamed.w50;

public final class LoopPlayerDatabase_Impl extends LoopPlayerDatabase {
  public volatile CoverDataDao_Impl _coverDataDao;

  public volatile PlaylistDao_Impl _playlistDao;

  public volatile BookmarkDao_Impl _bookmarkDao;

  public volatile PlaylistItemDao_Impl _playlistItemDao;

  @Override
  public qg1 e(un configuration) {
    // Delegate that creates, drops and validates the schema (version 2)
    final h81 _openCallback = new h81(configuration, new h81.a(2) {
      @Override
      public void a(w50 db) {
        // Every column is NOT NULL, so inserts must supply a value for each field or the statement
        // is rejected.
        db.o("CREATE TABLE IF NOT EXISTS `cover_data` (`id` INTEGER NOT NULL, `file_id` TEXT NOT NULL, `url` TEXT NOT NULL, `update_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.o("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `loop_name` TEXT NOT NULL, `start_point` INTEGER NOT NULL, `end_point` INTEGER NOT NULL, `file_id` TEXT NOT NULL, `audio_name` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `playback_speed` REAL NOT NULL, `pitch` REAL NOT NULL, `max_repetitions` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.o("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `repetitions` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.o("CREATE TABLE IF NOT EXISTS `playlist_item` (`id` INTEGER NOT NULL, `playlist_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `file_id` TEXT NOT NULL, `folder_id` TEXT NOT NULL, `bookmark_id` TEXT NOT NULL, `is_video` INTEGER NOT NULL, `idx` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Row 42 holds the schema identity hash that is compared on every later open; INSERT OR
        // REPLACE keeps a single row even if creation reruns.
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f244c0b4ce4f64d9e0e55cba3a02b2d2')");
      }

      @Override
      public void b(w50 db) {
        db.o("DROP TABLE IF EXISTS `cover_data`");
        db.o("DROP TABLE IF EXISTS `bookmark`");
        db.o("DROP TABLE IF EXISTS `playlist`");
        db.o("DROP TABLE IF EXISTS `playlist_item`");
        // Each registered callback is only touched through getClass, so nothing beyond a null
        // dereference can happen here.
        if (LoopPlayerDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LoopPlayerDatabase_Impl.this.g.size(); _i < _size; _i++) {
            LoopPlayerDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(w50 db) {
        if (LoopPlayerDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LoopPlayerDatabase_Impl.this.g.size(); _i < _size; _i++) {
            LoopPlayerDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(w50 db) {
        LoopPlayerDatabase_Impl.this.a = db;
        LoopPlayerDatabase_Impl.this.l(db);
        if (LoopPlayerDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LoopPlayerDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((e81.b) LoopPlayerDatabase_Impl.this.g.get(_i)).a(db);
          }
        }
      }

      @Override
      public void f(w50 db) {
        om.a(db);
      }

      @Override
      public void e() {
      }

      @Override
      public h81.b g(w50 db) {
        final HashMap<String, oh1.a> _columnsCoverData = new HashMap<String, oh1.a>(4);
        // The first argument marks primary key position: 1 for id, 0 for every other column.
        _columnsCoverData.put("id", new oh1.a(1, 1, "id", "INTEGER", null, true));
        _columnsCoverData.put("file_id", new oh1.a(0, 1, "file_id", "TEXT", null, true));
        _columnsCoverData.put("url", new oh1.a(0, 1, "url", "TEXT", null, true));
        _columnsCoverData.put("update_timestamp", new oh1.a(0, 1, "update_timestamp", "INTEGER", null, true));
        // No foreign keys or indices are expected, so any present on disk make the comparison
        // unequal.
        final HashSet _foreignKeysCoverData = new HashSet(0);
        final HashSet _indicesCoverData = new HashSet(0);
        final oh1 _infoCoverData = new oh1("cover_data", _columnsCoverData, _foreignKeysCoverData, _indicesCoverData);
        final oh1 _existingCoverData = oh1.a(db, "cover_data");
        if (!_infoCoverData.equals(_existingCoverData)) {
          return new h81.b("cover_data(com.ixvabex.loopplayerii.settings.CoverData).\n"
                  + " Expected:\n" + _infoCoverData + "\n"
                  + " Found:\n" + _existingCoverData, false);
        }
        final HashMap<String, oh1.a> _columnsBookmark = new HashMap<String, oh1.a>(10);
        _columnsBookmark.put("id", new oh1.a(1, 1, "id", "INTEGER", null, true));
        _columnsBookmark.put("loop_name", new oh1.a(0, 1, "loop_name", "TEXT", null, true));
        _columnsBookmark.put("start_point", new oh1.a(0, 1, "start_point", "INTEGER", null, true));
        _columnsBookmark.put("end_point", new oh1.a(0, 1, "end_point", "INTEGER", null, true));
        _columnsBookmark.put("file_id", new oh1.a(0, 1, "file_id", "TEXT", null, true));
        _columnsBookmark.put("audio_name", new oh1.a(0, 1, "audio_name", "TEXT", null, true));
        _columnsBookmark.put("favorite", new oh1.a(0, 1, "favorite", "INTEGER", null, true));
        _columnsBookmark.put("playback_speed", new oh1.a(0, 1, "playback_speed", "REAL", null, true));
        _columnsBookmark.put("pitch", new oh1.a(0, 1, "pitch", "REAL", null, true));
        _columnsBookmark.put("max_repetitions", new oh1.a(0, 1, "max_repetitions", "INTEGER", null, true));
        final HashSet _foreignKeysBookmark = new HashSet(0);
        final HashSet _indicesBookmark = new HashSet(0);
        final oh1 _infoBookmark = new oh1("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final oh1 _existingBookmark = oh1.a(db, "bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new h81.b("bookmark(com.ixvabex.loopplayerii.settings.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark, false);
        }
        final HashMap<String, oh1.a> _columnsPlaylist = new HashMap<String, oh1.a>(4);
        _columnsPlaylist.put("id", new oh1.a(1, 1, "id", "INTEGER", null, true));
        _columnsPlaylist.put("name", new oh1.a(0, 1, "name", "TEXT", null, true));
        _columnsPlaylist.put("repetitions", new oh1.a(0, 1, "repetitions", "INTEGER", null, true));
        _columnsPlaylist.put("shuffle", new oh1.a(0, 1, "shuffle", "INTEGER", null, true));
        final HashSet _foreignKeysPlaylist = new HashSet(0);
        final HashSet _indicesPlaylist = new HashSet(0);
        final oh1 _infoPlaylist = new oh1("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final oh1 _existingPlaylist = oh1.a(db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return new h81.b("playlist(com.ixvabex.loopplayerii.settings.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist, false);
        }
        final HashMap<String, oh1.a> _columnsPlaylistItem = new HashMap<String, oh1.a>(8);
        _columnsPlaylistItem.put("id", new oh1.a(1, 1, "id", "INTEGER", null, true));
        _columnsPlaylistItem.put("playlist_id", new oh1.a(0, 1, "playlist_id", "INTEGER", null, true));
        _columnsPlaylistItem.put("name", new oh1.a(0, 1, "name", "TEXT", null, true));
        _columnsPlaylistItem.put("file_id", new oh1.a(0, 1, "file_id", "TEXT", null, true));
        _columnsPlaylistItem.put("folder_id", new oh1.a(0, 1, "folder_id", "TEXT", null, true));
        _columnsPlaylistItem.put("bookmark_id", new oh1.a(0, 1, "bookmark_id", "TEXT", null, true));
        _columnsPlaylistItem.put("is_video", new oh1.a(0, 1, "is_video", "INTEGER", null, true));
        _columnsPlaylistItem.put("idx", new oh1.a(0, 1, "idx", "INTEGER", null, true));
        final HashSet _foreignKeysPlaylistItem = new HashSet(0);
        final HashSet _indicesPlaylistItem = new HashSet(0);
        final oh1 _infoPlaylistItem = new oh1("playlist_item", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem);
        final oh1 _existingPlaylistItem = oh1.a(db, "playlist_item");
        if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
          return new h81.b("playlist_item(com.ixvabex.loopplayerii.settings.PlaylistItem).\n"
                  + " Expected:\n" + _infoPlaylistItem + "\n"
                  + " Found:\n" + _existingPlaylistItem, false);
        }
        // Reached only when all four tables match exactly.
        return new h81.b(null, true);
      }
    }, "f244c0b4ce4f64d9e0e55cba3a02b2d2", "3feab60e55c0f5ccf9700be03187ef7e");
    // The final false is passed through unchanged with the configured name and context.
    final qg1.b _sqliteConfig = new qg1.b(configuration.a, configuration.b, _openCallback, false);
    final qg1 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.c d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here must match the CREATE statements above for change tracking to
    // cover them.
    return new androidx.room.c(this, _shadowTablesMap, _viewTables, "cover_data","bookmark","playlist","playlist_item");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // All DAOs register empty converter lists, so no custom type conversion applies to any of
    // them.
    _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
    _typeConvertersMap.put(CoverDataDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlaylistItemDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> h() {
    // Returns an empty set: no auto-migration spec classes are declared.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List f(LinkedHashMap autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    // The single auto-migration is always added regardless of the specs passed in, which are
    // ignored.
    _autoMigrations.add(new LoopPlayerAutoMigration());
    return _autoMigrations;
  }

  @Override
  public CoverDataDao getCoverDataDao() {
    if (_coverDataDao != null) {
      return _coverDataDao;
    } else {
      // Re-checks under the lock because another thread may have created the DAO after the
      // unlocked read.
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
          _playlistDao = new PlaylistDao_Impl(this);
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
