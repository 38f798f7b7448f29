// Stand-in for the house-ads server (ad services are not rebuilt): one ad, its image, views and clicks.
package com.zallario.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves ads.php on localhost at a free port: action=getAdID answers
 * "id,image URL,target URL,max count,skip count" for the ad it holds, hints=1 records a view and
 * clicks=1 a click of the adID sent; the orientation (ort) of each ad request is kept. It serves
 * the ad's image (stubs/ad.png) itself.
 */
public class AdServer {

	public static final String AD_ID = "7";
	public static final String TARGET = "https://example.com/carbrands-ad";

	private final HttpServer server;
	private final int maxCount, skipCount;
	private final Map<String, Integer> views = new ConcurrentHashMap<>(), clicks = new ConcurrentHashMap<>();
	private final List<String> orientations = new CopyOnWriteArrayList<>();

	public AdServer(int maxCount, int skipCount) throws IOException {
		this.maxCount = maxCount;
		this.skipCount = skipCount;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ajax/ads.php", this::ads);
		server.createContext("/ad.png", exchange -> reply(exchange, Files.readAllBytes(Paths.get("stubs/ad.png"))));
		server.start();
	}

	public String address() {
		return base() + "/ajax/ads.php";
	}

	public int views(String adID) {
		return views.getOrDefault(adID, 0);
	}

	public int clicks(String adID) {
		return clicks.getOrDefault(adID, 0);
	}

	/** The ort of each getAdID request, in order: 0 portrait, 1 landscape. */
	public List<String> orientations() {
		return orientations;
	}

	public void stop() {
		server.stop(0);
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void ads(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		form.putAll(parse(query == null ? "" : query));
		String answer = "";
		if ("getAdID".equals(form.get("action"))) {
			orientations.add(form.get("ort"));
			answer = AD_ID + "," + base() + "/ad.png," + TARGET + "," + maxCount + "," + skipCount;
		} else if ("1".equals(form.get("hints"))) {
			views.merge(form.get("adID"), 1, Integer::sum);
		} else if ("1".equals(form.get("clicks"))) {
			clicks.merge(form.get("adID"), 1, Integer::sum);
		}
		reply(exchange, answer.getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
