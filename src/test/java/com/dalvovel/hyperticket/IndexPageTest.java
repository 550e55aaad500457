/*
 * Starts one host and checks the index page before and after setup. At first, the root redirects
 * to /app/ui, which shows a hyperticket link with a "!" badge and none of the issue menus, and
 * whose four href or src links each answer 200. The test then submits the setup form with its
 * defaults, as a browser would, and expects the issue menus to appear and the link and badge to
 * vanish.
 */
package com.dalvovel.hyperticket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class IndexPageTest {

	@Test
	void indexPageOffersSetupUntilItIsDoneThenTheIssueMenus() throws Exception {
		TestHost host = new TestHost();
		HttpResponse<String> home = host.get("/");
		assertEquals(302, home.statusCode());
		// orElseThrow fails the test when the redirect carries no Location header, and the 302 is
		// only visible because the client does not follow redirects.
		assertTrue(home.headers().firstValue("Location").orElseThrow().endsWith("/app/ui"));

		String before = host.get("/app/ui").body();
		assertTrue(before.contains(">hyperticket</a> <span class=\"badge\">!</span>"), before);
		for (String menu : new String[] { ">issues<", ">issueTracker<", ">myIssues<" }) {
			assertFalse(before.contains(menu), menu);
		}
		// Group 1 is the quoted value of each href or src attribute, and each value is appended to
		// the host's base URL, so these links must be paths on the host.
		Matcher links = Pattern.compile("(?:href|src)=\"([^\"]+)\"").matcher(before);
		int linked = 0;
		for (; links.find(); linked++) {
			assertEquals(200, host.get(links.group(1)).statusCode(), links.group(1));
		}
		assertEquals(4, linked);

		// Sends what the setup screen's form sends as it opens: its checked boxes and empty fields.
		String form = host.get("/app/ui/content/hyperticket.html").body();
		Matcher action = Pattern.compile("<form [^>]*action=\"([^\"]+)\"").matcher(form);
		assertTrue(action.find());
		StringBuilder query = new StringBuilder();
		// The groups are type, name, optional value and a trailing " checked", and the attributes
		// must appear in exactly this order. Text fields send "name=", a checked box sends its
		// value or "on", and an unchecked box sends nothing, so a checked box named planner with
		// no value adds "&planner=on".
		Matcher inputs = Pattern.compile("<input type=\"(\\w+)\" name=\"(\\w+)\"(?: value=\"([^\"]*)\")?( checked)?>").matcher(form);
		while (inputs.find()) {
			if (!inputs.group(1).equals("checkbox")) {
				query.append('&').append(inputs.group(2)).append('=');
			} else if (inputs.group(4) != null) {
				query.append('&').append(inputs.group(2)).append('=').append(inputs.group(3) == null ? "on" : inputs.group(3));
			}
		}
		// substring(1) drops the leading '&' and throws when no input matched, and the built query
		// is the failure message.
		assertTrue(host.json(action.group(1) + "?" + query.substring(1)).get("success").asBoolean(), query.toString());
		assertEquals(16, host.json("/app/api/resources").get("roles").get(0).get("permissions").size());

		String after = host.get("/app/ui").body();
		for (String menu : new String[] { ">issues<", ">issueTracker<", ">myIssues<" }) {
			assertTrue(after.contains(menu), menu);
		}
		assertFalse(after.contains("hyperticket</a>"), after);
		assertFalse(after.contains("class=\"badge\""), after);
	}
}
