/*
 * Holds one picked picture or video: its paths, pixel size, byte size, cached file name, face
 * shape, face detection answer and image-to-video sample fields. It is passed between screens as a
 * Parcelable. The detection answer crosses the parcel as a JSON string made with Gson, so it
 * arrives as a new object built from that JSON. getSmartPath turns whichever path is set into a
 * URI string.
 */
package com.luck.picture.lib.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brimelor.base.tc.DetectResponse;
import com.google.gson.Gson;

import java.io.File;

/**
 * A picked picture or video as this app's fork of the picture selector keeps it (it takes the place of the library's
 * own LocalMedia): where it is ({@link #getSmartPath()}), the cached copy the app works on, and what face detection
 * found in it.
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String realPath;
    private String fileName;
    private int width;
    private int height;
    private long size;
    private String cacheFileName;
    /**
     * Starts at -1 until a shape is set.
     */
    private int faceShape = -1;
    private DetectResponse detectResponse;
    private String i2VSampleOriginUrl;
    private String i2VSampleId;

    public LocalMedia() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A new field has to go in at the
     * same place in both.
     */
    protected LocalMedia(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        fileName = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        cacheFileName = in.readString();
        faceShape = in.readInt();
        String detect = in.readString();
        // A null written for a missing detection is read back as null rather than parsed.
        detectResponse = detect == null ? null : new Gson().fromJson(detect, DetectResponse.class);
        i2VSampleOriginUrl = in.readString();
        i2VSampleId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(fileName);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(cacheFileName);
        dest.writeInt(faceShape);
        // DetectResponse goes through the parcel as Gson JSON. Null stays null so the reader can
        // tell there was no detection.
        dest.writeString(detectResponse == null ? null : new Gson().toJson(detectResponse));
        dest.writeString(i2VSampleOriginUrl);
        dest.writeString(i2VSampleId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild instances from a parcel and make typed arrays for parcelled
     * arrays.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    /** The address to open the media by through the content resolver: the picker's address, a plain file path as a file address. */
    public String getSmartPath() {
        // A null or empty path falls back to realPath.
        String where = TextUtils.isEmpty(path) ? realPath : path;
        return where == null || where.contains("://") ? where : Uri.fromFile(new File(where)).toString();
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getRealPath() { return realPath; }
    public void setRealPath(String realPath) { this.realPath = realPath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getCacheFileName() { return cacheFileName; }
    public void setCacheFileName(String cacheFileName) { this.cacheFileName = cacheFileName; }
    public int getFaceShape() { return faceShape; }
    public void setFaceShape(int faceShape) { this.faceShape = faceShape; }
    public DetectResponse getDetectResponse() { return detectResponse; }
    public void setDetectResponse(DetectResponse detectResponse) { this.detectResponse = detectResponse; }
    public String getI2VSampleOriginUrl() { return i2VSampleOriginUrl; }
    public void setI2VSampleOriginUrl(String url) { this.i2VSampleOriginUrl = url; }
    public String getI2VSampleId() { return i2VSampleId; }
    public void setI2VSampleId(String id) { this.i2VSampleId = id; }
}
