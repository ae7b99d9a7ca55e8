// Stand-in for the ads SDK's AdRequest: holds nothing, only lets the viewer build a request.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		/**
		 * The device id is ignored here. The real builder records it, so that device is served
		 * test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
