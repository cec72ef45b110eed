// Stand-in for the Japanese data server that DataSetting.DATAURL names, which this machine cannot
// reach: a small static file server. Run: java stubs/DataServer.java PORT FOLDER
// It answers GET with the file under FOLDER at the request's path (404 when absent), and accepts
// the proxy form of a request, so the program reaches it through -Dhttp.proxyHost=localhost
// -Dhttp.proxyPort=PORT and keeps its own URL.

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DataServer {

	public static void main(String[] args) throws Exception {
		File folder = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (file.isFile() ? file.length() + " bytes" : "404"));
			if (!exchange.getRequestMethod().equals("GET") || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] data = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, data.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(data);
				}
			}
			exchange.close();
		});
		server.start();
		System.out.println("data server on localhost:" + args[0] + " serving " + folder.getAbsolutePath());
	}
}
