package com.velrilia.ticketing.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local ticket database: the tickets as JSON ({@link TicketTable}) and the sequence number of the
 * last sync ({@link TicketSequenceTable}).
 */
public class TicketDbHelper extends SQLiteOpenHelper {
    /**
     * A new name opens a separate, empty database file; the old file is left in place.
     */
    private static final String DATABASE_NAME = "tickets.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on the next open, which drops both tables.
     */
    private static final int DATABASE_VERSION = 1;

    public TicketDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each ticket is one JSON text row keyed by its id; both columns are NOT NULL, so a row
        // without JSON is rejected.
        db.execSQL("CREATE TABLE " + TicketTable.TABLE_NAME + " (\n"
                + "  id INTEGER NOT NULL PRIMARY KEY,\n"
                + "  jsonticket TEXT NOT NULL\n"
                + ")");
        db.execSQL("CREATE TABLE " + TicketSequenceTable.TABLE_NAME + " (\n"
                + "  id INTEGER NOT NULL PRIMARY KEY,\n"
                + "  sequence INTEGER NOT NULL\n"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A cache of the server's tickets: start again and sync from sequence 0
        db.execSQL("DROP TABLE IF EXISTS " + TicketTable.TABLE_NAME);
        // Both tables are dropped together, so a stored sequence never outlives the tickets it was
        // synced with.
        db.execSQL("DROP TABLE IF EXISTS " + TicketSequenceTable.TABLE_NAME);
        onCreate(db);
    }
}
