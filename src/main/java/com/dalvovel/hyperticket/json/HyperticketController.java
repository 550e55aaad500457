/*
 * Web endpoint for GET hyperticket/setup. It picks which configurations to apply from the names of
 * request parameters, copies every parameter into an options map, and passes both to the
 * hyperticket service together with the caller's realm. The work runs inside the request's
 * authenticated context. A ResourceException becomes a failed status carrying its message, while
 * any other exception propagates to the caller.
 */
package com.dalvovel.hyperticket.json;

import com.dalvovel.auth.json.AuthenticationRequired;
import com.dalvovel.auth.json.ResourceController;
import com.dalvovel.hyperticket.Configuration;
import com.dalvovel.hyperticket.HyperticketServiceImpl;
import com.dalvovel.hyperticket.IssueTrackerConfiguration;
import com.dalvovel.hyperticket.PlannerConfiguration;
import com.dalvovel.hyperticket.SupportTicketsConfiguration;
import com.dalvovel.issues.queue.QueueResource;
import com.dalvovel.json.ResourceStatus;
import com.dalvovel.resource.ResourceException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
public class HyperticketController extends ResourceController {

	static final Logger LOG = LoggerFactory.getLogger(HyperticketController.class);
	
	@Autowired
	private SupportTicketsConfiguration supportTicketsConfiguration;
	
	@Autowired
	private IssueTrackerConfiguration issueTrackerConfiguration;
	
	@Autowired
	private PlannerConfiguration plannerConfiguration;
	
	@Autowired
	private HyperticketServiceImpl hyperticket;
	
	@AuthenticationRequired
	@RequestMapping(value = { "hyperticket/setup" }, method = RequestMethod.GET, produces = {
			"application/json" })
	@ResponseBody
	@ResponseStatus(value = HttpStatus.OK)
	public ResourceStatus<QueueResource> setup(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return callAsRequestAuthenticatedContext(request, () -> {
			try {
				List<Configuration> configs = new LinkedList<Configuration>();
				// Only the presence of the parameter name counts, and its value is ignored. For
				// example, ?supportTickets&planner gives the list [supportTickets, planner],
				// always in the order supportTickets, issueTracker, planner.
				if(request.getParameterMap().containsKey("supportTickets")) {
					configs.add(supportTicketsConfiguration);
				}
				if(request.getParameterMap().containsKey("issueTracker")) {
					configs.add(issueTrackerConfiguration);
				}
				if(request.getParameterMap().containsKey("planner")) {
					configs.add(plannerConfiguration);
				}
				Map<String,String> options = new HashMap<String,String>();
				// Every parameter goes into options, including the selection flags, which is how
				// settings such as monitorMail and email reach the support-ticket configuration.
				// For a parameter with several values, getParameter returns only the first.
				for(String name : request.getParameterMap().keySet()) {
					options.put(name, request.getParameter(name));
				}
				hyperticket.configure(configs, getCurrentRealm(), options);
				// Success carries no queue resource, only the flag.
				return new ResourceStatus<QueueResource>(true);
			} catch (ResourceException e) {
				LOG.error("Failed to setup.", e);
				return new ResourceStatus<QueueResource>(false, e.getMessage());
			}
		});

	}
}
