// Stand-in of the platform's SSH shell: a command, run with the parsed command line.
package com.sshtools.server.vshell;

import com.maverick.sshd.platform.PermissionDeniedException;

import java.io.IOException;

import org.apache.commons.cli.CommandLine;

public abstract class ShellCommand {

	private final String name;
	private final String subsystem;
	private final String signature;
	private String description;

	public ShellCommand(String name, String subsystem, String signature) {
		this.name = name;
		this.subsystem = subsystem;
		this.signature = signature;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public abstract void run(CommandLine cli, VirtualProcess process) throws IOException, PermissionDeniedException;
}
