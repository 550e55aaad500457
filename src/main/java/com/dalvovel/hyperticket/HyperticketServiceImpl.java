/*
 * Sets up the Hyperticket module at startup and runs one-time setup of a realm. The post-construct
 * setup registers the message bundle, a setup menu, this class as badge provider and a menu
 * filter, plus the home page, a shell command and the UI branding. The realm value
 * "hyperticket.configured" drives everything. While it is false, the filter shows the setup menu
 * and getBadges returns its badge. Once it is true, the filter shows the issue menus and configure
 * refuses to run. configure sets it as its last step.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.config.ConfigurationService;
import com.dalvovel.i18n.I18NService;
import com.dalvovel.issues.IssueResourcePermission;
import com.dalvovel.issues.RelationResourcePermission;
import com.dalvovel.issues.TagResourcePermission;
import com.dalvovel.issues.WatcherResourcePermission;
import com.dalvovel.issues.filter.FilterResourcePermission;
import com.dalvovel.issues.queue.QueueResourcePermission;
import com.dalvovel.kb.KnowledgeBaseService;
import com.dalvovel.menus.Badge;
import com.dalvovel.menus.BadgeProvider;
import com.dalvovel.menus.MenuFilter;
import com.dalvovel.menus.MenuRegistration;
import com.dalvovel.menus.MenuService;
import com.dalvovel.message.MessageResourceService;
import com.dalvovel.permissions.AccessDeniedException;
import com.dalvovel.permissions.PermissionService;
import com.dalvovel.permissions.Role;
import com.dalvovel.realm.Principal;
import com.dalvovel.realm.Realm;
import com.dalvovel.resource.ResourceException;
import com.dalvovel.server.DalvovelServer;
import com.dalvovel.session.SessionService;
import com.dalvovel.transactions.TransactionService;
import com.dalvovel.ui.HtmlContentFilter;
import com.dalvovel.ui.IndexPageFilter;
import com.sshtools.server.vshell.ShellCommandFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;

@Component
public class HyperticketServiceImpl implements HyperticketService, BadgeProvider {
	
	public static final String RESOURCE_BUNDLE = "Hyperticket";
	public static final String MENU_HYPERTICKET = "hyperticket";
	/**
	 * Logo value given to every tag and queue that the two configuration classes create.
	 */
	public static final String DEFAULT_LOGO = "logo://96_autoname_autoname_auto.png";
	
	/**
	 * Filled by addConfiguration, which the configuration beans call from their own post-construct
	 * setup.
	 */
	private List<Configuration> configurations = new ArrayList<>();
	
	@Autowired
	private I18NService i18nService;
	
	@Autowired
	private MenuService menuService; 
	
	@Autowired
	private ConfigurationService configurationService;
	
	@Autowired
	private PermissionService permissionService;
	
	@Autowired
	private TransactionService transactionService;
	
	@Autowired
	private SessionService sessionService;
	
	@Autowired
	private DalvovelServer server;
	
	@Autowired
	private ShellCommandFactory shellCommandFactory;
	
	@Autowired
	private MessageResourceService messageResourceService;
	
	@Autowired
	private KnowledgeBaseService knowledgeBaseService;
	
	@Autowired
	private HtmlContentFilter contentFilter;
	
	@Autowired
	private IndexPageFilter indexPageFilter;
	
	@PostConstruct
	private void setup() {
		
		i18nService.registerBundle(RESOURCE_BUNDLE);
		
		// The setup menu is registered under the "system" menu and carries the four queue
		// permissions: read, create, delete and update.
		menuService.registerMenu(new MenuRegistration(RESOURCE_BUNDLE, 
				MENU_HYPERTICKET, "fa-magic", "hyperticket", 0,
				QueueResourcePermission.READ,
				QueueResourcePermission.CREATE,
				QueueResourcePermission.DELETE,
				QueueResourcePermission.UPDATE),
				"system");

		
		menuService.registerBadgeProvider(this);
		
		// The filter hides the setup menu once the current realm is configured, and hides the
		// issueTracker, myIssues and issues menus until it is; every other menu id stays visible.
		menuService.registerFilter(new MenuFilter() {

			@Override
			public boolean isVisible(MenuRegistration m) {
				if(m.getId().equals(MENU_HYPERTICKET)) {
					return !isConfigured(sessionService.getCurrentRealm());
				} else if(m.getId().equals("issueTracker") 
						|| m.getId().equals("myIssues")
						|| m.getId().equals("issues")) {
					return isConfigured(sessionService.getCurrentRealm());
				}
				return true;
			}

			@Override
			public Integer getWeight() {
				return 0;
			}
		});
		
		// The home page is the server base path plus "/ui"; for example, a base of "/app" gives
		// "/app/ui".
		server.addHomePageResolver(() -> server.getBasePath() + "/ui");
		
		shellCommandFactory.installCommand(ReindexIssues.class);
		
		contentFilter.setImage("/images/hyperticket-logo.png");
		contentFilter.setIcon("/images/hyperticket-icon.png");
		
		indexPageFilter.addStyleSheet("${uiPath}/css/hyperticket.css");
	}

	@Override
	public void configure(List<Configuration> configs, final Realm realm, final Map<String, String> options) throws ResourceException, AccessDeniedException {
		try {
			// Checked exceptions cannot leave the callback, so every failure inside is wrapped in
			// IllegalStateException and unwrapped in the catch block below.
			transactionService.doInTransaction(new TransactionCallback<Void>() {
	
				@Override
				public Void doInTransaction(TransactionStatus status) {
	
					try {
						// Setting up the same realm twice is rejected; this ResourceException
						// reaches the caller through the unwrap below.
						if(isConfigured(realm)) {
							throw new ResourceException(RESOURCE_BUNDLE, "error.hyperticket.alreadyConfigured");
						}
						
						// Any value other than the exact string "false", including a missing key,
						// runs the realm setup. With "false", only the configured flag is written;
						// for example, {setupRealm=false, permissions=true} grants nothing and
						// runs no configs.
						if(!"false".equals(options.get("setupRealm"))) {
						
							// Only the exact value "true" grants the sixteen permissions below to
							// the realm's Everyone role; a missing key grants none.
							if("true".equals(options.get("permissions"))) {
								Role everyone = permissionService.getRole("Everyone", realm);
								
								permissionService.grantPermission(everyone, permissionService.getPermission(QueueResourcePermission.TICKETS.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(IssueResourcePermission.CREATE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(IssueResourcePermission.UPDATE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(IssueResourcePermission.READ.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(RelationResourcePermission.CREATE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(RelationResourcePermission.UPDATE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(RelationResourcePermission.DELETE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(RelationResourcePermission.READ.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(FilterResourcePermission.CREATE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(FilterResourcePermission.UPDATE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(FilterResourcePermission.DELETE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(FilterResourcePermission.READ.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(QueueResourcePermission.READ.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(TagResourcePermission.READ.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(WatcherResourcePermission.CREATE.getResourceKey()));
								permissionService.grantPermission(everyone, permissionService.getPermission(WatcherResourcePermission.READ.getResourceKey()));
							}
							
							// The reply name and address come straight from the "name" and "email"
							// options.
							configurationService.setValue(realm, "issues.replyName", options.get("name"));
							configurationService.setValue(realm, "issues.replyAddress", options.get("email"));
							
				        	// Steps run in list order with the same realm and options; the first
				        	// exception stops the remaining steps and is wrapped below.
				        	for(Configuration c : configs) {
				        		c.configure(realm, options);
				        	}
						}
			        	
			        	// Written last, so the flag is set only when every step above finished
			        	// without throwing.
			        	configurationService.setValue(realm, "hyperticket.configured", "true");
	
					} catch (Exception e) {
						throw new IllegalStateException("Failed to configure Hyperticket.", e);
					}
					
					return null;
				}
	
			});
		} catch (IllegalStateException ise) {
			// Restores the two checked exception types that configure declares; any other cause,
			// including a runtime exception, propagates as this IllegalStateException.
			if(ise.getCause() instanceof ResourceException) {
				throw (ResourceException) ise.getCause();
			}
			if(ise.getCause() instanceof AccessDeniedException) {
				throw (AccessDeniedException) ise.getCause();
			}
			throw ise;
		}
	
		
	}
	
	@Override
	public void addConfiguration(Configuration cfg) {
		// Appends without checking for duplicates.
		configurations.add(cfg);
	}

	/**
	 * Reads the realm's boolean setting; the menu filter, getBadges and configure all rely on it.
	 */
	protected boolean isConfigured(Realm r) {
		return configurationService.getBooleanValue(r, "hyperticket.configured");
	}
	
	@Override
	public Collection<Badge> getBadges(Principal currentPrincipal) {
		// While the principal's realm is not configured, a single "!" badge is attached to the
		// hyperticket menu key; otherwise the method returns an empty list.
		if(!isConfigured(currentPrincipal.getRealm())) {
			Badge badge = new Badge();
			badge.setBadge("!");
			badge.setResourceKey(HyperticketServiceImpl.MENU_HYPERTICKET);
			return Arrays.asList(badge);
		}
		return Arrays.asList();
	}
}
