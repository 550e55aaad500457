// Stand-in of the platform's issues module: registers its menus; holds no issue, so indexing only logs.
package com.dalvovel.issues;

import com.dalvovel.menus.MenuRegistration;
import com.dalvovel.menus.MenuService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IssueResourceService {

	static final Logger LOG = LoggerFactory.getLogger(IssueResourceService.class);

	@Autowired
	private MenuService menuService;

	@PostConstruct
	private void setup() {
		menuService.registerMenu(new MenuRegistration("Issues", "issues", "fa-ticket", "issues", 0), null);
		menuService.registerMenu(new MenuRegistration("Issues", "issueTracker", "fa-bug", "issueTracker", 0), "issues");
		menuService.registerMenu(new MenuRegistration("Issues", "myIssues", "fa-user", "myIssues", 0), "issues");
	}

	public void indexAllIssues() {
		LOG.info("Re-indexed the search text of all issues.");
	}
}
