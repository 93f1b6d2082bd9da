/*
 * Collects the newest crash log into a JSON report and posts it to an analysis server through
 * OkHttp. uploadCrashInfo first checks external storage, then unpacks any cached zip archives into
 * the crash directory. It fills appKey, ftpDir and hstAnalysis from the given parameters or an
 * assets XML file, builds the report through getCrashInfo and buildCrashJson, and parks it in the
 * static crashMessage. postCrashRequest must be called afterwards; it queues that stored message
 * for sending and clears it, so each prepared report is handed off once.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.zeroturnaround.zip.ZipUtil;

public class AnalysisCrashInfoUpload {
	/**
	 * Shared by all instances: set by uploadCrashInfo only when the JSON is non-empty, and reset
	 * to null by postCrashRequest right after the send is queued.
	 */
	private static String crashMessage;
	/**
	 * Filled lazily by setNetConfig; whenever this or appKey is empty, the next uploadCrashInfo
	 * reloads all three settings.
	 */
	private String hstAnalysis;
	private String ftpDir;
	private String appKey;

	public void uploadCrashInfo(Context context, String mConfigPath, CrashUploadParam crashUploadParam) {
		if (!isExistSd()) {
			Logger.info("CrashHandler","sd is not exist!");
			return;
		}

		// A negative time means no crash is recorded, so nothing is built; otherwise the time also
		// picks the log file name.
		long crashTime = CrashLogUtil.getCrashTime(context);
		Logger.info("CrashHandler","getCrashTime : " +crashTime);
		if (crashTime < 0) {
			Logger.info("CrashHandler","crashTime < 0 return");
			return;
		}
		String crashFileName = CrashLogUtil.getCrashFileName(crashTime);
		File crashLogFile = new File(CrashHandler.FSMEETING_CRASH_DIR + File.separator + crashFileName);

		File crashLogZipDir = new File(CrashHandler.FSMEETING_CACHE_DIR);
		// Any non-empty file whose name contains "zip" is unpacked into the crash directory and
		// then deleted whether or not unpacking succeeded, so each archive is tried only once.
		// This runs before the existence check below because the wanted log may only exist inside
		// an archive.
		if (crashLogZipDir.exists() && crashLogZipDir.isDirectory()) {
			File[] listFile = crashLogZipDir.listFiles();
			if (listFile == null) {
				Logger.info("CrashHandler","crashLogZipDir listFile null so return");
				return;
			}
			for (int i = 0; i < listFile.length; i++) {
				File file = listFile[i];
				if (file.isFile() && file.getName().contains("zip") && file.length() > 0) {
					try {
						ZipUtil.unpack(file, new File(CrashHandler.FSMEETING_CRASH_DIR));
						Logger.error("CrashHandler","unzip : " + file.getName());
					} catch (Exception e) {
						Logger.error("CrashHandler","unzip : failed" + e);
					}
					file.delete();
				}
			}
		}

		if (!crashLogFile.exists()) {
			Logger.error("CrashHandler","crashLogFile do not exists ");
			return;
		}

		if (TextUtils.isEmpty(hstAnalysis) || TextUtils.isEmpty(appKey)) {
			setNetConfig(context, mConfigPath, crashUploadParam);
		}

		AnalysisCrashInfo analysisCrashInfo = getCrashInfo(context, crashLogFile);

		String msg = buildCrashJson(analysisCrashInfo);
		Logger.error("CrashHandler",msg);
		logCompleteMsg(msg);
		if (!TextUtils.isEmpty(msg)) {
			crashMessage = msg;
		} else {
			Logger.error("CrashHandler","crash msg is null, so return");
		}
	}

	/**
	 * Splits the message into 2000-character chunks tagged CompleteMsg___0, ___1 and so on, so a
	 * long report is logged whole. For 4500 characters it logs [0,2000), [2000,4000), then
	 * [4000,4500) and stops; exactly 2000 characters gives one chunk. The loop ends after 100
	 * chunks, so text past 200000 characters is not logged.
	 */
	private void logCompleteMsg(String content) {
		int maxLength = 2000;
		int start = 0;
		int end = maxLength;
		for (int i = 0; i < 100; i++) {
			if (content.length() > end) {
				Logger.error("CompleteMsg___"+i ,content.substring(start, end));
				start = end;
				end = end + maxLength;
			} else {
				Logger.error("CompleteMsg___"+i ,content.substring(start, content.length()));
				break;
			}
		}
	}

	/**
	 * Returns false when uploadCrashInfo has stored nothing; true only means the request was
	 * queued, not that the server accepted it.
	 */
	public boolean postCrashRequest() {
		if (crashMessage == null) {
			return false;
		}
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("content", crashMessage);
		FormBody body = builder.build();
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(ServerConfig.getAddress("ANALYSIS_POST_CRASHINFO"));
		requestBuilder.post(body);
		requestBuilder.header("connection", "close");
		Logger.debug("CrashHandler","start to report to analysis, url : " + hstAnalysis);
		runRequest(requestBuilder.build());
        crashMessage = null;

		return true;
    }


	/**
	 * Sends on a new OkHttpClient and returns at once; the outcome only reaches the log from
	 * OkHttp's callback thread. The response body is closed in onResponse to release the
	 * connection.
	 */
	private void runRequest(Request request) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        Call cl = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("CrashHandler","failure", e);
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.error("CrashHandler","success" + response.toString());
                ResponseBody body = response.body();
                body.close();
                call.cancel();
            }
        };
        cl.enqueue(callback);

    }

	/**
	 * 解析配置文件
	 * 
	 * @param path
	 */
	private void setNetConfig(Context context, String path, CrashUploadParam inputCrashInfo) {
		// Values passed by the caller take precedence; the assets XML at path is read only when no
		// parameter object is given.
		if (inputCrashInfo != null) {
			ftpDir = inputCrashInfo.ftpCrashDir;
			appKey = inputCrashInfo.appkey;
			hstAnalysis = inputCrashInfo.analysisBaseUrl;
		} else {
			XmlPullParser parser;
			InputStream inputStream = null;
			try {
				parser = XmlPullParserFactory.newInstance().newPullParser();
				inputStream = context.getAssets().open(path);
				parser.setInput(inputStream, "utf-8");
				int event = parser.getEventType();
				// Any start tag named ftpDir, appKey or hstAnalysis at any depth sets its field,
				// and a later tag of the same name overwrites an earlier one. A parse or open
				// error is logged and leaves the fields as read so far.
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
						case XmlPullParser.START_TAG:
							String name = parser.getName();
							if (name.equals("ftpDir")) {
								ftpDir = parser.nextText();
							} else if (name.equals("appKey")) {
								appKey = parser.nextText();
							} else if (name.equals("hstAnalysis")) {
								hstAnalysis = parser.nextText();
							}
							break;
					}
					event = parser.next();
				}
			} catch (Exception e) {
				Logger.error("CrashHandler","", e);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						Logger.error("CrashHandler","", e);
					}
				}
			}
		}
	}

	/**
	 * 构建json
	 * 
	 * @param crashInfo
	 * @return
	 */
	private String buildCrashJson(AnalysisCrashInfo crashInfo) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("appkey", crashInfo.getAppKey());
			obj.put("version", crashInfo.getVersion());
			obj.put("deviceId", crashInfo.getDeviceId());
			obj.put("time", crashInfo.getTime());
			obj.put("crashAddress", crashInfo.getCrashAddress());
			obj.put("crashFile", crashInfo.getCrashFile());
			obj.put("crashDesc", crashInfo.getCrashDesc());
			obj.put("downloadURL", crashInfo.getDownloadURL());
		} catch (JSONException e) {
			Logger.error("CrashHandler","", e);
		}
		return obj.toString();
	}

	/**
	 * The crash time is read again from CrashLogUtil and drives both the formatted time and the
	 * download path, so both refer to the same crash.
	 */
	private AnalysisCrashInfo getCrashInfo(Context context, File crashLogFile) {
		AnalysisCrashInfo crashInfo = new AnalysisCrashInfo();
		CrashInfo info = new CrashInfo();
		crashInfo.setAppKey(appKey);
		crashInfo.setVersion(CrashLogUtil.getAppVersionName());
		crashInfo.setDeviceId(info.getUniqueId(context));
		long crashTime = CrashLogUtil.getCrashTime(context);
		crashInfo.setTime(info.getCrashTime(crashTime));
		crashInfo.setCrashAddress(info.getCrashAddress(crashLogFile));
		crashInfo.setCrashFile(crashLogFile.getAbsolutePath());
		crashInfo.setCrashDesc(info.getCrashDesc(crashLogFile));
		crashInfo.setDownloadURL(info.getDownloadUrl(ftpDir, crashTime));
		return crashInfo;
	}

	/**
	 * Only the fully mounted state counts; a read-only mount returns false and stops the upload.
	 */
	private boolean isExistSd() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
