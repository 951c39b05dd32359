/*
 * Stores and reads CityEntity rows in the city table of CityDatabase, one row per city id. Writes
 * go through the writable database and reads through the readable one; getAll returns the rows in
 * the list order kept in the sort column.
 */
package app.weather.city.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.weather.city.db.entity.CityEntity;

/**
 * Reads and writes the rows of the city table.
 */
public class CityDao {
    public final CityDatabase database;

    public CityDao(CityDatabase database) {
        this.database = database;
    }

    /**
     * Inserts the row, or replaces the row with the same city id.
     */
    public void insert(CityEntity entity) {
        ContentValues values = new ContentValues();
        values.put("cityId", entity.cityId);
        values.put("sort", entity.sort);
        values.put("json", entity.json);
        // CONFLICT_REPLACE makes this an upsert: a row with the same cityId (the primary key) is
        // replaced, so saving a city again updates its sort and json instead of failing.
        database.getWritableDatabase().insertWithOnConflict(CityDatabase.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(int cityId) {
        database.getWritableDatabase().delete(CityDatabase.TABLE, "cityId = ?", new String[]{String.valueOf(cityId)});
    }

    public int count() {
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + CityDatabase.TABLE, null)) {
            // An empty cursor gives 0 instead of throwing.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Every row, by sort and then id.
     */
    public ArrayList<CityEntity> getAll() {
        ArrayList<CityEntity> rows = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(CityDatabase.TABLE,
                new String[]{"cityId", "sort", "json"}, null, null, null, null, "sort, cityId")) {
            while (cursor.moveToNext()) {
                rows.add(new CityEntity(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
            }
        }
        return rows;
    }
}
