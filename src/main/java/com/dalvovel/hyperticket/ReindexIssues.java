/*
 * Shell command "reindex-issues" that lets an administrator rebuild the search text of every issue
 * through the issue service, printing a line to the session console before and after.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.issues.IssueResourceService;
import com.dalvovel.permissions.PermissionService;
import com.maverick.sshd.platform.PermissionDeniedException;
import com.sshtools.server.vshell.ShellCommand;
import com.sshtools.server.vshell.VirtualProcess;

import java.io.IOException;

import org.apache.commons.cli.CommandLine;
import org.springframework.beans.factory.annotation.Autowired;

public class ReindexIssues extends ShellCommand {
	
	@Autowired
	private IssueResourceService issueResourceService; 
	
	@Autowired
	private PermissionService permissionService; 
	
	public ReindexIssues() {
		super("reindex-issues", "Issues", "reindex-issues");
		setDescription("Re-index search text for all issues.");
	}

	@Override
	public void run(CommandLine cli, VirtualProcess process)
			throws IOException, PermissionDeniedException {
		
		// The administrator check runs before any console output, so a denied caller gets only the
		// PermissionDeniedException and no indexing starts.
		if(!permissionService.hasAdministrativePermission(permissionService.getCurrentPrincipal())) {
			throw new PermissionDeniedException("Must be administrator."); 
		}
		
		process.getConsole().printStringNewline("Starting indexing");
		issueResourceService.indexAllIssues();
		process.getConsole().printStringNewline("Finished indexing");
		
	}

	
}
