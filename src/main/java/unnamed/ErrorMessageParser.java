/*
 * Turns a request failure into a Chinese message for the user by testing the exception's class in
 * order. An HttpException adds its status code; the others become timeout, connection, parse or
 * generic messages.
 */
package unnamed;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 请求异常转成给用户看的提示
 */
public class ErrorMessageParser {

    public static String parse(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常（" + ((HttpException) e).code() + "），请稍后重试";
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return "数据解析错误";
        }
        // Any other class ends here, and so does a null throwable, because instanceof is false for
        // null.
        return "请求失败，请稍后重试";
    }
}
