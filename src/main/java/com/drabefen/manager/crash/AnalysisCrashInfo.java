/*
 * Holds the fields of one crash report for the analysis server as plain strings, each with a
 * getter and a setter: the app key and version, the device id, the time, where and in which file
 * the crash happened, its description and a download URL. Nothing is checked or converted, so each
 * field is null until set and its format is up to the caller.
 */
package com.drabefen.manager.crash;

/**
 * One crash as the analysis server is told of it.
 */
public class AnalysisCrashInfo {

    private String appKey;
    private String version;
    private String deviceId;
    /**
     * The time is a string rather than a number, so the caller chooses its format.
     */
    private String time;
    private String crashAddress;
    private String crashFile;
    private String crashDesc;
    private String downloadURL;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCrashAddress() {
        return crashAddress;
    }

    public void setCrashAddress(String crashAddress) {
        this.crashAddress = crashAddress;
    }

    public String getCrashFile() {
        return crashFile;
    }

    public void setCrashFile(String crashFile) {
        this.crashFile = crashFile;
    }

    public String getCrashDesc() {
        return crashDesc;
    }

    public void setCrashDesc(String crashDesc) {
        this.crashDesc = crashDesc;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
