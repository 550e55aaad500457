/*
 * Gives the tests an HTTP view of a started host. get sends a GET to localhost on the port the
 * server reports, json parses that body with Jackson, and byName and names index a JSON array of
 * resources by each element's "name" field.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.server.DalvovelServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.web.context.WebApplicationContext;

/**
 * A fresh host with the plug-in, started as DalvovelServer.main does, on a free port.
 */
class TestHost {

	final WebApplicationContext context;
	private final int port;

	TestHost() throws Exception {
		context = DalvovelServer.start(0);
		// The bound port is read back from the server bean, since 0 only asks the server to choose
		// one.
		port = context.getBean(DalvovelServer.class).getPort();
	}

	HttpResponse<String> get(String path) throws Exception {
		// The path is appended as it is, so it must start with "/" and already be encoded, or
		// URI.create throws. The default client also does not follow redirects.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build(),
				HttpResponse.BodyHandlers.ofString());
	}

	JsonNode json(String path) throws Exception {
		// The status code is not checked, so a body that is not JSON fails here while parsing.
		return new ObjectMapper().readTree(get(path).body());
	}

	static Map<String, JsonNode> byName(JsonNode resources) {
		Map<String, JsonNode> map = new HashMap<>();
		// A later element with the same name replaces an earlier one, and an element without
		// "name" throws a NullPointerException.
		resources.forEach(resource -> map.put(resource.get("name").asText(), resource));
		return map;
	}

	static Set<String> names(JsonNode resources) {
		return byName(resources).keySet();
	}
}
