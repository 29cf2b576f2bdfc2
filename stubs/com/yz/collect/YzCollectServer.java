/*
 * Stand-in for the YZ collection server, which can't be had: a loopback HTTP server that keeps each
 * report it receives, its query as a map. Point a run at it with -Dyz.url=<url()>, or start it on
 * its own with: java -cp target/classes com.yz.collect.YzCollectServer [port]
 */
package com.yz.collect;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YzCollectServer {
	private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
	private final HttpServer server;

	public YzCollectServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/report", exchange -> {
			Map<String, String> report = new HashMap<String, String>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] nameValue = pair.split("=", 2);
				report.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
			synchronized (reports) {
				reports.add(report);
				reports.notifyAll();
			}
			System.out.println("YZ report: " + report);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
	}

	/** The reports received so far, after waiting up to timeoutMillis for at least count of them. */
	public List<Map<String, String>> reports(int count, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		synchronized (reports) {
			while (reports.size() < count && System.currentTimeMillis() < end) {
				reports.wait(Math.max(1, end - System.currentTimeMillis()));
			}
			return new ArrayList<Map<String, String>>(reports);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		YzCollectServer server = new YzCollectServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("YZ collection stand-in at " + server.url());
	}
}
