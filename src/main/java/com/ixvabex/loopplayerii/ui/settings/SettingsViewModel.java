/*
 * Keeps the services the settings screen reads, a recreate event, and two text flows that map the
 * speed-up interval and the pause delay to strings. backupDatabase copies the Room database file
 * out after a WAL checkpoint. restoreDatabase stages the incoming bytes as a file, attaches it,
 * and refills four tables from it inside one transaction.
 */
package com.ixvabex.loopplayerii.ui.settings;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.BillingService;
import unnamed.Event;
import unnamed.DialogController;
import unnamed.NavigationController;
import unnamed.SettingsService;
import unnamed.ThemeManager;

/**
 * Holds the settings state that the fragment observes. The recreate event and the two label flows
 * are created once, at construction.
 */
public final class SettingsViewModel extends ViewModel {

    public final LoopPlayerDatabase database;
    public final BillingService billingService;
    public final ThemeManager themeManager;

    public final SettingsService settingsStore;
    public final DialogController dialogController;
    public final NavigationController navigation;

    /**
     * Carries one-shot Event values; the fragment's observer marks each one handled, so it acts
     * once per event even when the event is delivered again.
     */
    public final MutableLiveData<Event<Boolean>> recreateEvent;

    /**
     * Decimal text of speedUpInterval, for example 4 becomes "4"; the mapper runs only while this
     * LiveData is observed.
     */
    public final LiveData integerLabelFlow;

    /**
     * Decimal text of pauseDelayMs, mapped the same way as the interval.
     */
    public final LiveData secondIntegerLabelFlow;

    public SettingsViewModel(
            LoopPlayerDatabase loopPlayerDatabase,
            BillingService billingService,
            ThemeManager themeManager,
            SettingsService settingsStore,
            DialogController dialogController,
            NavigationController navigation
    ) {
        super();

        // These four arguments throw NullPointerException at once when null; settingsStore is
        // dereferenced further down, when the label flows are built.
        Intrinsics.checkNotNullParameter(loopPlayerDatabase, "loopPlayerDatabase");
        Intrinsics.checkNotNullParameter(billingService, "billingService");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");

        this.database = loopPlayerDatabase;
        this.billingService = billingService;
        this.themeManager = themeManager;
        this.settingsStore = settingsStore;
        this.dialogController = dialogController;
        this.navigation = navigation;

        this.recreateEvent = new MutableLiveData<>();

        IntegerToStringMapper mapper = IntegerToStringMapper.instance;
        this.integerLabelFlow = Transformations.map(settingsStore.speedUpInterval, mapper);

        SecondIntegerToStringMapper secondMapper = SecondIntegerToStringMapper.instance;
        this.secondIntegerLabelFlow = Transformations.map(settingsStore.pauseDelayMs, secondMapper);
    }

    /**
     * Writes the database file to output. The write-ahead log is checkpointed into the file first,
     * so the file is complete; the database stays open for Room's statements.
     */
    public final void backupDatabase(OutputStream output) throws IOException {
        // getWritableDatabase opens the database first if it is not open yet.
        SupportSQLiteDatabase db = this.database.getOpenHelper().getWritableDatabase();
        try (Cursor checkpoint = db.query("PRAGMA wal_checkpoint(FULL)")) {
            checkpoint.moveToFirst();
        }
        try (InputStream input = new FileInputStream(db.getPath())) {
            // Bytes are copied in 8192-byte chunks; output is written but not closed, so the
            // caller owns it and must close it.
            ByteStreamsKt.copyTo(input, output, 8192);
        }
    }

    /**
     * Replaces every table's rows with the rows of the backup read from input. The backup is
     * attached beside the open database, which stays open, so Room's statements and observers see
     * the restored rows.
     */
    public final void restoreDatabase(InputStream input) throws IOException {
        SupportSQLiteDatabase db = this.database.getOpenHelper().getWritableDatabase();
        // The backup is staged at the database path plus "-restore", for example app.db becomes
        // app.db-restore; an existing file at that path is overwritten.
        File file = new File(db.getPath() + "-restore");
        try (OutputStream output = new FileOutputStream(file)) {
            ByteStreamsKt.copyTo(input, output, 8192);
        }
        // The file path is bound as a parameter, and the attached schema is named backup for the
        // statements below.
        db.execSQL("ATTACH DATABASE ? AS backup", new Object[]{file.getPath()});
        try {
            // All four tables are emptied and refilled in one transaction, so a failed statement
            // rolls everything back and the current rows stay. SELECT * requires each backup table
            // to have the same columns, in the same order, as its main table.
            this.database.runInTransaction(() -> {
                for (String table : new String[]{"cover_data", "bookmark", "playlist", "playlist_item"}) {
                    db.execSQL("DELETE FROM main." + table);
                    db.execSQL("INSERT INTO main." + table + " SELECT * FROM backup." + table);
                }
            });
        } finally {
            // This runs whether the restore succeeded or not, after the transaction has ended, and
            // the staged file is deleted next; input is left open for the caller.
            db.execSQL("DETACH DATABASE backup");
            file.delete();
        }
    }
}
