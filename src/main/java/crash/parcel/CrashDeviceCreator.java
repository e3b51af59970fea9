package crash.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.simple.spiderman.CrashModel;

public final class CrashDeviceCreator implements Parcelable.Creator<CrashModel.Device> {
    @Override // android.os.Parcelable.Creator
    public CrashModel.Device createFromParcel(Parcel in) {
        return new CrashModel.Device(in);
    }

    @Override // android.os.Parcelable.Creator
    public CrashModel.Device[] newArray(int size) {
        return new CrashModel.Device[size];
    }
}
