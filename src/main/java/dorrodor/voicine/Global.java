/*
 * Holds shared static strings: the app folder path on external storage, server URLs that take a
 * file name, the uploaded file name, and texts for the three recording stages.
 */
package dorrodor.voicine;

import android.os.Environment;

import java.io.File;

public class Global {

	/**
	 * Computed once at class load and ends with a separator, so a file name can be appended
	 * directly.
	 */
	public static String appDirectoryOnSdcard = Environment
			.getExternalStorageDirectory().getPath() + File.separator+"Voicine"+File.separator;
	public static String uploadedFileName = "";
	/**
	 * Ends with the query parameter, so a file name is concatenated right after it.
	 */
	public static String API = "http://www.audioconverter.example/converter.php?filename=";
	public static String fileLink = "http://www.audioconverter.example/audio/";
	public static String logoImageURl="http://photos-d.ak.instagram.com/hphotos-ak-xpa1/10561010_544120699048475_1021644818_n.jpg";
	public static String firstStage="Start Recording";
	public static String secondStage="Stop when you are done";
	public static String thirdStage="Either play or Upload";
	public static String shareFileUrl="http://www.audioconverter.example/Default.aspx?f=";
	
}
