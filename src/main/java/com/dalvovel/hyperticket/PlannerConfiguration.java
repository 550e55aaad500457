/*
 * Adds a simple planner to a realm: a Due Date attribute, a Task tag that carries it, and a
 * MILESTONE-type queue named Planner. The bean adds itself to the Hyperticket service at startup.
 * The base class resolves defaultCategory before calling onConfigure, and buildDueDateAttribute
 * reads that field.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.attributes.AttributeType;
import com.dalvovel.issues.TagAttribute;
import com.dalvovel.issues.TagResource;
import com.dalvovel.issues.TagResourceService;
import com.dalvovel.issues.queue.QueueResource;
import com.dalvovel.issues.queue.QueueResourceService;
import com.dalvovel.issues.queue.QueueType;
import com.dalvovel.permissions.AccessDeniedException;
import com.dalvovel.realm.Realm;
import com.dalvovel.resource.ResourceException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PlannerConfiguration  extends AbstractConfiguration {
	
	@Autowired
	private HyperticketService hyperticketService;
	
	@Autowired
	private TagResourceService tagResourceService;
	
	@Autowired
	private QueueResourceService queueResourceService;

	@PostConstruct
	private void setup() {
		hyperticketService.addConfiguration(this);
	}
	
	/**
	 * Builds an unsaved DATE attribute; nothing is stored until createAttributeIfNotExists runs.
	 */
	protected TagAttribute buildDueDateAttribute(Realm realm) {
		TagAttribute dueDate = new TagAttribute();
		dueDate.setRealm(realm);
		dueDate.setName("Due Date");
		dueDate.setDescription("The date this task should be completed by.");
		dueDate.setVariableName("dueDate");
		dueDate.setType(AttributeType.DATE);
		dueDate.setCategory(defaultCategory);
		
		return dueDate;
	}
	
	@Override
	protected void onConfigure(Realm realm) throws ResourceException, AccessDeniedException {

	    // Returns the attribute the service finds by name, whether it already existed or was just
	    // created.
	    TagAttribute dueDate = createAttributeIfNotExists(
			buildDueDateAttribute(realm),
			new HashMap<>());	    

	    TagResource task = new TagResource();
	    task.setName("Task");
	    task.setRealm(realm);
	    task.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
	    task.setAttributes(new HashSet<>(Arrays.asList(dueDate)));
	    // The Task tag is created with no existence check first.
	    tagResourceService.createResource(task);
	    
	    QueueResource plannerQ = new QueueResource();
	    plannerQ.setRealm(realm);
	    // MILESTONE type sets this queue apart from the Issue Tracker queue, which never calls
	    // setQueueType.
	    plannerQ.setQueueType(QueueType.MILESTONE);
	    plannerQ.setLogo(HyperticketServiceImpl.DEFAULT_LOGO);
	    plannerQ.setName("Planner");
	    plannerQ.setTags(new HashSet<>(Arrays.asList(task)));
	    // Task is both the only allowed tag and the default tag.
	    plannerQ.setDefaultTags(new HashSet<>(Arrays.asList(task)));
	    queueResourceService.createResource(plannerQ, new HashMap<>());
	}
}
