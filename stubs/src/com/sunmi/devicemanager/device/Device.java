// Stand-in for the Sunmi Device Manager's Device: a parcelable peripheral with a uuid, a numeric type and string attributes.
package com.sunmi.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Device implements Parcelable {
    public String uuid;
    public int type;
    private final HashMap<String, String> attrs = new HashMap<>();

    public Device() {
    }

    protected Device(Parcel in) {
        uuid = in.readString();
        type = in.readInt();
        in.readMap(attrs, String.class.getClassLoader());
    }

    /**
     * A device not yet known to the service must at least name its type.
     */
    public boolean checkType() {
        return type > 0;
    }

    public String getAttr(String key) {
        return attrs.get(key);
    }

    public void putAttr(String key, String value) {
        attrs.put(key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(type);
        dest.writeMap(attrs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
