package app.data.dao;

import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;

import app.base.lib.loader.AsyncListLoader;

import java.util.List;

/**
 * Keeps the TurntableDBHelper it was built with and loads a List<String> asynchronously.
 */
public class TurntableNameLoader extends AsyncListLoader<List<String>> {
    public final TurntableDBHelper helper;


    public TurntableNameLoader(final TurntableDBHelper helper) {
        this.helper = helper;
    }
}
