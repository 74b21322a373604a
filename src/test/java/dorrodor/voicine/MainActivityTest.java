/*
 * Robolectric tests that launch MainActivity, tap its views and check texts, backgrounds, toasts,
 * files, preferences and the players and intents it creates. setUp replaces the microphone with a
 * source that sleeps 5 ms per read and keeps every byte it returns in fed, so a finished WAV can
 * be compared byte for byte with what was recorded. It also points the app's folder at external
 * storage and its upload and download URLs at a local AudioServer on a free port, and it routes
 * AsyncTask work into a paused executor. After each tap the main looper is idled, so work the
 * click posted has run before anything is asserted.
 */
package dorrodor.voicine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.Session;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.AudioServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// what the microphone gave, paced like a real one whose read() blocks
	private final ByteArrayOutputStream fed = new ByteArrayOutputStream();
	/**
	 * Uploads queue here and run only when upload() calls runAll, so a test can tap the upload
	 * button without starting a transfer.
	 */
	private final PausedExecutorService uploads = new PausedExecutorService();
	/**
	 * Its root is the folder the server stores uploads in, and it is deleted after each test.
	 */
	@Rule
	public TemporaryFolder serverFolder = new TemporaryFolder();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// Every AudioRecord read in these tests goes through this source.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
				try {
					// Pacing reads at 5 ms keeps a 50 ms recording to a handful of chunks, and it
					// stops the recording thread from spinning.
					Thread.sleep(5);
				} catch (InterruptedException e) {
				}
				// Each byte is its position in the whole stream, cut to a byte. For example, after
				// 300 bytes have been fed, the next byte is (byte) 300 = 44. A chunk that was
				// lost, doubled or reordered would therefore change the WAV data.
				for (int i = 0; i < size; i++) {
					data[offset + i] = (byte) (fed.size() + i);
				}
				fed.write(data, offset, size);
				return size;
			}
		});
		// The trailing separator is needed because tests append file names straight onto this
		// path, as startRestoresUploadedRecording does.
		Global.appDirectoryOnSdcard = Environment.getExternalStorageDirectory().getPath() + File.separator + "Voicine" + File.separator;
		// Clears any Facebook session an earlier test left active.
		Session.setActiveSession(null);
		ShadowPausedAsyncTask.overrideExecutor(uploads);
		// Port 0 lets the system pick a free port, which is then read back from the server
		// address.
		server = AudioServer.start(0, serverFolder.getRoot());
		String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// The app appends the file name to API; fileLink is the base of the links the server
		// serves files back from.
		Global.API = host + "converter.php?filename=";
		Global.fileLink = host + "audio/";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	// the app as the launcher starts it
	private MainActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dorrodor.voicine");
		// setup() takes the activity through create, start and resume, so its views exist and
		// accept clicks.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void tap(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs the UI work the click posted, such as text and background changes.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void recordAndStop(MainActivity activity) throws Exception {
		tap(activity, R.id.playBtnImgView);
		// 50 ms lets several 5 ms reads happen, so the WAV has data after its header, which
		// assertValidWav requires.
		Thread.sleep(50);
		tap(activity, R.id.playBtnImgView);
	}

	private void upload(MainActivity activity) {
		tap(activity, R.id.uploadBtnImgView);
		// runAll runs the queued upload in the background; idling the looper then delivers its
		// result on the main thread.
		uploads.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertToast(MainActivity activity, int message) {
		assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
		// Resetting means the next assertToast can only match a toast shown after this one.
		ShadowToast.reset();
	}

	private File recording() {
		File[] files = new File(Global.appDirectoryOnSdcard).listFiles();
		// Exactly one file must exist, so this also catches leftover or duplicated recordings.
		assertEquals(1, files.length);
		return files[0];
	}

	// a WAV whose header sizes are right and whose data are the samples fed in
	private void assertValidWav(File file) throws Exception {
		byte[] wav = Files.readAllBytes(file.toPath());
		ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav, 0, 4));
		// The RIFF size leaves out the 8 bytes of the tag and the size field. For example, a
		// 1044-byte file must hold 1036 = 36 + 1000 at offset 4.
		assertEquals(wav.length - 8, header.getInt(4));
		assertEquals("WAVEfmt ", new String(wav, 8, 8));
		assertEquals(44100, header.getInt(24));
		// The data size at offset 40 is everything after the 44-byte header.
		assertEquals(wav.length - 44, header.getInt(40));
		assertTrue(wav.length > 44);
		// The data must be exactly the fed bytes in order, so no read was lost and the header
		// rewrite did not overwrite samples.
		assertArrayEquals(fed.toByteArray(), Arrays.copyOfRange(wav, 44, wav.length));
	}

	@Test
	public void start() {
		MainActivity activity = launch();
		assertEquals(Global.firstStage, text(activity, R.id.infoTV));
		// Checks that the info label uses the Baumans font asset.
		assertEquals("fonts/Baumans-Regular.ttf", shadowOf(((TextView) activity.findViewById(R.id.infoTV)).getTypeface()).getFontDescription().getFamilyName());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.shareImgView).getVisibility());
		assertEquals(R.drawable.record_btn_bg, shadowOf(activity.findViewById(R.id.playBtnImgView).getBackground()).getCreatedFromResId());
	}

	/**
	 * A recording file is present and the preferences hold an upload link, as after an upload.
	 * Launching must then restore the link and the share button.
	 */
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

	@Test
	public void record() throws Exception {
		MainActivity activity = launch();
		tap(activity, R.id.playBtnImgView);
		// The name must end in an underscore, a date as two digits, two digits and four digits,
		// another underscore, a time as three two-digit groups and ".wav".
		assertTrue(recording().getName().matches(".*_\\d\\d-\\d\\d-\\d{4}_\\d\\d-\\d\\d-\\d\\d\\.wav"));
		assertEquals(Global.secondStage, text(activity, R.id.infoTV));
		assertEquals(R.drawable.stop_btn_bg, shadowOf(activity.findViewById(R.id.playBtnImgView).getBackground()).getCreatedFromResId());
		// These sleeps are real time; idling the looper afterwards delivers the timer updates
		// posted in the meantime.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:00:01", text(activity, R.id.timeTV));
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:00:02", text(activity, R.id.timeTV));
		// Finishing ends the recording left running, as leaveWhileRecording shows.
		activity.finish();
	}

	@Test
	public void recordWithoutFolder() throws Exception {
		// A plain file where the folder should be means no recording file can be made there. The
		// app must then never read the microphone, yet still reach the third stage.
		new File(Global.appDirectoryOnSdcard).createNewFile();
		MainActivity activity = launch();
		recordAndStop(activity);
		assertEquals("microphone read with no file to record into", 0, fed.size());
		assertEquals(Global.thirdStage, text(activity, R.id.infoTV));
	}

	@Test
	public void stop() throws Exception {
		MainActivity activity = launch();
		recordAndStop(activity);
		assertValidWav(recording());
		assertEquals(Global.thirdStage, text(activity, R.id.infoTV));
		assertEquals(R.drawable.play_btn_bg, shadowOf(activity.findViewById(R.id.playBtnImgView).getBackground()).getCreatedFromResId());
	}

	@Test
	public void leaveWhileRecording() throws Exception {
		MainActivity activity = launch();
		tap(activity, R.id.playBtnImgView);
		Thread.sleep(50);
		// Leaving in the middle of a recording must still leave a finished WAV whose header sizes
		// are set.
		activity.finish();
		assertValidWav(recording());
	}

	@Test
	public void rotateWhileRecording() throws Exception {
		// Built without the launch intent; recreate() rebuilds the activity as a rotation would.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		tap(controller.get(), R.id.playBtnImgView);
		Thread.sleep(50);
		MainActivity activity = controller.recreate().get();
		// Two readings 50 ms apart must match, which shows the recording thread stopped when the
		// activity was recreated.
		int read = fed.size();
		Thread.sleep(50);
		assertEquals("microphone still read", read, fed.size());
		assertValidWav(recording());
		assertEquals(Global.thirdStage, text(activity, R.id.infoTV));
	}

	@Test
	public void playPauseAndReset() throws Exception {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every data source reports a duration of 1000 ms, and each created player is collected so
		// its shadow can be inspected.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		MainActivity activity = launch();
		recordAndStop(activity);
		tap(activity, R.id.playBtnImgView);
		// The newest player is the one that plays the recording; its source must be the recorded
		// file.
		ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
		assertEquals(DataSource.toDataSource(recording().getPath()), player.getDataSource());
		assertEquals(State.STARTED, player.getState());
		tap(activity, R.id.pauseBtnImgView);
		assertEquals(State.PAUSED, player.getState());
		tap(activity, R.id.resetBtnImgView);
		// Reset must release the player and delete the recording.
		assertEquals(State.END, player.getState());
		assertEquals(0, new File(Global.appDirectoryOnSdcard).list().length);
	}

	@Test
	public void resetWhileRecording() throws Exception {
		MainActivity activity = launch();
		tap(activity, R.id.playBtnImgView);
		// Reset comes straight after recording starts, with no wait, and everything must go back
		// to the first stage.
		tap(activity, R.id.resetBtnImgView);
		int read = fed.size();
		Thread.sleep(50);
		assertEquals("microphone still read", read, fed.size());
		assertEquals(0, new File(Global.appDirectoryOnSdcard).list().length);
		assertEquals("", text(activity, R.id.timeTV));
		assertEquals(Global.firstStage, text(activity, R.id.infoTV));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.shareImgView).getVisibility());
		assertEquals(R.drawable.record_btn_bg, shadowOf(activity.findViewById(R.id.playBtnImgView).getBackground()).getCreatedFromResId());
	}

	@Test
	public void upload() throws Exception {
		MainActivity activity = launch();
		recordAndStop(activity);
		File wav = recording();
		upload(activity);
		// Days and months are not zero-padded here, which matches the folder the server stores
		// uploads under.
		String day = new SimpleDateFormat("d-M-yyyy").format(new Date());
		String link = Global.fileLink + day + "/" + wav.getName();
		assertEquals(link, text(activity, R.id.fileLinkTV));
		// Downloading the link from the local server must give back exactly the uploaded bytes.
		assertArrayEquals(Files.readAllBytes(wav.toPath()), new URL(link).openStream().readAllBytes());
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals(link, preferences.getString("FILE_LINK", ""));
		// The share link is built from Global.shareFileUrl with the same day and file name.
		assertEquals(Global.shareFileUrl + day + "/" + wav.getName(), preferences.getString("SHARE_FILE_LINK", ""));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shareImgView).getVisibility());
		assertToast(activity, R.string.record_uploaded_succ_msg);
		// A second tap, with no runAll, must be refused with the already-uploaded toast.
		tap(activity, R.id.uploadBtnImgView);
		assertToast(activity, R.string.already_uploaded_msg);
	}

	@Test
	public void uploadErrors() throws Exception {
		MainActivity activity = launch();
		// Each error in turn: no recording yet, then a recording in progress, then no network,
		// then a request the server rejects, then a server that is down.
		tap(activity, R.id.uploadBtnImgView);
		assertToast(activity, R.string.no_record_found);
		tap(activity, R.id.playBtnImgView);
		tap(activity, R.id.uploadBtnImgView);
		assertToast(activity, R.string.recording_in_pregress_msg);
		tap(activity, R.id.playBtnImgView);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The active network is kept so it can be restored after the offline check.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(activity, R.id.uploadBtnImgView);
		assertToast(activity, R.string.check_internet_conn_msg);
		shadowOf(connectivity).setActiveNetworkInfo(network);
		String api = Global.API;
		// Without "filename=" in the query, the server gets no name and answers 400, which the app
		// must report as a failed upload.
		Global.API = api.replace("filename=", "name=");
		upload(activity);
		assertToast(activity, R.string.record_uploading_fail_msg);
		Global.API = api;
		// With the server stopped, the connection fails, and the toast must be the same.
		server.stop(0);
		upload(activity);
		assertToast(activity, R.string.record_uploading_fail_msg);
	}

	@Test
	public void share() throws Exception {
		MainActivity activity = launch();
		recordAndStop(activity);
		upload(activity);
		tap(activity, R.id.shareImgView);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The items are in this order, so indexes 0, 1 and 2 below are Mail, Facebook and Cancel.
		assertArrayEquals(new CharSequence[] {"Mail", "Facebook", "Cancel"}, shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(0);
		// The app starts a chooser; the mail intent travels inside it as EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals(Uri.fromFile(recording()), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
		Spanned mailText = (Spanned) mail.getCharSequenceExtra(Intent.EXTRA_TEXT);
		// The first link in the mail text must be the share link saved in the preferences.
		assertEquals(PreferenceManager.getDefaultSharedPreferences(activity).getString("SHARE_FILE_LINK", ""),
				mailText.getSpans(0, mailText.length(), URLSpan.class)[0].getURL());

		// without the Facebook app: log out, then log in through Facebook's LoginActivity
		Session session = Session.getActiveSession();
		tap(activity, R.id.shareImgView);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Choosing Facebook must close the session that was active, then start login for a result.
		assertTrue(session.isClosed());
		IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.facebook.LoginActivity", login.intent.getComponent().getClassName());
		assertEquals(64206, login.requestCode);

		tap(activity, R.id.shareImgView);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(2);
		// Cancel must dismiss the dialog.
		assertFalse(dialog.isShowing());
	}
}
