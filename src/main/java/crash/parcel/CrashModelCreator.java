package crash.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.simple.spiderman.CrashModel;

public final class CrashModelCreator implements Parcelable.Creator<CrashModel> {
    @Override // android.os.Parcelable.Creator
    public CrashModel createFromParcel(Parcel in) {
        return new CrashModel(in);
    }

    @Override // android.os.Parcelable.Creator
    public CrashModel[] newArray(int size) {
        return new CrashModel[size];
    }
}
