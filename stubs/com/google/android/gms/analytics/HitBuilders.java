package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Google Analytics' hit builders: build() returns the hit's type and the fields set. */
public class HitBuilders {

	static class HitBuilder {
		final Map<String, String> fields = new LinkedHashMap<>();

		HitBuilder(String type) {
			fields.put("type", type);
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(fields);
		}
	}

	public static class AppViewBuilder extends HitBuilder {
		public AppViewBuilder() {
			super("screenview");
		}
	}

	public static class EventBuilder extends HitBuilder {
		public EventBuilder() {
			super("event");
		}

		public void setCategory(String category) {
			fields.put("category", category);
		}

		public void setAction(String action) {
			fields.put("action", action);
		}

		public void setLabel(String label) {
			fields.put("label", label);
		}
	}

	public static class TimingBuilder extends HitBuilder {
		public TimingBuilder() {
			super("timing");
		}

		public void setCategory(String category) {
			fields.put("category", category);
		}

		public void setVariable(String variable) {
			fields.put("variable", variable);
		}

		public void setLabel(String label) {
			fields.put("label", label);
		}

		public void setValue(long value) {
			fields.put("value", String.valueOf(value));
		}
	}
}
