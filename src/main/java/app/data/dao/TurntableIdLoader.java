package app.data.dao;

import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the TurntableDBHelper it was built with and loads a List<String> asynchronously.
 */
public class TurntableIdLoader extends TypeToken<List<String>> {
    public final TurntableDBHelper helper;


    public TurntableIdLoader(final TurntableDBHelper helper) {
        this.helper = helper;
    }
}
