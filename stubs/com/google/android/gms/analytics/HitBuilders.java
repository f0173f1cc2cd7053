package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Google Analytics' hit builders: a hit is its type and the fields set. */
public class HitBuilders {

	static class HitBuilder {
		final Map<String, String> fields = new LinkedHashMap<>();

		HitBuilder(String type) {
			fields.put("type", type);
		}

		/**
		 * Setters return void here; the real builders return themselves for chaining.
		 */
		public void setCategory(String category) {
			fields.put("category", category);
		}

		public void setLabel(String label) {
			fields.put("label", label);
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

		public void setAction(String action) {
			fields.put("action", action);
		}
	}

	public static class TimingBuilder extends HitBuilder {
		public TimingBuilder() {
			super("timing");
		}

		public void setVariable(String variable) {
			fields.put("variable", variable);
		}

		public void setValue(long value) {
			fields.put("value", String.valueOf(value));
		}
	}
}
