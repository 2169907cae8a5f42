/*
 * Keeps the bundled city list in an on-device SQLite database and reads it back as City objects.
 * copyDBFile must run before either query, because query opens the file read-only and that open
 * fails when the file does not exist. Each query opens and closes its own connection, so no
 * database handle is held between calls.
 */
package com.eltalin.baidushenghuo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltalin.baidushenghuo.bean.City;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据库. The city list ships as the asset "china_cities.txt", one city a line:
 * "name,pinyin,lat,lng" (name without "市"). copyDBFile builds the SQLite table "city" from it
 * once; the queries return cities in pinyin order.
 */
public class DBManager {
    private static final String ASSETS_NAME = "china_cities.txt";
    private static final String DB_NAME = "china_cities.db";
    private static final String TABLE_NAME = "city";

    private Context mContext;

    public DBManager(Context context) {
        mContext = context;
    }

    /**
     * Builds the city database from the asset, unless it exists already.
     */
    public void copyDBFile() {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        // The existence of the file is the only check, so a database file left by an earlier run
        // is reused as it is.
        if (dbFile.exists()) {
            return;
        }
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // One transaction around the whole load commits all rows at once, and on a read error the
        // table and the rows it already holds are rolled back together.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (name TEXT, pinyin TEXT, lat TEXT, lng TEXT)");
            BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(ASSETS_NAME), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                // Lines that do not split into exactly four fields are skipped; split also drops
                // trailing empty fields, so "a,b,c," gives three fields and is skipped.
                if (fields.length == 4) {
                    db.execSQL("INSERT INTO " + TABLE_NAME + " VALUES (?,?,?,?)", fields);
                }
            }
            reader.close();
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public List<City> getAllCities() {
        return query(null, null);
    }

    /**
     * Cities whose name or pinyin contains keyword.
     */
    public List<City> searchCity(String keyword) {
        // The keyword is wrapped in % to match a substring; an empty keyword therefore matches
        // every city, and SQLite LIKE ignores ASCII case in pinyin.
        String like = "%" + keyword + "%";
        return query("name LIKE ? OR pinyin LIKE ?", new String[]{like, like});
    }

    private List<City> query(String selection, String[] args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Columns are read back by position, so this array order must match the getString indexes
        // below; sorting by pinyin gives the alphabetical list.
        Cursor cursor = db.query(TABLE_NAME, new String[]{"name", "lat", "lng", "pinyin"}, selection, args, null, null, "pinyin");
        List<City> result = new ArrayList<City>();
        while (cursor.moveToNext()) {
            City city = new City();
            city.setName(cursor.getString(0));
            city.setLat(cursor.getString(1));
            city.setLng(cursor.getString(2));
            city.setPinyin(cursor.getString(3));
            result.add(city);
        }
        cursor.close();
        db.close();
        return result;
    }
}
