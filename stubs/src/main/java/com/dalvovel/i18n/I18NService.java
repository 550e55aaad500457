// Stand-in of the platform: loads the message bundles i18n/<name>.properties from the classpath.
package com.dalvovel.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class I18NService {

	private static final Map<String, Properties> BUNDLES = new ConcurrentHashMap<>();

	public void registerBundle(String name) {
		try (InputStream in = I18NService.class.getResourceAsStream("/i18n/" + name + ".properties")) {
			if (in == null) {
				throw new IllegalStateException("No bundle i18n/" + name + ".properties on the classpath");
			}
			Properties bundle = new Properties();
			bundle.load(in);
			BUNDLES.put(name, bundle);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String getResource(String bundle, String key) {
		return BUNDLES.get(bundle).getProperty(key, key);
	}
}
