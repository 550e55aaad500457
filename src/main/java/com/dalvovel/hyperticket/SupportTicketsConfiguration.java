/*
 * Seeds a realm with a support-ticket setup: four tags, a "Support Tickets" queue that uses them
 * and, when the monitorMail option is "true", a mail-collecting automation with a chain of three
 * triggers. The component registers itself with the hyperticket service after injection, and that
 * service later calls onConfigure with a realm. Option values come from the inherited options map.
 * Resources are created in dependency order: tags before the queue, and the automation before the
 * triggers that reference its id or a parent trigger.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.automation.AutomationRepeatType;
import com.dalvovel.automation.AutomationResource;
import com.dalvovel.automation.AutomationResourceService;
import com.dalvovel.issues.TagResource;
import com.dalvovel.issues.TagResourceService;
import com.dalvovel.issues.TimelineItemSourceType;
import com.dalvovel.issues.queue.QueueResource;
import com.dalvovel.issues.queue.QueueResourceService;
import com.dalvovel.permissions.AccessDeniedException;
import com.dalvovel.realm.Realm;
import com.dalvovel.resource.ResourceException;
import com.dalvovel.triggers.TriggerResource;
import com.dalvovel.triggers.TriggerResourceService;
import com.dalvovel.triggers.TriggerResultType;
import com.dalvovel.triggers.TriggerType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SupportTicketsConfiguration extends AbstractConfiguration {

	@Autowired
	private HyperticketService hyperticketService;
	
	@Autowired
	private TagResourceService tagResourceService;
	
	@Autowired
	private QueueResourceService queueResourceService;
	
	@Autowired
	private AutomationResourceService automationResourceService;
	
	@Autowired
	private TriggerResourceService triggerResourceService;
	
	@PostConstruct
	private void setup() {
		// This runs in @PostConstruct because hyperticketService is only set once Spring has
		// injected the fields, so calling it from the constructor would hit a null.
		hyperticketService.addConfiguration(this);	
	}
	
	@Override
	protected void onConfigure(Realm realm) throws ResourceException, AccessDeniedException {
		
		TagResource ticket = new TagResource();
		ticket.setName("Ticket");
		ticket.setRealm(realm);
		ticket.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
		tagResourceService.createResource(ticket);
		// After creation the tag is looked up again by name, and the result replaces the local
		// object, so the queue below refers to the instances the service returns.
		ticket = tagResourceService.getResourceByName("Ticket");
		
		TagResource question = new TagResource();
		question.setName("Question");
		question.setRealm(realm);
		question.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
		tagResourceService.createResource(question);
		question = tagResourceService.getResourceByName("Question");

		TagResource incident = new TagResource();
		incident.setName("Incident");
		incident.setRealm(realm);
		incident.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
		tagResourceService.createResource(incident);
		incident = tagResourceService.getResourceByName("Incident");
		
		TagResource spam = new TagResource();
		spam.setName("Spam");
		spam.setRealm(realm);
		spam.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
		tagResourceService.createResource(spam);
		spam = tagResourceService.getResourceByName("Spam");
		
		QueueResource supportQ = new QueueResource();
		supportQ.setRealm(realm);
		supportQ.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
		supportQ.setName("Support Tickets");
		// The queue accepts all four tags, but only Ticket is applied by default.
		supportQ.setTags(new HashSet<TagResource>(
				Arrays.asList(ticket, question, incident, spam)));
		supportQ.setDefaultTags(new HashSet<TagResource>(
				Arrays.asList(ticket)));
		
		queueResourceService.createResource(supportQ, new HashMap<String,String>());
		
		// Calling equalsIgnoreCase on the literal means a missing option (null) just skips the
		// mail setup, and values such as "TRUE" also enable it.
		if("true".equalsIgnoreCase(options.get("monitorMail"))) {
			
			Map<String,String> attrs = new HashMap<String, String>();
			// The email option becomes the mailbox username. If the request omitted it, the value
			// is null.
			attrs.put("collectMail.username", options.get("email"));
			AutomationResource ar = automationResourceService.createResource("Collect Support Ticket Emails", realm, "collectMailTask", attrs);
			ar.setNotes("Periodically collects mail from an inbox and processing it to detect if the message is a new one, or a reply to a previous email. "
					+ "If the subject contains 'Re: #<ticketNumber>' then it is considered a reply to that ticket, otherwise it is considered a new ticket."
					+ " Appropriate events will then be fired that can be used to either create or update existing tickets.");
			// Together with the repeat value of 1 below, the collection task runs every minute.
			ar.setRepeatType(AutomationRepeatType.MINUTES);
			ar.setRepeatValue(1);
			ar.setResourceKey("collectMailTask");
			
			// This is the root of the chain. It fires on a successful collectMail.result event
			// from the automation created above (ar.getId()) and has no parent trigger, so it runs
			// matchEmailTask on each collected message.
			TriggerResource matchTrigger = triggerResourceService.createResource("Match Email To Ticket", 
					TriggerType.AUTOMATION, 
					"collectMail.result", 
					TriggerResultType.EVENT_SUCCESS, 
					"matchEmailTask", 
					new HashMap<String, String>(), 
					realm, 
					new LinkedList<>(), 
					new LinkedList<>(), 
					null, 
					ar.getId(),
					false);
			// Fires when matchEmailTask reports failure, meaning the mail matched no existing
			// ticket. It creates an issue in the support queue with source MAIL, and the
			// originator is taken from the ${attr.watchers} placeholder.
			attrs = new HashMap<String, String>();
			attrs.put("createIssue.queue", supportQ.getName());
			attrs.put("createIssue.source", TimelineItemSourceType.MAIL.name());
			attrs.put("createIssue.originator", "${attr.watchers}");
			triggerResourceService.createResource("Import Ticket", 
					TriggerType.AUTOMATION, 
					"matchEmailTask", 
					TriggerResultType.EVENT_FAILURE, 
					"createIssueTask", 
					attrs, 
					realm, 
					new LinkedList<>(), 
					new LinkedList<>(), 
					matchTrigger,
					null,
					false);
			// A fresh map is used so that the queue and originator settings from the import
			// trigger are not carried into the comment trigger, which runs commentTask when the
			// match succeeds.
			attrs = new HashMap<String, String>();
			attrs.put("createIssue.source", TimelineItemSourceType.MAIL.name());
			triggerResourceService.createResource("Comment on Existing Ticket", 
					TriggerType.AUTOMATION, 
					"matchEmailTask", 
					TriggerResultType.EVENT_SUCCESS, 
					"commentTask", 
					attrs, 
					realm, 
					new LinkedList<>(), 
					new LinkedList<>(), 
					matchTrigger,
					null,
					false);
			
			// Only the match trigger is attached directly to the automation. The import and
			// comment triggers hang off it as children through their parent argument.
			ar.setChildTriggers(new LinkedHashSet<TriggerResource>(
					Arrays.asList(matchTrigger)));
			
			// The notes, repeat settings, resource key and child trigger were set after the
			// automation was created, so they are stored only through this update.
			automationResourceService.updateResource(ar);
		}
		
	}
}
