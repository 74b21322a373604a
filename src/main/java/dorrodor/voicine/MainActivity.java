/*
 * Records audio to a WAV file, plays it back, uploads it in the background and shares the
 * resulting link by mail or Facebook. The play button switches between record, stop and play,
 * chosen by the in-memory isRecording flag and the persisted "showRecordBtn" flag. Default
 * SharedPreferences hold the recording stage ("status"), that flag and the two links written after
 * an upload, so the screen rebuilds its state on relaunch. For Facebook, onCreate picks one path:
 * the native share dialog through a UiLifecycleHelper, or a Session whose login result opens a
 * feed dialog; every lifecycle method then forwards to whichever path was picked. A Timer counts
 * elapsed recording seconds on the UI thread.
 */
package dorrodor.voicine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.OnCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	/**
	 * Holds this activity so anonymous listeners and the upload task can build toasts and dialogs.
	 */
	private Context context;
	private ImageView playBtnImgView , pauseBtnImgView,resetBtnImgView, uploadBtnImgView , shareImgView  ;
	private TextView fileLinkTV ,infoTV,timeTV;
	/**
	 * Replaced on each new recording; stopped and released by stop, reset, finish, or a destroy
	 * that is not a finish.
	 */
	private RecorderAudio extAudioRecorder ;
	/**
	 * True from record start until stop, reset or upload success; it selects the play button's
	 * branch and blocks upload while set.
	 */
	private boolean isRecording = false  ;
	/**
	 * Player prepared on the recorded file; it becomes null after record start or reset and is
	 * rebuilt on the next play press.
	 */
	private MediaPlayer mp = null ;
	private SharedPreferences mSharedPreferences;

	private UiLifecycleHelper uiHelper;
	/**
	 * Set once in onCreate; uiHelper exists only when this is true, and the Session calls run only
	 * when it is false.
	 */
	private boolean fbShareDialogAvailable = false;
	private Session.StatusCallback statusCallback = new SessionStatusCallback();

	/**
	 * Seconds shown in timeTV; reset by startTimer and incremented once per timer tick.
	 */
	private int currentTime = 0 ;
	/**
	 * Non-null only between startTimer and stopTimer.
	 */
	private Timer timer = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this ;
		// The path is chosen before any view is set up, because later lifecycle calls depend on
		// which helper or session exists.
		if(FacebookDialog.canPresentShareDialog(getApplicationContext(), 
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			// The Facebook app can present the native share dialog.
			fbShareDialogAvailable = true; 
			uiHelper = new UiLifecycleHelper(this, null);
			uiHelper.onCreate(savedInstanceState);
		}
		else {
			fbShareDialogAvailable = false;
			Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
			// Reuses an active session, else restores one saved by onSaveInstanceState, else
			// creates a new one.
			Session session = Session.getActiveSession();
			if (session == null) {
				if (savedInstanceState != null) {
					session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
				}
				if (session == null) {
					session = new Session(this);
				}
				Session.setActiveSession(session);
				// Opens silently only when a cached token was loaded, so no login screen appears
				// at launch.
				if(session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
					session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));    
				}
			}
		}

		// Must run before setContentView, otherwise Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Runs before the listeners and setStatus, which read mSharedPreferences and the views it
		// assigns.
		initialization();
		applyOnClickListeners();

		// start
		if (!Utils.isRecordedFileExist()){
			// With no recorded file, the stage goes back to the first one and the button to record
			// mode.
			editStatus(Global.firstStage);
			setShowRecordBtnStatus(true);
		}

		//change status
		setStatus() ;

		// show share icon only for an uploaded recording
		if (Utils.isRecordedFileExist() && getShowRecordBtnStatus()){
			shareImgView.setVisibility(View.VISIBLE);
		}else{
			shareImgView.setVisibility(View.INVISIBLE);
		}

		// arrange bg image of play btn
		if (!getShowRecordBtnStatus() && Utils.isRecordedFileExist()){
			playBtnImgView.setBackgroundResource(R.drawable.play_btn_bg);
		}else{
			playBtnImgView.setBackgroundResource(R.drawable.record_btn_bg);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			Session session = Session.getActiveSession();
			// Login results and native-dialog results both return here, so the session must see
			// the result before its state is read.
			session.onActivityResult(this, requestCode, resultCode, data);
			if(fbShareDialogAvailable == false){
				if (session != null && session.isOpened()) {
					// A session opened by the re-login in shareOnFB continues straight into the
					// feed dialog.
					onSessionStateChange(session, session.getState(), null);
					publishFeedDialog();
				}else if (session.getState().equals(SessionState.CLOSED_LOGIN_FAILED)){
					Toast.makeText(context.getApplicationContext(), "Facebook login failed because of some reason, please try again.", Toast.LENGTH_SHORT).show(); 
				}
			}else{
				// Native dialog path: a "cancel" gesture or a "post" gesture each get a toast; any
				// other gesture gets none, and errors are only logged.
				uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback(){
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
						Log.e("Activity", String.format("Error: %s", error.toString()));
					}
					@Override
					public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
						String status = FacebookDialog.getNativeDialogCompletionGesture(data);
						if(status.equalsIgnoreCase("cancel")){
							Toast.makeText(context, getResources().getString(R.string.audio_link_share_cancel_msg), Toast.LENGTH_SHORT).show();
							Log.i("Activity", "cancle!");
						}else if(status.equalsIgnoreCase("post")){
							Toast.makeText(context, getResources().getString(R.string.audio_link_share_succ_on_fb_msg), Toast.LENGTH_SHORT).show();
							Log.i("Activity", "Success!");
						}
					}
				});
			}
		}catch(Exception e){}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with removeCallback in onStop, so the callback is attached only while the
		// activity is started.
		if(fbShareDialogAvailable == false)
			Session.getActiveSession().addCallback(statusCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		if(fbShareDialogAvailable == false)
			Session.getActiveSession().removeCallback(statusCallback);
	}

	@Override
	protected void onResume() {
		super.onResume(); 
		if(fbShareDialogAvailable == false){
			Session session = Session.getActiveSession();
			// Reports an already opened or closed session on each resume; onSessionStateChange
			// only logs.
			if (session != null && (session.isOpened() || session.isClosed()) ) {
				onSessionStateChange(session, session.getState(), null);
			}
		}else{
			uiHelper.onResume();
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(fbShareDialogAvailable == false){
			Session session = Session.getActiveSession();
			// Lets onCreate restore this session from savedInstanceState after the activity is
			// recreated.
			Session.saveSession(session, outState);
		}else{
			uiHelper.onSaveInstanceState(outState);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if(fbShareDialogAvailable == true){
			uiHelper.onPause();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(fbShareDialogAvailable == true){
			uiHelper.onDestroy();
		}
		// destroyed without finish(), e.g. on rotation: release what finish() would
		if (!isFinishing()){
			stopTimer() ;
			if (isRecording){
				editStatus(Global.thirdStage);
				if (extAudioRecorder != null){
					extAudioRecorder.stop();
					extAudioRecorder.release();
				}
			}
			if (mp != null){
				mp.release() ;
			}
		}
	}

	/**
	 * Only logs; sharing actions are driven from onActivityResult, not from this callback.
	 */
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			Log.i("TAG", "Logged in...");
		} else if (state.isClosed()) {
			Log.i("TAG", "Logged out...");
		}
	}

	// If user already login then logout first.
	private void onClickLogout() {
		// Clearing the token makes the following login prompt afresh instead of reusing the cached
		// one.
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}

	private void onClickLogin() {
		// A session that is neither opened nor closed (for example just created) is opened in
		// place; otherwise openActiveSession makes a new session with login UI allowed. Either way
		// the result comes back through onActivityResult.
		Session session = Session.getActiveSession(); 
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this)
			.setCallback(statusCallback));
		} else {
			Session.openActiveSession(this, true, statusCallback);
		}
	}

	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	}

	/**
	 * Shares via the native dialog if available, otherwise logs in again and posts through the feed dialog.
	 */
	private void shareOnFB(){
		if(fbShareDialogAvailable){
			// Written only by a successful upload; before that the empty default is used.
			String shareLink = mSharedPreferences.getString("SHARE_FILE_LINK", "");
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
					.setPicture("http://www.audio-share.example/play.png")
					.setLink(shareLink)
					.build();
			// Tracking the pending call lets uiHelper match the result that arrives in
			// onActivityResult.
			uiHelper.trackPendingDialogCall(shareDialog.present());
		}else{
			// Logout then login forces a fresh login, and onActivityResult then opens
			// publishFeedDialog.
			this.onClickLogout();
			this.onClickLogin();
		}
	}

	private void publishFeedDialog() {
		// Shows a web feed dialog for the active session with the share link and a picture, and
		// toasts one of three outcomes.
		String shareLink = mSharedPreferences.getString("SHARE_FILE_LINK", "");
		
		Bundle params = new Bundle();
		params.putString("picture", "http://www.audio-share.example/play.png");
		params.putString("link",""+shareLink);

		WebDialog feedDialog = (
				new WebDialog.FeedDialogBuilder(context,
						Session.getActiveSession(),
						params))
				.setOnCompleteListener(new OnCompleteListener() {

					@Override
					public void onComplete(Bundle values, FacebookException error) {
						// No error with a post_id means posted; no error without one means the
						// user closed the dialog.
						if (error == null) {
							// When the story is posted, echo the success
							final String postId = values.getString("post_id");
							if (postId != null) {
								Toast.makeText(context, getResources().getString(R.string.audio_link_share_succ_on_fb_msg), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.audio_link_share_cancel_msg), 
										Toast.LENGTH_SHORT).show();
							}
						} else if (error instanceof FacebookOperationCanceledException) {
							Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.audio_link_share_cancel_msg), 
									Toast.LENGTH_SHORT).show(); 
						} else {
							Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.error_dur_sharing_msg), Toast.LENGTH_SHORT).show();
						}
					}
				})
				.build();
		feedDialog.show();  
	}

	/**
	 * Builds one send intent carrying the HTML text rendered by Html.fromHtml and each given path
	 * as an attached file Uri, then lets the user pick an app.
	 */
	public static void shareViaMail(Context context, String emailTo, String subject, String emailText, List<String> filePaths) {

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailTo });
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailText));

		//has to be an ArrayList
		ArrayList<Uri> uris = new ArrayList<Uri>();

		//convert from paths to Android friendly Parcelable Uri's
		for (String file : filePaths)
		{
			// Each path becomes a file Uri; an empty list attaches nothing.
			File fileIn = new File(file);
			Uri u = Uri.fromFile(fileIn);
			uris.add(u);
		}
		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	/**
	 * Shows the options to share the uploaded recording via mail or Facebook.
	 */
	private void selectShareOption() {
		// The tapped item is matched by its text below, so these strings and the comparisons must
		// stay the same.
		final CharSequence[] options = { getString(R.string.share_via_mail_str) , getString(R.string.share_via_fb_str) , getString(R.string.cancel_str)};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.share_dialog_title));
		builder.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals(getString(R.string.share_via_mail_str))) {
					ArrayList<String> uris = new ArrayList<String>();
					String path = Utils.getRecordedFilePath() ;
					uris.add(path);
					String shareLink = mSharedPreferences.getString("SHARE_FILE_LINK", "");
					// Html.fromHtml in shareViaMail turns this anchor into a clickable link in the
					// mail body.
					String shareText = "<a href=\""+shareLink+"\">Voicine</a>";
					shareViaMail(context, "" , "subject" , shareText , uris) ;
				}else if (options[item].equals(getString(R.string.share_via_fb_str))){
					shareOnFB() ;
				} else if (options[item].equals(getString(R.string.cancel_str))) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}


	@Override
	public void finish() {
		super.finish();
		stopTimer() ;
		if (isRecording){
			// Persists the finished stage so the next launch offers play rather than record.
			editStatus(Global.thirdStage);
			if (extAudioRecorder != null){
				extAudioRecorder.stop();
				extAudioRecorder.release();
			}
		}
		if (mp != null){
			try{
				mp.stop() ;
				mp.release() ;
			}catch(Exception e){}
		}
	}

	/**
	 * Binds the views, loads preferences, shows the last uploaded link, and prepares the player
	 * when a recorded file exists.
	 */
	private void initialization(){
		playBtnImgView = (ImageView) findViewById(R.id.playBtnImgView) ;
		pauseBtnImgView = (ImageView) findViewById(R.id.pauseBtnImgView) ;
		resetBtnImgView =( ImageView) findViewById(R.id.resetBtnImgView) ;
		uploadBtnImgView = (ImageView) findViewById(R.id.uploadBtnImgView) ;
		shareImgView = (ImageView) findViewById(R.id.shareImgView) ;
		fileLinkTV = (TextView) findViewById(R.id.fileLinkTV);
		infoTV = (TextView) findViewById(R.id.infoTV);
		timeTV = (TextView) findViewById(R.id.timeTV);

		// get instance of shared preferences
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

		String fileLink = mSharedPreferences.getString("FILE_LINK", "");
		fileLinkTV.setText(fileLink);

		mp = new MediaPlayer() ;
		try{
			// Creates the app directory on first run so recording and file lookups have a folder
			// to use.
			File file = new File( Global.appDirectoryOnSdcard ) ;
			if ( !file.exists() ){
				file.mkdirs() ;
			}
			String fileName = Utils.getRecordedFilePath();
			// With no recorded path the player stays unprepared; prepare failures are swallowed.
			if (fileName != null){
				mp.setDataSource( fileName );                      
				mp.prepare(); 
			}
		}catch (Exception e){}
	}

	/**
	 * The play button handles three cases: record when idle in record mode, play when idle with a
	 * pending file, stop when recording.
	 */
	private void applyOnClickListeners(){

		playBtnImgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				File file = new File( Global.appDirectoryOnSdcard ) ;
				if ( !file.exists() ){
					file.mkdirs() ;
				}
				if (!isRecording){
					// showRecordBtn true means no unuploaded recording is waiting, so the press
					// starts a new recording.
					if (getShowRecordBtnStatus()){
						if (mp != null){
							try{
								mp.stop() ;
								mp.release() ;
								mp = null ;
							}catch(Exception e){
								mp = null ;
							}
						}
						startTimer(); 
						shareImgView.setVisibility(View.INVISIBLE);
						File dir = new File(Global.appDirectoryOnSdcard);
						// Empties the app directory so older files are gone before the new
						// recording is written.
						Utils.deleteFilesFromFolder(dir) ;
						isRecording  =true ;
						extAudioRecorder = RecorderAudio.getInstance( false );	
						// The file name is the IP address and current date plus ".wav"; it is
						// stored in Global so other code can refer to it.
						Global.uploadedFileName = Utils.getIPAddress(true)+"_"+Utils.getCurrentDate()+".wav" ;
						extAudioRecorder.setOutputFile(Global.appDirectoryOnSdcard+Global.uploadedFileName ) ;
						extAudioRecorder.prepare();
						extAudioRecorder.start() ;						
						// From now on an idle press plays the file, and upload accepts it.
						setShowRecordBtnStatus(false);
						playBtnImgView.setBackgroundResource(R.drawable.stop_btn_bg);
						editStatus(Global.secondStage);
						setStatus();
					}else{
						try{
							// After a record start or reset the player is null and is rebuilt on
							// the current file before starting.
							if (mp == null){
								mp = new MediaPlayer() ;
								try{
									String fileName = Utils.getRecordedFilePath();
									if (fileName != null){
										mp.setDataSource( fileName );                      
										mp.prepare(); 
									}
								}catch (Exception e){}
							}

							String fileName = Utils.getRecordedFilePath();
							if (fileName != null){
								mp.start();
							}
						}catch(Exception e){}
					}
				}else{
					// Stop branch: ends the timer and the recording, then switches the button to
					// play.
					stopTimer();
					isRecording = false ;
					if (extAudioRecorder != null){
						extAudioRecorder.stop();
						extAudioRecorder.release();
						playBtnImgView.setBackgroundResource(R.drawable.play_btn_bg);
						editStatus(Global.thirdStage);
						setStatus();
					}	
					try{
						String fileName = Utils.getRecordedFilePath();
						if (fileName != null){
							// Prepares the player on the new file so the next press can start it;
							// failures are swallowed.
							mp.setDataSource( fileName );                      
							mp.prepare(); 
						}
					}catch (Exception e){}
				}
			}
		});

		pauseBtnImgView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Pause keeps the playback position, so the next play press resumes from it
				// through start.
				if (mp != null){
					try{
						mp.pause();
					}catch(Exception e){}
				}
			}
		});

		resetBtnImgView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Stops timer, recorder and player, deletes the files, and returns to the first
				// stage in record mode.
				stopTimer();
				timeTV.setText(""); 
				if (isRecording){
					isRecording = false ;
					if (extAudioRecorder != null){
						extAudioRecorder.stop();
						extAudioRecorder.release();
					}	
				}
				if (mp != null){
					try{
						mp.stop();
						mp.release() ;
						mp = null ;
					}catch(Exception e){}
				}
				File f = new File(Global.appDirectoryOnSdcard);
				Utils.deleteFilesFromFolder(f) ;
				shareImgView.setVisibility(View.INVISIBLE);
				playBtnImgView.setBackgroundResource(R.drawable.record_btn_bg);
				editStatus(Global.firstStage);
				setStatus();
				setShowRecordBtnStatus(true);
			}
		});

		uploadBtnImgView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Upload needs no active recording, a connection, a recorded file, and
				// showRecordBtn false. After a successful upload the flag is true, so a second
				// press shows the already-uploaded message.
				if (isRecording == true){
					Toast.makeText( context , getResources().getString(R.string.recording_in_pregress_msg) , Toast.LENGTH_LONG).show();
				}else{
					if(Utils.checkInternetConnection(context)){
						String fileName = Utils.getRecordedFilePath();
						if (fileName != null){
							if (!getShowRecordBtnStatus()){
									new GetResponseInBG().execute() ;
							}else{
								Toast.makeText( context , getString(R.string.already_uploaded_msg) , Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText( context , getResources().getString(R.string.no_record_found) , Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText( context , getResources().getString(R.string.check_internet_conn_msg) , Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		shareImgView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				selectShareOption() ;
			}
		});
	}

	// save the current recording stage
	private void editStatus(String status){
		// commit writes synchronously, so setStatus called right after reads the new value.
		SharedPreferences.Editor mEditor = mSharedPreferences.edit() ;
		mEditor.putString("status", status) ;
		mEditor.commit() ;
	}

	//set current info in info text view
	private void setStatus(){
		// The three known stage strings show in infoTV; any other value, such as the "" written
		// after upload, shows the stored link in fileLinkTV if it is non-empty.
		String status=mSharedPreferences.getString("status", Global.firstStage);  
		if (status.equals(Global.firstStage)){
			setInfoTVStage(Global.firstStage);
		}else if(status.equals(Global.secondStage)){
			setInfoTVStage(Global.secondStage);
		}else if(status.equals(Global.thirdStage)){
			setInfoTVStage(Global.thirdStage);
		}else{
			if (!fileLinkTV.getText().toString().equals("")){
				setFileLinkTVText(fileLinkTV.getText().toString());
			}
		}
	}

	// save file uploading status 
	private void setShowRecordBtnStatus(boolean status){
		SharedPreferences.Editor mEditor = mSharedPreferences.edit() ;
		mEditor.putBoolean("showRecordBtn", status) ;
		mEditor.commit() ;
	}

	// get file uploading status
	private boolean getShowRecordBtnStatus(){
		// Defaults to true, so a fresh install starts in record mode.
		boolean  status = mSharedPreferences.getBoolean("showRecordBtn", true);
		return status ;
	}

	// set text in info text view
	private void setInfoTVStage(String stage){
		// infoTV and fileLinkTV are shown one at a time; each setter hides the other view.
		infoTV.setVisibility(View.VISIBLE);
		fileLinkTV.setVisibility(View.GONE);
		infoTV.setText(stage);
	}

	private void setFileLinkTVText(String fileLink){
		infoTV.setVisibility(View.GONE);
		fileLinkTV.setVisibility(View.VISIBLE);
		fileLinkTV.setText(fileLink);
	}

	/**
	 * Shows a non-cancelable spinner, uploads on a background thread, and reports through the
	 * status field rather than the always-null result.
	 */
	private class GetResponseInBG extends AsyncTask< Void , Void , String > {
		private ProgressDialog progressDialog = null ;
		private boolean status = false ;

		public GetResponseInBG ( ){
			super( ) ;
		}

		@Override
		protected void onPreExecute( ) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(getString(R.string.app_name));
			progressDialog.setMessage(getResources().getString(R.string.pls_wait_msg));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable( false ) ;
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String fileName = Utils.getRecordedFilePath();
			// Written on the background thread and read in onPostExecute, which runs after
			// doInBackground returns.
			status = Utils.uploadAudio(fileName);
			return  null;
		}

		@Override
		protected void onPostExecute( String str ) {
			try{
				// if success
				if( status){
					String filePath = Utils.getRecordedFilePath();
					File file = new File(filePath);

					String fileLink = Global.fileLink;
					// Link is prefix + date without time + "/" + file name; for prefix P, date D
					// and file N.wav it gives P + D + "/N.wav". The share link is built the same
					// way from its own prefix.
					fileLink = fileLink + Utils.getCurrentDateWithOutTimeSection()+ "/" + file.getName();
					String shareFileLink = Global.shareFileUrl;
					shareFileLink = shareFileLink + Utils.getCurrentDateWithOutTimeSection()+ "/" + file.getName();
					fileLinkTV.setText(fileLink);
					SharedPreferences.Editor mEditor = mSharedPreferences.edit() ;
					mEditor.putString("FILE_LINK", fileLink);
					mEditor.putString("SHARE_FILE_LINK", shareFileLink);
					mEditor.commit() ;
					isRecording = false;
					playBtnImgView.setBackgroundResource(R.drawable.record_btn_bg);
					setShowRecordBtnStatus(true);
					// An empty stage makes setStatus fall through to showing the uploaded link.
					editStatus("");
					setStatus();
					shareImgView.setVisibility(View.VISIBLE);
					Toast.makeText(context , getResources().getString(R.string.record_uploaded_succ_msg) , Toast.LENGTH_LONG).show();
				}else{ 
					Toast.makeText(context , getResources().getString(R.string.record_uploading_fail_msg), Toast.LENGTH_LONG).show();
				}
			}catch(Exception e){}
			// cancel progress dialoge
			try{
				// Closes the spinner after both success and failure.
				if (progressDialog.isShowing()){
					progressDialog.cancel();  
				}
			}catch(Exception e){}
		}
	}

	/**
	 * Fixed-rate schedule with zero delay, so the first tick runs at once: 0 becomes 1, and after
	 * three ticks timeTV shows the value for 3 seconds.
	 */
	private void startTimer(){
		timeTV.setText(""); 
		currentTime = 0 ;
		MyTimerTask myTimerTask = new MyTimerTask();
		timer = new Timer();
		timer.scheduleAtFixedRate(myTimerTask, 0, 1000);
	}

	class MyTimerTask extends TimerTask {

		public void run() {
			// Ticks run on the Timer's thread, so the counter and view are updated on the UI
			// thread.
			MainActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					currentTime = currentTime + 1 ;
					timeTV.setText(Utils.convertSecondsIntoTimeRepresentation(currentTime));
					Log.v("TAG", currentTime+"");
				}
			});
		}
	}

	private void stopTimer(){
		// Cancel stops future ticks; clearing the field lets it be called repeatedly and lets
		// startTimer make a new Timer.
		if (timer != null){
			timer.cancel();  
			timer = null ;
		}
	}

}
