package dorrodor.voicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.Session;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		Global.appDirectoryOnSdcard = Environment.getExternalStorageDirectory().getPath() + File.separator + "Voicine" + File.separator;
		Session.setActiveSession(null);
	}

	// the app as the launcher starts it
	private MainActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dorrodor.voicine");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void start() {
		MainActivity activity = launch();
		assertEquals(Global.firstStage, text(activity, R.id.infoTV));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.shareImgView).getVisibility());
		assertEquals(R.drawable.record_btn_bg, shadowOf(activity.findViewById(R.id.playBtnImgView).getBackground()).getCreatedFromResId());
	}

	@Test
	public void startRestoresUploadedRecording() throws Exception {
		new File(Global.appDirectoryOnSdcard).mkdirs();
		new File(Global.appDirectoryOnSdcard + "a.wav").createNewFile();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("FILE_LINK", "http://127.0.0.1/audio/1-1-2014/a.wav").putString("status", "").putBoolean("showRecordBtn", true).commit();
		MainActivity activity = launch();
		assertEquals("http://127.0.0.1/audio/1-1-2014/a.wav", text(activity, R.id.fileLinkTV));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fileLinkTV).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shareImgView).getVisibility());
	}
}
