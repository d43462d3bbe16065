// Stand-in for the app's feed servers (apps.videofeed.example, geo.highlights-feed.example,
// static.cricinfo.com), which can't be reached here. It renders every feed the app reads from one
// tab-separated data file, one record a line, the first field its kind:
//   match ID NAME IMAGE_URL | part MATCH_ID NAME URL IMAGE_URL | news NEWSID HEADLINE DATE IMAGE_URL DETAIL
//   score TITLE | movie CAT_ID SUB_CAT IMAGE_URL
// Any other path is answered with the file of that name beside the data file (images), else 404.
// Run alone: java stubs/java/feedserver/FeedServer.java DATA [PORT]   (port 80 by default; -Dfeed.key=KEY
// sets the key of the encoded parts feed, by default the app's Helping.key)
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedServer {
	private final HttpServer server;
	private final Path folder;
	private final List<String[]> records = new ArrayList<>();
	private final String key = System.getProperty("feed.key", "mysecretkey");

	public FeedServer(String data, int port) throws IOException {
		Path file = Paths.get(data).toAbsolutePath();
		folder = file.getParent();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				records.add(line.split("\t"));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static FeedServer start(String data, int port) throws IOException {
		FeedServer feed = new FeedServer(data, port);
		feed.server.start();
		return feed;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		start(args[0], port);
		System.out.println("feed server: " + args[0] + " on 127.0.0.1:" + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String text = answer(path, params);
		byte[] body;
		if (text != null) {
			body = text.getBytes(StandardCharsets.UTF_8);
		} else {
			Path file = folder.resolve(Paths.get(path).getFileName().toString());
			body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
		}
		exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

	private String answer(String path, Map<String, String> params) {
		StringBuilder out = new StringBuilder();
		String id = params.get("id");
		switch (path) {
		case "/cricket/webservices/highlights_cric_and.php":
			for (String[] r : records("match")) {
				out.append(data("id", r[1], "name", r[2], "program_img", r[3]));
			}
			return list(out);
		case "/cricket/webservices/cric_highlights_parts_and.php":
			for (String[] r : records("part")) {
				if (r[1].equals(id)) {
					out.append(data("part", r[2], "id", r[1], "url", r[3], "part_img", r[4]));
				}
			}
			return encode(list(out));
		case "/webservices/latest_news_cric.php":
			for (String[] r : records("news")) {
				out.append(data("hline", r[2], "img", r[4], "date", r[3], "newsid", r[1]));
			}
			return list(out);
		case "/webservices/news_detail_cric.php":
			for (String[] r : records("news")) {
				if (r[1].equals(id)) {
					out.append(data("detail", r[5]));
				}
			}
			return list(out);
		case "/rss/livescores.xml":
			for (String[] r : records("score")) {
				out.append("<item><title>").append(escape(r[1])).append("</title></item>");
			}
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>" + out + "</channel></rss>";
		case "/movies/movies_list.php":
			for (String[] r : records("movie")) {
				if (r[1].equals(params.get("cat_id")) && r[2].equals(params.get("sub_cat"))) {
					out.append(out.length() > 0 ? "," : "").append("{\"image\":\"").append(json(r[3])).append("\"}");
				}
			}
			return "{\"result\":{\"status\":\"" + (out.length() > 0) + "\",\"data\":[" + out + "]}}";
		default:
			return null;
		}
	}

	private List<String[]> records(String kind) {
		List<String[]> found = new ArrayList<>();
		for (String[] r : records) {
			if (r[0].equals(kind)) {
				found.add(r);
			}
		}
		return found;
	}

	private static String list(StringBuilder data) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><list>" + data + "</list>";
	}

	// <data><name>value</name>...</data> from name, value pairs
	private static String data(String... pairs) {
		StringBuilder out = new StringBuilder("<data>");
		for (int i = 0; i < pairs.length; i += 2) {
			out.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1]))
					.append("</").append(pairs[i]).append('>');
		}
		return out.append("</data>").toString();
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String json(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	// XOR of each printable character with the key's low five bits, in turn; the same call decodes
	private String encode(String text) {
		String k = key.replace(" ", "");
		if (k.length() < 8) {
			return text;
		}
		int n = Math.min(k.length(), 32);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			out.append((c & 224) < 1 ? c : (char) (c ^ (k.charAt(i % n) & 31)));
		}
		return out.toString();
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<>();
		if (encoded != null) {
			for (String pair : encoded.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
				}
			}
		}
		return fields;
	}
}
