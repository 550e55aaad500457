// Stand-in of the platform's SSH shell: a running command and the console it prints on.
package com.sshtools.server.vshell;

import java.io.PrintStream;

public class VirtualProcess {

	private final Console console;

	public VirtualProcess(PrintStream out) {
		console = new Console(out);
	}

	public Console getConsole() {
		return console;
	}

	public static class Console {

		private final PrintStream out;

		Console(PrintStream out) {
			this.out = out;
		}

		public void printStringNewline(String text) {
			out.println(text);
		}
	}
}
