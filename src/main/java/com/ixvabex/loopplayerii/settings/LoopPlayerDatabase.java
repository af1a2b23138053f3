/*
 * Room database declaration with four abstract DAO accessors; LoopPlayerDatabase_Impl implements
 * each one, creating a single shared instance on first request.
 */
package com.ixvabex.loopplayerii.settings;

import unnamed.BookmarkDao;
import unnamed.CoverDataDao;
import unnamed.PlaylistDao;
import unnamed.PlaylistItemDao;
import androidx.room.RoomDatabase;

public abstract class LoopPlayerDatabase extends RoomDatabase {

    public abstract CoverDataDao getCoverDataDao();

    public abstract PlaylistDao getPlaylistDao();

    public abstract PlaylistItemDao getPlaylistItemDao();

    public abstract BookmarkDao getBookmarkDao();

}
