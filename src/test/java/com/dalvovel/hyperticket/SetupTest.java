/*
 * Starts a fresh host for each test, calls the setup endpoint with different query flags and reads
 * the resources endpoint's JSON to see what was created. The full setup gets three queues, their
 * tags and attributes, a closing trigger, a role with permissions and the reply name and address,
 * and a second call is refused with nothing changed. setupRealm=false only sets the configured
 * flag, planner without permissions creates no role, and monitorMail adds a mail-collecting
 * automation with a chain of three triggers.
 */
package com.dalvovel.hyperticket;

import static com.dalvovel.hyperticket.TestHost.byName;
import static com.dalvovel.hyperticket.TestHost.names;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SetupTest {

	/**
	 * The constant ends in '?', so each test appends its flags directly, and bare flags such as
	 * "supportTickets" carry no value.
	 */
	static final String SETUP = "/app/api/hyperticket/setup?";

	@Test
	void setupCreatesTheQueuesOnceAndRefusesASecondCall() throws Exception {
		TestHost host = new TestHost();
		// name=Help%20Desk decodes to "Help Desk" and email becomes the reply address, both
		// checked in the System configuration below.
		String url = SETUP + "supportTickets&issueTracker&planner&permissions=true&name=Help%20Desk&email=help@example.com";
		assertTrue(host.json(url).get("success").asBoolean());

		JsonNode resources = host.json("/app/api/resources");
		// names gives a set of the "name" fields, so the order is not checked and duplicate names
		// collapse into one.
		assertEquals(Set.of("Default"), names(resources.get("categories")));
		Map<String, JsonNode> attributes = byName(resources.get("attributes"));
		assertEquals(Set.of("Status", "Milestone", "Versions Affected", "Fix Version", "Due Date"), attributes.keySet());
		assertEquals("DATE", attributes.get("Due Date").get("type").asText());
		assertEquals("New", attributes.get("Status").get("defaultValue").asText());
		assertEquals("Undecided", attributes.get("Milestone").get("defaultValue").asText());
		Map<String, JsonNode> tags = byName(resources.get("tags"));
		assertEquals(Set.of("Ticket", "Question", "Incident", "Spam", "Issue", "Bug", "Feature", "Task"), tags.keySet());
		assertEquals(Set.of("Status"), names(tags.get("Issue").get("attributes")));
		assertEquals(Set.of("Versions Affected", "Fix Version"), names(tags.get("Bug").get("attributes")));
		assertEquals(Set.of("Milestone"), names(tags.get("Feature").get("attributes")));
		assertEquals(Set.of("Due Date"), names(tags.get("Task").get("attributes")));
		Map<String, JsonNode> queues = byName(resources.get("queues"));
		assertEquals(Set.of("Ticket", "Question", "Incident", "Spam"), names(queues.get("Support Tickets").get("tags")));
		assertEquals(Set.of("Ticket"), names(queues.get("Support Tickets").get("defaultTags")));
		assertEquals(Set.of("Issue", "Bug", "Feature"), names(queues.get("Issue Tracker").get("tags")));
		assertEquals(Set.of("Issue"), names(queues.get("Issue Tracker").get("defaultTags")));
		assertEquals("MILESTONE", queues.get("Planner").get("queueType").asText());
		assertEquals(Set.of("Task"), names(queues.get("Planner").get("defaultTags")));
		JsonNode trigger = byName(resources.get("triggers")).get("Close Ticket On Status Change");
		// findValuesAsText collects every conditionValue under anyConditions in document order, so
		// the order Fixed, then Will Not Fix, is also checked.
		assertEquals(List.of("Fixed", "Will Not Fix"), trigger.get("anyConditions").findValuesAsText("conditionValue"));
		assertEquals(List.of("ANY", "ANY"), trigger.get("anyConditions").findValuesAsText("type"));
		// Without monitorMail, no automation is created.
		assertEquals(0, resources.get("automations").size());
		assertEquals(16, byName(resources.get("roles")).get("Everyone").get("permissions").size());
		// Configuration values are grouped by realm name, and this setup writes into the realm
		// named System.
		JsonNode values = resources.get("configuration").get("System");
		assertEquals("Help Desk", values.get("issues.replyName").asText());
		assertEquals("help@example.com", values.get("issues.replyAddress").asText());
		// The flag is stored and returned as the string "true", not a JSON boolean.
		assertEquals("true", values.get("hyperticket.configured").asText());

		JsonNode second = host.json(url);
		assertFalse(second.get("success").asBoolean());
		assertEquals("Hyperticket has already been set up in this realm.", second.get("message").asText());
		// JsonNode equality compares the whole tree, so the refused call must have neither added
		// nor changed any resource or setting.
		assertEquals(resources, host.json("/app/api/resources"));
	}

	@Test
	void setupRealmFalseOnlyMarksTheRealmConfigured() throws Exception {
		TestHost host = new TestHost();
		assertTrue(host.json(SETUP + "issueTracker&setupRealm=false").get("success").asBoolean());

		JsonNode resources = host.json("/app/api/resources");
		for (String kind : new String[] { "categories", "attributes", "tags", "queues", "triggers" }) {
			assertEquals(0, resources.get(kind).size(), kind);
		}
		// Comparing the exact JSON text means the System map holds this one key and no reply name
		// or address.
		assertEquals("{\"hyperticket.configured\":\"true\"}", resources.get("configuration").get("System").toString());
		// The configured flag alone makes a later setup fail, even though no queue was created.
		assertFalse(host.json(SETUP + "issueTracker").get("success").asBoolean());
	}

	@Test
	void plannerWithoutPermissionsGrantsNothing() throws Exception {
		TestHost host = new TestHost();
		assertTrue(host.json(SETUP + "planner").get("success").asBoolean());

		JsonNode resources = host.json("/app/api/resources");
		assertEquals(Set.of("Planner"), names(resources.get("queues")));
		// Without permissions=true, the role list stays empty.
		assertEquals(0, resources.get("roles").size());
	}

	@Test
	void monitorMailCollectsSupportTicketEmails() throws Exception {
		TestHost host = new TestHost();
		assertTrue(host.json(SETUP + "supportTickets&monitorMail=true&email=help@example.com").get("success").asBoolean());

		JsonNode resources = host.json("/app/api/resources");
		// Only the first automation is inspected.
		JsonNode automation = resources.get("automations").get(0);
		assertEquals("Collect Support Ticket Emails", automation.get("name").asText());
		assertEquals("collectMailTask", automation.get("resourceKey").asText());
		// The email parameter also becomes the mailbox username of the collecting task.
		assertEquals("help@example.com", automation.get("properties").get("collectMail.username").asText());
		assertEquals("MINUTES", automation.get("repeatType").asText());
		// Together with MINUTES, this means the collection repeats every minute.
		assertEquals(1, automation.get("repeatValue").asInt());
		assertEquals(Set.of("Match Email To Ticket"), names(automation.get("childTriggers")));
		Map<String, JsonNode> triggers = byName(resources.get("triggers"));
		JsonNode match = triggers.get("Match Email To Ticket");
		assertEquals("collectMail.result", match.get("event").asText());
		assertEquals("matchEmailTask", match.get("task").asText());
		// The match trigger is attached to the automation through its id.
		assertEquals(automation.get("id"), match.get("attachmentId"));
		JsonNode importTicket = triggers.get("Import Ticket");
		assertEquals("Match Email To Ticket", importTicket.get("parentTrigger").get("name").asText());
		// Import Ticket follows the match trigger when that trigger reports EVENT_FAILURE, and
		// then runs createIssueTask.
		assertEquals("EVENT_FAILURE", importTicket.get("result").asText());
		assertEquals("createIssueTask", importTicket.get("task").asText());
		// The whole properties object must equal this one, so no extra key is allowed, and
		// ${attr.watchers} is kept as literal text.
		assertEquals(new ObjectMapper().readTree("{\"createIssue.queue\": \"Support Tickets\", \"createIssue.source\": \"MAIL\","
				+ " \"createIssue.originator\": \"${attr.watchers}\"}"), importTicket.get("properties"));
		JsonNode comment = triggers.get("Comment on Existing Ticket");
		assertEquals("Match Email To Ticket", comment.get("parentTrigger").get("name").asText());
		// The comment branch runs on EVENT_SUCCESS of the same parent, so the two child triggers
		// cover both results of the match.
		assertEquals("EVENT_SUCCESS", comment.get("result").asText());
		assertEquals("commentTask", comment.get("task").asText());
		assertEquals("MAIL", comment.get("properties").get("createIssue.source").asText());
	}
}
