/*
 * Stateless static helpers for network checks, date stamps, formatting elapsed seconds, and
 * handling the recorded audio in the directory named by Global.appDirectoryOnSdcard, including
 * uploading it to a URL built from Global.API. Most methods catch every exception and return
 * empty, null or false, or do nothing, instead of throwing, so callers must check results rather
 * than catch errors.
 */
package dorrodor.voicine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class Utils {
    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the null check short-circuits before isConnected is called.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected();
    }

    /**
     * Walks every interface and address in system order and returns the first non-loopback address
     * of the requested family, or an empty string when none matches or enumeration throws.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else if (!isIPv4) {
                            // cut off the IPv6 zone suffix starting at '%'
                            int delim = sAddr.indexOf('%');
                            return delim < 0 ? sAddr : sAddr.substring(0, delim);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Day, month, year, hour, minute and second are separated only by dashes and one underscore,
     * and each field is zero-padded to two digits except the four-digit year.
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy_hh-mm-ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; unlike getCurrentDate, the fields are not
     * zero-padded, so single-digit days and months take one character.
     */
    public static String getCurrentDateWithOutTimeSection() {
        Calendar c = Calendar.getInstance();
        int currentDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int currentMonth = c.get(Calendar.MONTH) + 1;
        int currentYear = c.get(Calendar.YEAR);
        String completeDateStr = currentDayOfMonth + "-" + currentMonth + "-" + currentYear;
        return completeDateStr;
    }

    /**
     * Sends the file as multipart part AudioFile, typed audio/wav, to Global.API with the file
     * name appended, and reports success only when the reply is HTTP 200 and its body contains
     * "has been uploaded"; any exception is logged and yields false.
     */
    public static boolean uploadAudio(String audioFilePath) {
        DefaultHttpClient httpClient = null;
        try {
            File file = new File(audioFilePath);
            FileBody fileBody = new FileBody(file, "audio/wav");
            String fileName = file.getName();
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("AudioFile", fileBody);
            httpClient = new DefaultHttpClient();
            String url = Global.API + fileName;
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(entity);
            HttpResponse response = httpClient.execute(httppost);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // The whole response body is buffered and decoded with the platform default charset
            // before the text check.
            response.getEntity().writeTo(outStream);
            String responseString = outStream.toString();
            return response.getStatusLine().getStatusCode() == 200 && responseString.contains("has been uploaded");
        } catch (Exception e) {
            Log.v("TAG", "Exception during audio uploading at: " + e.getMessage());
            return false;
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Deletes only the direct children of a directory; a non-directory does nothing, and failed
     * deletions, such as non-empty subdirectories, are ignored.
     */
    public static void deleteFilesFromFolder(File f) {
        try {
            if (f.isDirectory()) {
                String[] children = f.list();
                for (int i = 0; i < children.length; i++) {
                    new File(f, children[i]).delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * True when the directory exists and holds at least one entry of any kind.
     */
    public static boolean isRecordedFileExist() {
        boolean fileExist = false;
        File f = new File(Global.appDirectoryOnSdcard);
        try {
            if (f.isDirectory()) {
                String[] children = f.list();
                if (children.length > 0) {
                    fileExist = true;
                }
            }
        } catch (Exception e) {
        }
        return fileExist;
    }

    /**
     * Returns the first entry File.list gives, in no guaranteed order, or null when the directory
     * is missing or empty; the directory string is joined to the name without a separator, so it
     * must already end with one.
     */
    public static String getRecordedFilePath() {
        String path = null;
        File f = new File(Global.appDirectoryOnSdcard);
        try {
            if (f.isDirectory()) {
                String[] children = f.list();
                if (children.length > 0) {
                    path = Global.appDirectoryOnSdcard + children[0];
                }
            }
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Renders hh:mm:ss with two-digit minimum fields: 45 gives 00:00:45, 125 gives 2 min 5 s so
     * 00:02:05, and 3725 gives 62 min, split as 1 h 2 min, so 01:02:05; hours above 99 print more
     * digits.
     */
    public static String convertSecondsIntoTimeRepresentation(int rawSeconds) {
        NumberFormat formatter = new DecimalFormat("00");
        String formattedTime = "";
        int minutesPerHour = 60;
        int secondsPerMinute = 60;
        if (rawSeconds < secondsPerMinute) {
            formattedTime = "00:00:" + formatter.format(rawSeconds);
        } else {
            int min = rawSeconds / secondsPerMinute;
            if (min < minutesPerHour) {
                int sec = rawSeconds % secondsPerMinute;
                formattedTime = "00:" + formatter.format(min) + ":" + formatter.format(sec);
            } else {
                int hour = min / minutesPerHour;
                int minute = min % minutesPerHour;
                int second = rawSeconds % secondsPerMinute;
                formattedTime = formatter.format(hour) + ":" + formatter.format(minute) + ":" + formatter.format(second);
            }
        }
        return formattedTime;
    }
}
