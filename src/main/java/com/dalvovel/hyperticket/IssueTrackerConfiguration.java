/*
 * Adds an issue-tracking setup to a realm when the Hyperticket service runs its configuration
 * steps. The bean registers itself with that service at startup. In onConfigure it makes sure four
 * attributes exist, then builds Issue, Bug and Feature tags that carry them and a queue holding
 * all three tags. It also adds a trigger that runs a close-ticket task when an attribute changes
 * to "Fixed" or "Will Not Fix". The build methods only assemble unsaved attributes and read
 * defaultCategory, which the base class sets before calling onConfigure.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.attributes.AttributeType;
import com.dalvovel.issues.TagAttribute;
import com.dalvovel.issues.TagResource;
import com.dalvovel.issues.TagResourceService;
import com.dalvovel.issues.queue.QueueResource;
import com.dalvovel.issues.queue.QueueResourceService;
import com.dalvovel.permissions.AccessDeniedException;
import com.dalvovel.properties.NameValuePair;
import com.dalvovel.realm.Realm;
import com.dalvovel.resource.ResourceException;
import com.dalvovel.triggers.TriggerCondition;
import com.dalvovel.triggers.TriggerConditionType;
import com.dalvovel.triggers.TriggerResourceService;
import com.dalvovel.triggers.TriggerResultType;
import com.dalvovel.triggers.TriggerType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IssueTrackerConfiguration  extends AbstractConfiguration implements Configuration  { 
	
	@Autowired
	private HyperticketService hyperticketService;
	
	@Autowired
	private TagResourceService tagResourceService;
	
	@Autowired
	private QueueResourceService queueResourceService;
	
	@Autowired
	private TriggerResourceService triggerResourceService;

	@PostConstruct
	private void setup() {
		hyperticketService.addConfiguration(this);
	}
	
	protected TagAttribute buildMilestoneAttribute(Realm realm) {
		TagAttribute milestone = new TagAttribute();
		milestone.setRealm(realm);
		milestone.setDescription("The milestone this ticket is targeted for");
		milestone.setName("Milestone");
		milestone.setVariableName("milestone");
		// The default matches the display name of the first option, not its key "undecided".
		milestone.setDefaultValue("Undecided");
		milestone.setCategory(defaultCategory);
		milestone.setType(AttributeType.SELECT);
		milestone.setOptions(Arrays.asList(
				new NameValuePair("undecided", "Undecided"),
				new NameValuePair("milestone1", "Milestone 1"),
				new NameValuePair("milestone2", "Milestone 2")
				));
		
		return milestone;
	}
	
	protected TagAttribute buildStatusAttribute(Realm realm) {
		TagAttribute status = new TagAttribute();
		status.setRealm(realm);
		status.setName("Status");
		status.setDescription("The status of this ticket");
		status.setVariableName("status");
		// The default "New" is the display name of the "new" option; the trigger conditions below
		// also use display names, "Fixed" and "Will Not Fix".
		status.setDefaultValue("New");
		status.setCategory(defaultCategory);
		status.setType(AttributeType.SELECT);
		status.setOptions(Arrays.asList(
				new NameValuePair("new", "New"),
				new NameValuePair("accepted", "Accepted"),
				new NameValuePair("test", "Test"),
				new NameValuePair("failed", "Failed"),
				new NameValuePair("invalid", "Invalid"),
				new NameValuePair("fixed", "Fixed"),
				new NameValuePair("willNotFix", "Will Not Fix")
				));
		
		return status;
	}
	
	protected TagAttribute buildVersionsAttribute(Realm realm) {
		TagAttribute versions = new TagAttribute();
		versions.setRealm(realm);
		versions.setName("Versions Affected");
		versions.setDescription("The versions of the product that are affected.");
		versions.setVariableName("versions");
		// Free-text attribute with no default and no option list, unlike the two SELECT
		// attributes.
		versions.setType(AttributeType.MULTIPLE_TEXT);
		versions.setCategory(defaultCategory);
		
		return versions;
	}
	
	protected TagAttribute buildFixVersionAttribute(Realm realm) {
		TagAttribute fixVersion = new TagAttribute();
		fixVersion.setRealm(realm);
		fixVersion.setName("Fix Version");
		fixVersion.setDescription("The version of the product that this ticket was fixed in.");
		fixVersion.setVariableName("fixVersion");
		fixVersion.setType(AttributeType.TEXT);
		fixVersion.setCategory(defaultCategory);
		
		return fixVersion;
	}
	
	@Override
	protected void onConfigure(Realm realm) throws ResourceException, AccessDeniedException {
		
		
	    
	    // Each call returns the attribute that the service finds by name, whether it already
	    // existed or was just created, so the tags below reference those instances rather than the
	    // built objects.
	    TagAttribute status = createAttributeIfNotExists(
		buildStatusAttribute(realm),
		new HashMap<>());
	    
	    TagAttribute milestone = createAttributeIfNotExists(
		buildMilestoneAttribute(realm),
		new HashMap<>());
	    
	    TagAttribute versions = createAttributeIfNotExists(
		buildVersionsAttribute(realm),
		new HashMap<>());
	    
	    TagAttribute fixVersion = createAttributeIfNotExists(
		buildFixVersionAttribute(realm),
		new HashMap<>());
	    
	    TagResource issue = new TagResource();
	    issue.setRealm(realm);
	    issue.setName("Issue");
	    issue.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
	    // Issue carries Status only; Bug carries the two version attributes, and Feature carries
	    // Milestone.
	    issue.setAttributes(new HashSet<>(Arrays.asList(status)));
	    // Tags are created directly, with no lookup first, unlike the attributes.
	    tagResourceService.createResource(issue);
	    
	    // Read back by name, so the queue holds the instance the service returns.
	    issue = tagResourceService.getResourceByName("Issue");
	    
	    TagResource bug = new TagResource();
	    bug.setRealm(realm);
	    bug.setName("Bug");
	    bug.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
	    bug.setAttributes(new HashSet<>(Arrays.asList(versions, fixVersion)));
	    tagResourceService.createResource(bug);
	    
	    bug = tagResourceService.getResourceByName("Bug");
	    
	    TagResource feature = new TagResource();
	    feature.setRealm(realm);
	    feature.setName("Feature");
	    feature.setAttributes(new HashSet<>(Arrays.asList(milestone)));
	    feature.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
	    tagResourceService.createResource(feature);
	    
	    feature = tagResourceService.getResourceByName("Feature");
	    
	    QueueResource issueQ = new QueueResource();
	    issueQ.setRealm(realm);
	    issueQ.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
	    issueQ.setName("Issue Tracker");
	    // The queue lists all three tags, and only Issue is set as a default tag.
	    issueQ.setTags(new HashSet<>(Arrays.asList(issue, bug, feature)));
	    issueQ.setDefaultTags(new HashSet<>(Arrays.asList(issue)));
	    queueResourceService.createResource(issueQ, new HashMap<>());

	    // Passed empty as the properties of the trigger's task.
	    Map<String, String> closeIssuesProps = new HashMap<String, String>();

	    // Both conditions test the changed attribute's new value with "condition.equals" and use
	    // type ANY; their values are Status display names.
	    TriggerCondition fixedCondition = new TriggerCondition();
	    fixedCondition.setAttributeKey("attr.newValue");
	    fixedCondition.setConditionValue("Fixed");
	    fixedCondition.setConditionKey("condition.equals");
	    fixedCondition.setType(TriggerConditionType.ANY);
	    
	    TriggerCondition willNotFixCondition = new TriggerCondition();
	    willNotFixCondition.setAttributeKey("attr.newValue");
	    willNotFixCondition.setConditionValue("Will Not Fix");
	    willNotFixCondition.setConditionKey("condition.equals");
	    willNotFixCondition.setType(TriggerConditionType.ANY);
	    
	    // Fires on the issue.attributeChanged event with result type EVENT_SUCCESS and runs
	    // closeTicketTask; for example, changing Status from New to Fixed gives a new value of
	    // "Fixed", which matches the first condition.
	    triggerResourceService.createResource(
		"Close Ticket On Status Change", 
		TriggerType.TRIGGER, 
		"issue.attributeChanged", 
		TriggerResultType.EVENT_SUCCESS, 
		"closeTicketTask", 
		closeIssuesProps, 
		realm,
		new LinkedList<>(), 
		new LinkedList<TriggerCondition>(Arrays.asList(fixedCondition, 
			    willNotFixCondition)), 
		null, 
		null, 
		false);
		
		
	}
}
