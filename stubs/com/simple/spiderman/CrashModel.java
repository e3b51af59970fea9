// Stand-in for SpiderMan (CrashModel): the parcelable record of a crash and of the device it
// happened on; its CREATORs are the app's crash.parcel creators.
package com.simple.spiderman;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import crash.parcel.CrashDeviceCreator;
import crash.parcel.CrashModelCreator;

public class CrashModel implements Parcelable {
    public static final Creator<CrashModel> CREATOR = new CrashModelCreator();

    public String exceptionMsg;
    public String className;
    public String fileName;
    public String methodName;
    public int lineNumber;
    public String exceptionType;
    public String fullException;
    public long time;
    public Device device = new Device();

    public CrashModel() {
    }

    public CrashModel(Parcel in) {
        exceptionMsg = in.readString();
        className = in.readString();
        fileName = in.readString();
        methodName = in.readString();
        lineNumber = in.readInt();
        exceptionType = in.readString();
        fullException = in.readString();
        time = in.readLong();
        device = in.readParcelable(Device.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exceptionMsg);
        dest.writeString(className);
        dest.writeString(fileName);
        dest.writeString(methodName);
        dest.writeInt(lineNumber);
        dest.writeString(exceptionType);
        dest.writeString(fullException);
        dest.writeLong(time);
        dest.writeParcelable(device, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Device implements Parcelable {
        public static final Creator<Device> CREATOR = new CrashDeviceCreator();

        public String model = Build.MODEL;
        public String brand = Build.BRAND;
        public String version = String.valueOf(Build.VERSION.SDK_INT);

        public Device() {
        }

        public Device(Parcel in) {
            model = in.readString();
            brand = in.readString();
            version = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(model);
            dest.writeString(brand);
            dest.writeString(version);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
