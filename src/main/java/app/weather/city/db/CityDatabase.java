/*
 * Opens the SQLite file of the city table at schema version 1 and creates the table on first open;
 * CityDao reads and writes the rows through this helper.
 */
package app.weather.city.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the user's cities.
 */
public class CityDatabase extends SQLiteOpenHelper {
    public static final String NAME = "weather_cities.db";
    public static final String TABLE = "city";

    public final CityDao cityDao = new CityDao(this);

    public CityDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    public CityDao cityDao() {
        return cityDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // cityId being the primary key is what lets CityDao's CONFLICT_REPLACE insert overwrite an
        // existing city.
        db.execSQL("CREATE TABLE " + TABLE + " (cityId INTEGER PRIMARY KEY NOT NULL, sort INTEGER NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
