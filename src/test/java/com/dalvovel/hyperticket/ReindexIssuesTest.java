/*
 * Runs commands through a fresh host's ShellCommandFactory. It checks that reindex-issues prints
 * its start and finish lines by default, answers "Must be administrator." when the "user" system
 * property is guest, and that an unknown command is reported by name.
 */
package com.dalvovel.hyperticket;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sshtools.server.vshell.ShellCommandFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ReindexIssuesTest {

	static String run(ShellCommandFactory shell, String line) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The autoflushing PrintStream sends every printed line into the buffer, which is read
		// back with the platform's default charset.
		shell.runCommand(line, new PrintStream(out, true));
		return out.toString();
	}

	@Test
	void reindexIssuesRunsForTheAdministratorOnly() throws Exception {
		ShellCommandFactory shell = new TestHost().context.getBean(ShellCommandFactory.class);
		assertEquals("Starting indexing\nFinished indexing\n", run(shell, "reindex-issues"));
		System.setProperty("user", "guest");
		try {
			assertEquals("Must be administrator.\n", run(shell, "reindex-issues"));
		} finally {
			System.clearProperty("user");
		}
		assertEquals("Unknown command: no-such-command\n", run(shell, "no-such-command"));
	}
}
