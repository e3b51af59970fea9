/*
 * Stores turntable questions in the SQLite table db_turntable, one row per question, with its
 * option list saved as a JSON string through Gson. Every method uses the shared database from
 * DbHelper.getDatabase() and is synchronized on the helper instance. createTable must have run
 * before any insert, query, update or delete. Model is the row type passed in and out, and it is
 * also Parcelable.
 */
package com.ralrobex.lib_common.db.DBHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.data.dao.TurntableIdLoader;
import app.data.dao.TurntableNameLoader;
import app.data.dao.TurntableModelCreator;
import app.db.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TurntableDBHelper {
    public static final String ID_COLUMN = "id";
    public static final String QUESTION_COLUMN = "question";
    public static final String OPTION_COLUMN = "option";
    /**
     * The query methods read columns by position (0 id, 1 question, 2 option), so this order must
     * stay in step with those reads.
     */
    public final String[] COLUMNS = new String[]{
            ID_COLUMN,
            QUESTION_COLUMN,
            OPTION_COLUMN,
    };

    public static final String TABLE_NAME = "db_turntable";

    public static void createTable(SQLiteDatabase database) {
        // The AUTOINCREMENT id lets insert leave the id out and have SQLite assign the next one.
        String createTableSQL = "CREATE TABLE IF NOT EXISTS db_turntable ("
                + "id INTEGER PRIMARY KEY ASC AUTOINCREMENT,"
                + "question VARCHAR,"
                + "option VARCHAR"
                + ")";
        database.execSQL(createTableSQL);
    }

    public synchronized boolean insert(Model model) {
        Gson gsonFactory = new Gson();

        ContentValues contentValues = new ContentValues();
        contentValues.put(QUESTION_COLUMN, model.question);
        // Null options are stored as an empty string. query() reads that back as null, while
        // query(int) reads it back as an empty list.
        contentValues.put(OPTION_COLUMN, model.options == null ? "" : gsonFactory.toJson(model.options));


        // replace runs INSERT OR REPLACE and returns the new row id, or -1 on error, so a result
        // above 0 means the row was written.
        long l = DbHelper.getDatabase().replace(TABLE_NAME, null, contentValues);
        return l > 0;
    }

    public synchronized List<Model> query() {
        List<Model> mData = new ArrayList<>();

        // With no selection and no ordering, this returns every row. The distinct flag changes
        // nothing because each row has a unique id.
        Cursor query = DbHelper.getDatabase().query(
                true,
                TABLE_NAME,
                COLUMNS,
                null,
                null,
                null,
                null,
                null,
                null
        );
        Gson gsonFactory = new Gson();

        while (query.moveToNext()) {
            String option = query.getString(2);
            Model model = new Model(
                    query.getInt(0),
                    query.getString(1),
                    TextUtils.isEmpty(option) ? null : gsonFactory.<List<String>>fromJson(option, new TurntableIdLoader(this).getType())
            );
            mData.add(model);
        }
        query.close();

        return mData;
    }

    public synchronized Model query(int id) {

        // If no row matches, the caller gets this default Model: id -1, an empty question and two
        // empty options. Callers can check for id == -1 to detect that.
        Model model = new Model();
        Cursor query = DbHelper.getDatabase().query(
                true,
                TABLE_NAME,
                COLUMNS,
                "id = ?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null,
                "1"
        );
        Gson gsonFactory = new Gson();

        while (query.moveToNext()) {
            String option = query.getString(2);
            model.id = query.getInt(0);
            model.question = query.getString(1);
            model.options = TextUtils.isEmpty(option) ? new ArrayList<>() : gsonFactory.<List<String>>fromJson(option, new TurntableNameLoader(this).getType());
        }
        query.close();

        return model;
    }

    public synchronized boolean update(Model model) {

        Gson gsonFactory = new Gson();

        ContentValues contentValues = new ContentValues();
        // Including the id makes replace overwrite the row with that id; if no such row exists, a
        // new row is inserted with it. The string value is stored as an integer because of the
        // column's integer affinity.
        contentValues.put(ID_COLUMN, String.valueOf(model.id));
        contentValues.put(QUESTION_COLUMN, model.question);
        contentValues.put(OPTION_COLUMN, model.options == null ? "" : gsonFactory.toJson(model.options));


        long l = DbHelper.getDatabase().replace(TABLE_NAME, null, contentValues);
        return l > 0;
    }

    public synchronized boolean delete(Model data) {
        // The id is written into the SQL text, for example id='5'; integer affinity lets the
        // quoted value match the stored number. The method returns true when at least one row was
        // removed.
        String whereClause = "id='" + data.id + "'";
        int delete = DbHelper.getDatabase().delete(TABLE_NAME, whereClause, null);
        return delete > 0;
    }


    public static class Model implements Parcelable {
        public int id = -1;
        public String question = "";
        /**
         * New models start with two empty options.
         */
        public List<String> options = new ArrayList<String>(Arrays.asList("", ""));

        public Model() {
        }

        public Model(int id, String question, List<String> options) {
            this.id = id;
            this.question = question;
            this.options = options;
        }

        @Override
        public String toString() {
            return "Model{" +
                    "id=" + id +
                    ", question='" + question + '\'' +
                    ", option=" + options +
                    '}';
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: int, string, then
         * string list.
         */
        public Model(Parcel in) {
            this.id = in.readInt();
            this.question = in.readString();
            this.options = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.question);
            dest.writeStringList(this.options);
        }

        public static final Parcelable.Creator<Model> CREATOR = new TurntableModelCreator();
    }

}
