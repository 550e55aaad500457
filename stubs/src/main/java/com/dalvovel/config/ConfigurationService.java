// Stand-in of the platform: a configuration value per realm and key, in memory.
package com.dalvovel.config;

import com.dalvovel.realm.Realm;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ConfigurationService {

	private final Map<String, Map<String, String>> values = new LinkedHashMap<>();

	public void setValue(Realm realm, String key, String value) {
		values.computeIfAbsent(realm.getName(), name -> new LinkedHashMap<>()).put(key, value);
	}

	public boolean getBooleanValue(Realm realm, String key) {
		return Boolean.parseBoolean(values.getOrDefault(realm.getName(), Map.of()).get(key));
	}

	public Map<String, Map<String, String>> getValues() {
		return values;
	}
}
