// Stand-in for WordLover's update server (www.update-host.example and update-host.example, port 80),
// which can't be had here: serves the files of a folder under /android/, answers /android/ itself,
// and keeps the paths it was asked for. stubs/hosts points the two host names at 127.0.0.1.
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServer {
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	/** When set, answers go in chunks, with no length. */
	public volatile boolean chunked;
	private final HttpServer server;

	public UpdateServer(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/android/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			File file = new File(folder, path.substring("/android/".length()));
			byte[] body = path.equals("/android/") ? "WordLover".getBytes()
					: file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : chunked ? 0 : body.length);
			if (body != null) {
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
