package app.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;

/**
 * Parcelable creator for TurntableDBHelper.Model. It rebuilds each model through the Model(Parcel)
 * constructor and sizes typed arrays for newArray.
 */
public class TurntableModelCreator implements Parcelable.Creator<TurntableDBHelper.Model> {
    @Override
    public TurntableDBHelper.Model createFromParcel(Parcel source) {
        return new TurntableDBHelper.Model(source);
    }

    @Override
    public TurntableDBHelper.Model[] newArray(int size) {
        return new TurntableDBHelper.Model[size];
    }
}
