/*
 * Configures the Parse client once per process, before any activity or receiver touches Parse,
 * using the server URL that the manifest meta-data supplies.
 */
package com.ralvedex.bocialphabet;

import android.content.pm.PackageManager;

import com.parse.Parse;

/**
 * Initializes Parse before any activity or receiver runs. Parse reads its app id and client key
 * from the manifest; the server is the meta-data com.parse.SERVER_URL.
 */
public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// The package name is the app's own, so NameNotFoundException is not expected; it is
			// rethrown unchecked and aborts startup instead of leaving Parse uninitialized.
			String server = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.parse.SERVER_URL");
			Parse.initialize(new Parse.Configuration.Builder(this).server(server).build());
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
