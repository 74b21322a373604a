// Stand-in for the Voicine audio server (Global.API and Global.fileLink), which can't be had here.
// POST /converter.php?filename=NAME with a multipart part "AudioFile" stores that part's bytes as
// <folder>/audio/<d-M-yyyy>/NAME and answers 200 "NAME has been uploaded" (400 without a filename or
// an AudioFile part); GET /audio/<d-M-yyyy>/NAME serves the stored file back.
// By itself: java stubs/AudioServer.java PORT FOLDER
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class AudioServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Voicine audio server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	// listens on 127.0.0.1; port 0 takes a free one
	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, folder);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange, File folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (exchange.getRequestMethod().equals("POST") && path.equals("/converter.php")) {
			String query = exchange.getRequestURI().getQuery();
			String name = query != null && query.startsWith("filename=") ? query.substring(9) : "";
			byte[] audio = audioFilePart(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
			if (name.isEmpty() || audio == null) {
				answer(exchange, 400, "A filename and an AudioFile part are needed".getBytes(StandardCharsets.UTF_8));
				return;
			}
			File file = new File(folder, "audio/" + new SimpleDateFormat("d-M-yyyy").format(new Date()) + "/" + name);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), audio);
			answer(exchange, 200, (name + " has been uploaded").getBytes(StandardCharsets.UTF_8));
		} else if (exchange.getRequestMethod().equals("GET") && path.startsWith("/audio/") && new File(folder, path).isFile()) {
			exchange.getResponseHeaders().set("Content-Type", "audio/wav");
			answer(exchange, 200, Files.readAllBytes(new File(folder, path).toPath()));
		} else {
			answer(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	// the bytes of the multipart part named AudioFile, or null; ISO-8859-1 keeps each byte as one char
	private static byte[] audioFilePart(String contentType, byte[] body) {
		if (contentType == null || !contentType.contains("boundary=")) {
			return null;
		}
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0];
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"AudioFile\"")) {
				return part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
	}
}
