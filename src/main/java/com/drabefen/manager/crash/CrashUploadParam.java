package com.drabefen.manager.crash;

/**
 * Where crash reports go: the analysis server, the app's key and the FTP folder of crash logs.
 */
public class CrashUploadParam {
    public String analysisBaseUrl;
    public String appkey;
    public String ftpServer;
    public String ftpCrashDir;
    public String ftpUserName;
    public String ftpUserPwd;
    public String ftpReportName;
}
