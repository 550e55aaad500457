// Stand-in of the platform's SSH shell (not rebuilt): keeps the installed commands and runs a typed line.
package com.sshtools.server.vshell;

import com.maverick.sshd.platform.PermissionDeniedException;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.stereotype.Component;

@Component
public class ShellCommandFactory {

	@Autowired
	private AutowireCapableBeanFactory beanFactory;

	private final List<Class<? extends ShellCommand>> commands = new ArrayList<>();

	public void installCommand(Class<? extends ShellCommand> command) {
		commands.add(command);
	}

	public void runCommand(String line, PrintStream out) {
		String[] words = line.trim().split("\\s+");
		for (Class<? extends ShellCommand> type : commands) {
			ShellCommand command = beanFactory.createBean(type);
			if (command.getName().equals(words[0])) {
				try {
					command.run(new DefaultParser().parse(new Options(), Arrays.copyOfRange(words, 1, words.length)),
							new VirtualProcess(out));
				} catch (PermissionDeniedException | IOException | ParseException e) {
					out.println(e.getMessage());
				}
				return;
			}
		}
		out.println("Unknown command: " + words[0]);
	}
}
