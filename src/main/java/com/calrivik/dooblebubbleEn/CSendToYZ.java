package com.calrivik.dooblebubbleEn;

import android.os.SystemClock;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports a start, an install and the time played to the YZ collection server. Each report is one
 * HTTP request, sent off the main thread; a failure is only printed and the report is dropped.
 */
public class CSendToYZ {
	private static final String YZ_URL = "http://collect.yz.example/report"; // set collection server here; the system property yz.url takes its place

	private String imei = "";
	private String simCountryIso;
	private String gameId;
	private String channel;
	private long playStart = -1; // -1 while no play period is open

	public void sendInit(String imei, String simCountryIso, String gameId, String channel){
		this.imei = imei == null ? "" : imei;
		this.simCountryIso = simCountryIso;
		this.gameId = gameId;
		this.channel = channel;
		send("start", "");
	}

	public void sendInstall(){
		send("install", "");
	}

	public void sendPlayTimeOpen(){
		playStart = SystemClock.elapsedRealtime();
	}

	/**
	 * Reports the seconds played since sendPlayTimeOpen and closes the period, so a second close
	 * reports nothing.
	 */
	public void sendPlayTimeClose(){
		if(playStart < 0){
			return;
		}
		long seconds = (SystemClock.elapsedRealtime() - playStart) / 1000;
		playStart = -1;
		send("playtime", "&seconds=" + seconds);
	}

	private void send(final String event, final String extra){
		final String[] values = {event, imei, simCountryIso, gameId, channel};
		new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					String[] names = {"event", "imei", "country", "game", "channel"};
					StringBuilder query = new StringBuilder();
					for (int i = 0; i < names.length; i++) {
						query.append(i == 0 ? "?" : "&").append(names[i]).append("=").append(URLEncoder.encode(values[i], "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("yz.url", YZ_URL) + query + extra).openConnection();
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}}).start();
	}
}
