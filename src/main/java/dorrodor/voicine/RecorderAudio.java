/*
 * Records the microphone as mono 16-bit PCM at 44100 Hz into a WAV file. Calls go in order:
 * setOutputFile, then prepare, which sets up the AudioRecord and writes a 44-byte header with a
 * data size of zero, then start, whose background thread appends each chunk read and counts the
 * bytes in payloadSize, then stop, which ends the thread, rewrites the header with the real sizes
 * and closes the file, and finally release. While recording, the only state the two threads share
 * is the volatile isRecording flag.
 */
package dorrodor.voicine;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone uncompressed (mono, 16-bit PCM, 44100 Hz) into a WAV file.
 */
public class RecorderAudio {

	/**
	 * Used both to set up AudioRecord and in the header, where the byte rate is 44100 × 2 = 88200,
	 * since each mono 16-bit sample takes two bytes.
	 */
	private static final int SAMPLE_RATE = 44100 ;
	private AudioRecord audioRecord ;
	private RandomAccessFile wavFile ;
	private String filePath ;
	private Thread recordingThread ;
	/**
	 * Volatile, so the recording thread sees the false that stop writes and leaves its loop.
	 */
	private volatile boolean isRecording = false ;
	private int bufferSize ;
	/**
	 * Written only by the recording thread; stop reads it after join, so it holds every byte
	 * written.
	 */
	private int payloadSize = 0 ;

	public static RecorderAudio getInstance(boolean compressed){
		return new RecorderAudio() ;
	}

	public void setOutputFile(String path){
		filePath = path ;
	}

	public void prepare(){
		// The smallest buffer the device accepts for this format; it is also the size of each
		// read.
		bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		try{
			wavFile = new RandomAccessFile(filePath, "rw");
			// The placeholder header puts the file pointer at offset 44, so samples follow it. If
			// the file cannot be opened, wavFile stays null and start does nothing.
			writeHeader(0);
		}catch(IOException e){
			Log.e("TAG", "Cannot open the recording file: " + e.getMessage());
		}
	}

	public void start(){
		if (wavFile == null){
			return ;	// prepare() could not open the output file
		}
		isRecording = true ;
		audioRecord.startRecording();
		recordingThread = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[bufferSize];
				try{
					while (isRecording){
						int read = audioRecord.read(buffer, 0, buffer.length);
						// AudioRecord returns negative error codes, and zero means nothing was
						// read, so only positive counts are written.
						if (read > 0){
							wavFile.write(buffer, 0, read);
							payloadSize += read ;
						}
					}
				}catch(IOException e){
					Log.e("TAG", "Cannot write the recording: " + e.getMessage());
				}
			}
		});
		recordingThread.start();
	}

	// ends the recording thread and sets the sizes in the WAV header
	public void stop(){
		// The thread must be joined before the header is rewritten; otherwise a late write could
		// land after the seek to 0 and overwrite the header.
		isRecording = false ;
		try{
			recordingThread.join();
			audioRecord.stop();
			// For one second of audio, 88200 bytes, the RIFF size is 36 + 88200 = 88236 and the
			// data size is 88200.
			writeHeader(payloadSize);
			wavFile.close();
		}catch(Exception e){
			Log.e("TAG", "Cannot finish the recording: " + e.getMessage());
		}
	}

	public void release(){
		audioRecord.release();
	}

	private void writeHeader(int dataSize) throws IOException{
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
		// The fmt chunk is 16 bytes long, with format 1 (PCM) and one channel.
		header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
		// The block align of 2 is the bytes per sample frame, and each sample has 16 bits.
		header.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
		header.put("data".getBytes()).putInt(dataSize);
		wavFile.seek(0);
		wavFile.write(header.array());
	}
}
