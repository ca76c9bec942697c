/*
 * Holds one environment, DEFAULT, with a display name, a base URL and a certificate pin string.
 * toString returns the display name.
 */
package dk.velrilia.projects.dmm;

public enum Environment {
	DEFAULT("Production", "https://ticketing-api.example/", "sha256/7ZqZ3HxALJcaBGgbfmNKkZrUhvW1b/U7iSGW5AiSXU0=");

	public final String displayName;
	public final String baseUrl;
	public final String certificatePin;

	Environment(String displayName, String baseUrl, String certificatePin) {
		this.displayName = displayName;
		this.baseUrl = baseUrl;
		this.certificatePin = certificatePin;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
