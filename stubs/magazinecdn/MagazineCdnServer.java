/*
 * Stand-in for the magazine server (http://www.magazine-cdn.example), which can't be had here:
 * a static file server on 127.0.0.1 over a folder given to it. The request URI's path is the file
 * under the folder; HEAD answers 200 when the file is there, GET returns its bytes; else 404.
 * Point the code's requests at it with the JVM's http.proxyHost and http.proxyPort settings.
 */
package magazinecdn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class MagazineCdnServer {

	private final HttpServer server;

	public MagazineCdnServer(Path folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> serve(exchange, folder));
		server.start();
	}

	/** Sends the JVM's plain HTTP requests through this server */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private static void serve(HttpExchange exchange, Path folder) throws IOException {
		Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
		if (!Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
		} else if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.sendResponseHeaders(200, -1);
		} else {
			byte[] bytes = Files.readAllBytes(file);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(bytes);
			}
		}
		exchange.close();
	}
}
