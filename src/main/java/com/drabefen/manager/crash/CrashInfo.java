/*
 * Derives the fields of a crash report: a persistent device identifier, a formatted crash time,
 * the exception name and full text of a crash log, and a zip download path. The device identifier
 * is cached in the default SharedPreferences under two keys, device_id and A2_device_id, which
 * getUniqueId reads before falling back to system identifiers. The log readers each open the file
 * on their own and return partial or null results instead of throwing on read errors.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 组装报告给analysis的参数
 * 
 */

public class CrashInfo {
	private static final String TAG = "CrashInfo";
	private static final String EXCEPTION_FILTER = "Exception";
	private static final String XML_DEVICE_ID = "device_id";
	private static final String XML_A2_DEVICE_ID = "A2_device_id";

	/** 获取唯一标识符 **/
	public String getUniqueId(Context context) {
		// Fallback order: stored A2 id, stored device_id, telephony id, ANDROID_ID, then a made-up
		// value from manufacturer, model, current time and a random number below 100000; the first
		// non-empty one wins.
		String a2DeviceId = getA2DeviceId(context);
		String deviceId = a2DeviceId;
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = getDeviceId(context);
		}

		if (TextUtils.isEmpty(deviceId)) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = telephonyManager.getDeviceId();
			} catch (Exception e) {
				Logger.error(TAG, e.toString());
			}
		}

		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Settings.Secure .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Build.MANUFACTURER + Build.MODEL + System.currentTimeMillis() + new Random().nextInt(100000);
		}

		// Any id that did not come from the A2 key is written under device_id, so a generated
		// value is reused on later calls instead of being regenerated.
		if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(a2DeviceId)) {
			setDeviceId(context, deviceId);
		}
		return deviceId;
	}

	private void setDeviceId(Context context, String deviceId) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		preference.edit().putString(XML_DEVICE_ID, deviceId).commit();
	}

	private String getDeviceId(Context context) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		return preference.getString(XML_DEVICE_ID, "");
	}

	public static void setA2DeviceId(Context context, String deviceId) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		preference.edit().putString(XML_A2_DEVICE_ID, deviceId).commit();
	}

	public static String getA2DeviceId(Context context) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		return preference.getString(XML_A2_DEVICE_ID, "");
	}

	/**
	 * 
	 * @Title getCrashTime
	 * @Description 获取crash时间
	 * @param crashTime
	 * @return String
	 */
	public String getCrashTime(long crashTime) {
		// Uses the device's default locale and time zone, so the same millisecond value can print
		// differently on different devices.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String time = simpleDateFormat.format(crashTime);
		return time;
	}

	/**
	 * 
	 * @Title getCrashAddress
	 * @Description 获取crash地点(通过异常的名称来确认)
	 * @param crashLogFile
	 * @return String
	 */
	public String getCrashAddress(File crashLogFile) {
		String address = null;
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			fileReader = new FileReader(crashLogFile);
			bufferedReader = new BufferedReader(fileReader);
			String tmp;
			// Only the first line containing Exception is used. The greedy pattern matches up to
			// the last Exception on that line, and the last dot-separated piece containing it
			// wins: "java.lang.NullPointerException: msg" gives group
			// "java.lang.NullPointerException" and the address "NullPointerException". Null is
			// returned if no line matches or reading fails.
			while ((tmp = bufferedReader.readLine()) != null) {
				if (!tmp.contains(EXCEPTION_FILTER)) {
					continue;
				}
				Pattern pattern = Pattern.compile(".*" + EXCEPTION_FILTER);
				Matcher matcher = pattern.matcher(tmp);
				if (matcher.find()) {
					String group = matcher.group();
					String[] split = group.split("\\.");
					for (String string : split) {
						if (string.contains(EXCEPTION_FILTER)) {
							address = string;
						}
					}
					break;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally { // 关闭文件流
			try {
				if (fileReader != null) {
					fileReader.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {
				Logger.debug(TAG, e.toString());
			}
		}
		return address;
	}

	/**
	 * 
	 * @Title getCrashDesc
	 * @Description 获取crash的文件的详细内容
	 * @param crashLogFile
	 * @return String
	 */
	public String getCrashDesc(File crashLogFile) {
		StringBuilder builder = new StringBuilder();
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			String tmp;
			fileReader = new FileReader(crashLogFile);
			bufferedReader = new BufferedReader(fileReader);
			// Lines are appended without separators, so the log's line breaks are dropped; on a
			// read error the text read so far is returned.
			while ((tmp = bufferedReader.readLine()) != null) {
				builder.append(tmp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileReader != null) {
					fileReader.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return builder.toString();
	}

	/**
	 * 
	 * @Title getDownloadUrl
	 * @Description ftp的下载地址
	 * @param ftpDir
	 * @param crashTime
	 * @return String
	 */
	public String getDownloadUrl(String ftpDir, long crashTime) {
		// Builds ftpDir, the crash date and the crash directory name plus ".zip" into one path,
		// with both names taken from CrashLogUtil for the same crash time.
		String downloadUrl = ftpDir + File.separator + CrashLogUtil.getCrashDate(crashTime) + File.separator +CrashLogUtil.getCrashDirName(crashTime) + ".zip";
		return downloadUrl;
	}
}
