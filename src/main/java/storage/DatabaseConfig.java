/*
 * Abstract hooks for creating and upgrading an SQLite database; subclasses must supply both steps.
 */
package storage;

import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseConfig {
    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db);
}
