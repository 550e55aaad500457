// Stand-in of the platform: GET /app/api/resources shows what the in-memory services hold.
package com.dalvovel.json;

import com.dalvovel.automation.AutomationResourceService;
import com.dalvovel.config.ConfigurationService;
import com.dalvovel.issues.TagAttributeCategoryService;
import com.dalvovel.issues.TagAttributeService;
import com.dalvovel.issues.TagResourceService;
import com.dalvovel.issues.queue.QueueResourceService;
import com.dalvovel.permissions.PermissionService;
import com.dalvovel.triggers.TriggerResourceService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ResourcesController {

	@Autowired
	private TagAttributeCategoryService categories;

	@Autowired
	private TagAttributeService attributes;

	@Autowired
	private TagResourceService tags;

	@Autowired
	private QueueResourceService queues;

	@Autowired
	private TriggerResourceService triggers;

	@Autowired
	private AutomationResourceService automations;

	@Autowired
	private PermissionService permissionService;

	@Autowired
	private ConfigurationService configurationService;

	@RequestMapping(value = "resources", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public Map<String, Object> resources() {
		Map<String, Object> all = new LinkedHashMap<>();
		all.put("categories", categories.getResources());
		all.put("attributes", attributes.getResources());
		all.put("tags", tags.getResources());
		all.put("queues", queues.getResources());
		all.put("triggers", triggers.getResources());
		all.put("automations", automations.getResources());
		all.put("roles", permissionService.getRoles());
		all.put("configuration", configurationService.getValues());
		return all;
	}
}
