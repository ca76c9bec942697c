package com.velrilia.ticketing.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local product database: the products as JSON ({@link ProductTable}) and the sequence number of the
 * last sync ({@link ProductSequenceTable}).
 */
public class ProductDbHelper extends SQLiteOpenHelper {
    /**
     * A new name opens a separate, empty database file; the old file is left in place.
     */
    private static final String DATABASE_NAME = "products.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on the next open, which drops both tables.
     */
    private static final int DATABASE_VERSION = 1;

    public ProductDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each product is one JSON text row keyed by its id; both columns are NOT NULL, so a row
        // without JSON is rejected.
        db.execSQL("CREATE TABLE " + ProductTable.TABLE_NAME + " (\n"
                + "  id INTEGER NOT NULL PRIMARY KEY,\n"
                + "  jsonproduct TEXT NOT NULL\n"
                + ")");
        db.execSQL("CREATE TABLE " + ProductSequenceTable.TABLE_NAME + " (\n"
                + "  id INTEGER NOT NULL PRIMARY KEY,\n"
                + "  sequence INTEGER NOT NULL\n"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A cache of the server's product catalogue: start again and sync from sequence 0
        db.execSQL("DROP TABLE IF EXISTS " + ProductTable.TABLE_NAME);
        // Both tables are dropped together, so a stored sequence never outlives the products it
        // was synced with.
        db.execSQL("DROP TABLE IF EXISTS " + ProductSequenceTable.TABLE_NAME);
        onCreate(db);
    }
}
