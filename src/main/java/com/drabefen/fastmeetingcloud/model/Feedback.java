/*
 * Builds a problem report and uploads it, together with one day's logs, to an FTP server.
 * createFeedbackXML writes Report.xml into the log directory. zipLogFile packs the log folder
 * named after the crash day (or today) into a zip in the cache directory, adds Report.xml if
 * present and deletes it, and stores the zip in uploadFile. uploadFTP sends that zip on a pool
 * thread, and the transfer listener forwards start, progress, failure, completion and abort to the
 * handler as HANLDER_MSG_* codes, deleting the zip once the transfer ends. zipLogFile must succeed
 * first, or uploadFTP returns without doing anything.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.FeedbackParam;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlSerializer;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPFile;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import org.zeroturnaround.zip.ZipUtil;

public class Feedback {

    private static final String TAG = "Feedback";
    private Context context;
    private Handler uiHandler;

    /**
     * These values go into Message.what for the handler passed to uploadFTP. Progress messages
     * also carry a percentage in arg1.
     */
    public static final int HANLDER_MSG_START = 101;
    public static final int HANLDER_MSG_FAIL = 102;
    public static final int HANLDER_MSG_COMPLETED = 103;
    public static final int HANLDER_MSG_TRANSFERRED = 104;
    public static final int HANLDER_MSG_ABORTED = 105;

    /**
     * Set by zipFile and read by uploadFTP, the listener and deleteZipFile, so all three work on
     * the most recently built zip.
     */
    private File uploadFile = null;

    public Feedback(Context context) {
        this.context = context;
    }

    /**
     * Writes nothing when there is no SD card or no log path. The error item always carries the
     * fixed code "2001"; the caller's code goes into its text, the free text into desc, and the
     * phone number into contact.
     */
    public void createFeedbackXML(String text, String phone, String code, RoomUserInfo roomUserInfo) {
        if (!SDUtils.isExistSD()) {
            return;
        }
        String errorPath = SDUtils.getLogPath();
        if (TextUtils.isEmpty(errorPath)) {
            return;
        }
        File file = new File(errorPath, "Report.xml");
        XmlSerializer serializer = Xml.newSerializer();
        FeedbackParam feedbackParam = new FeedbackParam();

        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            serializer.setOutput(outputStream, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "root");
            addXMLTag(serializer, "time", feedbackParam.getCurrentTime());
            addXMLTag(serializer, "osinfo", feedbackParam.getOSVersion());
            addXMLTag(serializer, "cpuinfo", feedbackParam.getCPUInfo());
            addXMLTag(serializer, "meminfo", feedbackParam.getMemoryInfo());
            addXMLTag(serializer, "productid", feedbackParam.getProductId());
            addXMLTag(serializer, "product", feedbackParam.getProductName());
            addXMLTag(serializer, "version", feedbackParam.getClientConfigAPPVersion());
            addXMLTag(serializer, "runinfo", feedbackParam.getRunInfoByState(roomUserInfo));
            addXMLTag(serializer, "audiocap", "");
            addXMLTag(serializer, "audioplay", "");
            addXMLTag(serializer, "videocap", feedbackParam.getCameraNumberToString());

            serializer.startTag(null, "error");
            serializer.startTag(null, "item");
            addXMLTag(serializer, "code", "2001");
            addXMLTag(serializer, "text", code);
            serializer.endTag(null, "item");
            addXMLTag(serializer, "desc", text);
            serializer.endTag(null, "error");

            addXMLTag(serializer, "contact", phone);
            serializer.endTag(null, "root");
            serializer.endDocument();
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null or empty text is replaced with "", so the element is still written, only with no
     * content.
     */
    private void addXMLTag(XmlSerializer serializer, String name, String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        try {
            serializer.startTag(null, name);
            serializer.text(text);
            serializer.endTag(null, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The folder name follows getTodayFormat's yyyy-MM-dd pattern. A missing folder is created,
     * but zipFile then finds it empty and returns null.
     */
    public File zipLogFile() {
        String logPath = SDUtils.getLogPath();
        if (TextUtils.isEmpty(logPath)) {
            return null;
        }
        String tmpString = getTodayFormat();
        File logFile = new File(logPath, tmpString);
        if (!logFile.exists()) {
            logFile.mkdirs();
        }

        return zipFile(logFile);
    }

    private File zipFile(File logFile) {
        // Returns null for a missing, non-directory or empty folder. zipLogFile then yields null
        // and uploadFile keeps its previous value.
        if (logFile == null || !logFile.isDirectory() || logFile.list().length < 1) {
            return null;
        }

        String sdPath = SDUtils.getLogPath();
        String tmpString = getTodayFormat();
        // A negative crash time means none is stored, so the current time is used in its place.
        long time = XmlUtil.getCrashTime(context);
        if (time < 0) {
            time = System.currentTimeMillis();
        }
        String ZipName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(time));
        String zipOut = SDUtils.getCacheDir();
        // The name joins the formatted time with the raw milliseconds, as in
        // yyyy-MM-dd-HH-mm-ss-<millis>.zip.
        String fileName = ZipName + "-" + time + ".zip";

        File fileZip = new File(zipOut, fileName);
        // Any leftover tmp.zip is removed so pack writes a fresh archive.
        File tmpFile = new File(zipOut, "tmp.zip");
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        // Each entry is renamed to sit under log/<day>/ inside the archive.
        ZipUtil.pack(logFile, tmpFile, name -> "log/" + tmpString + "/" + name);

        File removeFile = new File(sdPath, "Report.xml");
        if (removeFile.exists()) {
            // addEntry writes fileZip as a copy of tmpFile with Report.xml added at the archive
            // root. The temporary archive and the report are then deleted, so a later zip does not
            // pick up the same report.
            ZipUtil.addEntry(tmpFile, "Report.xml", removeFile, fileZip);
            tmpFile.delete();
            removeFile.delete();
        } else {
            // Without a report, the temporary archive simply becomes the final zip.
            tmpFile.renameTo(fileZip);
        }
        uploadFile = fileZip;
        return fileZip;
    }

    /**
     * Uses the same date source as zipFile, so the folder on disk, the entry path in the archive
     * and the FTP directory all share one day string.
     */
    private String getTodayFormat() {
        long time = XmlUtil.getCrashTime(context);
        if (time < 0) {
            time = System.currentTimeMillis();
        }
        String tmpString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        return tmpString;
    }

    /**
     * The handler is kept in uiHandler because the listener callbacks send their messages through
     * it.
     */
    public void uploadFTP(Handler handler) {
        if (handler == null || uploadFile == null || !uploadFile.exists()) {
            return;
        }
        uiHandler = handler;

        // 上传日志
        ThreadPoolManager.getInstance().execute(() -> {
            FTPClient client = new FTPClient();
            try {
                client.connect(context.getString(R.string.feedback_ftp_host));
                client.login(context.getString(R.string.feedback_ftp_user), context.getString(R.string.feedback_ftp_password));
                // The remote layout is android/manual/<day>/. The day folder is created only when
                // the listing does not already contain it.
                client.changeDirectory("android/manual");
                String tmpString = getTodayFormat();
                if (!isExistDir(client.list(), tmpString)) {
                    client.createDirectory(tmpString);
                }
                client.changeDirectory(tmpString);
                // upload blocks this pool thread while the listener reports progress; the finally
                // block disconnects afterwards.
                client.upload(uploadFile, ftpListener);

            } catch (Exception e) {
                e.printStackTrace();
                // Errors in connecting, logging in or changing directory send FAIL here. The zip
                // is deleted only by the listener callbacks, not in this branch.
                uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
            } finally {
                try {
                    if (client.isConnected()) {
                        client.disconnect(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * A null listing or an empty name returns false, which leads the caller to create the
     * directory.
     */
    private boolean isExistDir(FTPFile[] fs, String targetDir) {
        if (fs == null || TextUtils.isEmpty(targetDir)) {
            return false;
        }
        for (FTPFile tmp : fs) {
            // 类型 1 表示目录
            if (tmp.getType() == 1) {
                if (tmp.getName().equals(targetDir)) {
                    return true;
                }
            }

        }
        return false;
    }

    private FTPDataTransferListener ftpListener = new FTPDataTransferListener() {
        private long transferredSize;

        @Override
        public void transferred(int size) {
            Message msg = uiHandler.obtainMessage();
            // size is the block just sent: arg1 is the percent of the file sent so far
            transferredSize += size;
            // Multiplying before dividing keeps the integer percentage from truncating to 0. For
            // example, 512 KB sent of 2048 KB gives arg1 = 25.
            msg.arg1 = (int) (transferredSize * 100 / uploadFile.length());
            msg.what = HANLDER_MSG_TRANSFERRED;
            uiHandler.sendMessage(msg);
        }

        @Override
        public void started() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_START);
        }

        @Override
        public void failed() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
            // failed, completed and aborted each delete the zip, so another attempt needs a new
            // zipLogFile.
            deleteZipFile();
        }

        @Override
        public void completed() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_COMPLETED);
            deleteZipFile();
        }

        @Override
        public void aborted() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_ABORTED);
            deleteZipFile();
        }
    };

    /**
     * uploadFile still points at the deleted file afterwards; uploadFTP then returns early because
     * exists() is false.
     */
    private void deleteZipFile() {
        if(uploadFile != null && uploadFile.exists()) {
            uploadFile.delete();
        }
    }
}
