/*
 * Parcelable record of a process entry holding a package name, icon, label, memory size, a
 * capacity value and two flags. Every setter except setCheck returns this so that calls can be
 * chained. The icon crosses a Parcel as a Bitmap, and ImageUtils converts it in both directions.
 */
package com.norlebex.lib_util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class ProcessBean implements Parcelable {
    private String packageName;     //包名
    private Drawable icon;     //图标
    private String name;                 //名称
    private long memSize;                 //内存大小
    /**
     * capacity has no default beyond 0 and is written to the Parcel, but toString leaves it out.
     */
    private float capacity;
    private boolean isSystem = false;         //是否为系统进程 , 默认为false, 即用户进程
    private boolean isCheck  = true;         //是否被选中     , 默认为true,  即被选中状态

    public ProcessBean() {
    }

    public float getCapacity() {
        return capacity;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getMemSize() {
        return memSize;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public ProcessBean setCapacity(float capacity) {
        this.capacity = capacity;
        return this;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public ProcessBean setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public ProcessBean setMemSize(long memSize) {
        this.memSize = memSize;
        return this;
    }

    public ProcessBean setName(String name) {
        this.name = name;
        return this;
    }

    public ProcessBean setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ProcessBean setSystem(boolean isSystem) {
        this.isSystem = isSystem;
        return this;
    }

    @Override
    public String toString() {
        return "ProcessBean{" +
                "packageName='" + packageName + '\'' +
                ", icon=" + icon +
                ", name='" + name + '\'' +
                ", memSize=" + memSize +
                ", isSystem=" + isSystem +
                ", isCheck=" + isCheck +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parceled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order packageName, icon, name, memSize, capacity, isSystem,
        // isCheck, and the Parcel constructor must read them back in exactly this order.
        dest.writeString(this.packageName);
        // 图标以Bitmap形式写入
        dest.writeParcelable(ImageUtils.drawableToBitmap(this.icon), flags);
        dest.writeString(this.name);
        dest.writeLong(this.memSize);
        dest.writeFloat(this.capacity);
        // Each boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(isSystem ? (byte) 1 : (byte) 0);
        dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcel reads are positional, so any change to the write order must be mirrored here or
     * values land in the wrong fields.
     */
    protected ProcessBean(Parcel in) {
        this.packageName = in.readString();
        // The Bitmap class loader lets readParcelable rebuild the stored Bitmap, which ImageUtils
        // then turns back into a Drawable.
        this.icon = ImageUtils.bitmapToDrawable((Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
        this.name = in.readString();
        this.memSize = in.readLong();
        this.capacity = in.readFloat();
        this.isSystem = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<ProcessBean> CREATOR = new Creator<ProcessBean>() {
        @Override
        public ProcessBean createFromParcel(Parcel source) {
            return new ProcessBean(source);
        }

        @Override
        public ProcessBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ProcessBean[size];
        }
    };
}
