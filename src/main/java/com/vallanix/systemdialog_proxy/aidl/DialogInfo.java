/*
 * Carries a dialog or toast request across the binder: texts, image path, display options as int
 * codes, toast settings and audio settings. Callers fill it through setters and pass it to
 * DialogManager. writeToParcel and the Parcel constructor serialize the fields in one fixed order,
 * and CREATOR rebuilds instances on the receiving side. No setter checks its value.
 */
package com.vallanix.systemdialog_proxy.aidl;

import android.media.AudioManager;
import android.os.Parcel;
import android.os.Parcelable;

public class DialogInfo implements Parcelable {
    private static final long serialVersionUID = 1L;

    public static final int MUSTSHOW = 5;
    public static final int DEFAULTSHOW = 4;

    //dialog
    public static final int VIEWSTYLE_DEFAULT = 1;
    public static final int VIEWSTYLE_WAINING = 2;
    public static final int VIEWSTYLE_MESSAGE = 3;

    //dialog
    public static final int LEFT_NORMAL_DIALOG = 1;
    /**
     * The style, position and colour groups each reuse 1 and 2, so a code has meaning only in the
     * field it is set on.
     */
    public static final int CENTER_NORMAL_DIALOG = 2;


    //dialogColor
    public static final int WHITE_DIALOG = 1;
    public static final int DARK_DIALOG = 2;


    /**
     * Strings start empty, but a setter or an incoming parcel can make them null, since
     * writeString and readString carry null through.
     */
    private String title = "";
    private String content = "";
    private String okText = "";
    private String cancelText = "";
    private String imagePath = "";

    private int showLevel = DEFAULTSHOW;//显示等级
    private int viewStyle = VIEWSTYLE_DEFAULT;//viewLayout
    private int dialogPosition = LEFT_NORMAL_DIALOG;
    private int whiteOrDark = WHITE_DIALOG;

    /**
     * Default toast duration sent to the service; its unit is not fixed here.
     */
    private int toastTime = 5000;
    //Toast 是否需要监听事件 true需要 false 不需要
    private boolean toastOnClick = false;
    /**
     * 默认VolumeType为媒体
     */
    private int volumeType = AudioManager.STREAM_MUSIC;
    /**
     * volumeValue 0 and isMute false are parcelled with every request, including dialogs that use
     * no audio.
     */
    private int volumeValue = 0;
    private boolean isMute = false;

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    public int getViewStylel() {
        return this.viewStyle;
    }

    /**
     * Only stored and parcelled; whether DialogManager forwards toast clicks depends on the
     * listener argument, not on this flag.
     */
    public void setToastOnClick(boolean toastOnClick) {
        this.toastOnClick = toastOnClick;
    }

    public boolean getToastOnClick() {
        return toastOnClick;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public int getShowLevel() {
        return this.showLevel;
    }

    public int getDialogPosition() {
        return dialogPosition;
    }

    public void setDialogPosition(int dialogPosition) {
        this.dialogPosition = dialogPosition;
    }

    public int getWhiteOrDark() {
        return whiteOrDark;
    }

    public void setWhiteOrDark(int whiteOrDark) {
        this.whiteOrDark = whiteOrDark;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The first and second button texts are stored in okText and cancelText.
     */
    public void setFirstText(String okText) {
        this.okText = okText;
    }

    public String getFirstText() {
        return okText;
    }

    public void setSecondText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getSecondText() {
        return cancelText;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setToastTime(int toastTime) {
        this.toastTime = toastTime;
    }

    public int getToastTime() {
        return toastTime;
    }

    public void setVolumeType(int volumeType) {
        this.volumeType = volumeType;
    }

    public int getVolumeType() {
        return volumeType;
    }

    public void setVolumeValue(int volumeValue) {
        this.volumeValue = volumeValue;
    }

    public int getVolumeValue() {
        return this.volumeValue;
    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isMute() {
        return isMute;
    }

    public static final Creator<DialogInfo> CREATOR = new Creator<DialogInfo>() {
        @Override
        public DialogInfo createFromParcel(Parcel source) {
            // A null parcel yields null instead of an exception.
            if (source == null)
                return null;
            return new DialogInfo(source);

        }

        @Override
        public DialogInfo[] newArray(int size) {
            return new DialogInfo[size];
        }
    };


    public DialogInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, toastTime, showLevel, a byte,
     * five ints, then a byte. Swapping two reads shifts fields; with defaults, reading showLevel
     * before toastTime would give showLevel 5000 and toastTime 4.
     */
    protected DialogInfo(Parcel in) {

        title = in.readString();
        content = in.readString();
        okText = in.readString();
        cancelText = in.readString();
        imagePath = in.readString();
        toastTime = in.readInt();
        showLevel = in.readInt();
        // Booleans travel as one byte written as 1 or 0, and any nonzero byte reads as true.
        toastOnClick = in.readByte() != 0;
        viewStyle = in.readInt();
        dialogPosition = in.readInt();
        whiteOrDark = in.readInt();
        volumeType = in.readInt();
        volumeValue = in.readInt();
        isMute = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(okText);
        dest.writeString(cancelText);
        dest.writeString(imagePath);
        dest.writeInt(toastTime);
        dest.writeInt(showLevel);
        dest.writeByte((byte) (toastOnClick ? 1 : 0));
        dest.writeInt(viewStyle);
        dest.writeInt(dialogPosition);
        dest.writeInt(whiteOrDark);
        dest.writeInt(volumeType);
        dest.writeInt(volumeValue);
        dest.writeByte((byte) (isMute ? 1 : 0));
    }
}
