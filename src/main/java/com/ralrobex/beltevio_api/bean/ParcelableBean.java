/*
 * Parcels a bean as one Gson JSON string and rebuilds it the same way, so nested fields such as
 * UserBean need no Parcelable of their own. Unparcelling looks up a public static CREATOR on the
 * class. This base declares none, so every subclass must declare a GsonCreator built with its own
 * class.
 */
package com.ralrobex.beltevio_api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ralrobex.lib_common.base.BaseBean;

import java.lang.reflect.Array;

/**
 * A bean passed in intents: it is parcelled as its own JSON.
 */
public abstract class ParcelableBean extends BaseBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static class GsonCreator<T> implements Parcelable.Creator<T> {
        private final Class<T> type;

        public GsonCreator(Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), type);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            // Array.newInstance gives an array of the real element type. A cast Object[] would
            // fail where a caller stores it as, for example, NoviceGuide[].
            return (T[]) Array.newInstance(type, size);
        }
    }
}
