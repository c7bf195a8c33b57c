/*
 * Runs a main class of the current classpath in a new JVM in a given folder, with stderr merged
 * into stdout, and lets tests wait for, read and feed that output. A daemon thread copies the
 * output into a shared buffer as it arrives, so await and output each see the text so far. send
 * writes to the child's stdin, and exitValue or destroy end the use of the process.
 */
package hello;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * A main of this project run as a child process in dir, with its output kept.
 */
class Child {
	private final Process process_;
	/**
	 * A StringBuffer, because the reader thread appends while the test thread reads it.
	 */
	private final StringBuffer output_ = new StringBuffer ();

	Child (File dir, String mainClass) throws IOException {
		process_ = new ProcessBuilder (
				new File (System.getProperty ("java.home"), "bin/java").getPath (),
				"-cp", System.getProperty ("java.class.path"), mainClass)
			.directory (dir).redirectErrorStream (true).start ();
		Thread reader = new Thread (() -> {
			try (InputStream in = process_.getInputStream ()) {
				for (int c; (c = in.read ()) != -1;) {
					output_.append ((char) c);
				}
			}
			catch (IOException e) {
			}
		});
		reader.setDaemon (true);
		reader.start ();
	}

	/**
	 * Waits until text stands times times in the output, and returns the output.
	 */
	String await (String text, int times) throws InterruptedException {
		long end = System.currentTimeMillis () + 60000;
		// With limit -1 trailing empty parts are kept, so pieces minus one counts the occurrences:
		// "xab" split on "b" gives "xa" and "", one occurrence.
		while (output ().split (java.util.regex.Pattern.quote (text), -1).length - 1 < times) {
			if (System.currentTimeMillis () > end) {
				fail ("Not " + times + " times \"" + text + "\" in:\n" + output ());
			}
			Thread.sleep (50);
		}
		return output ();
	}

	String output () {
		return output_.toString ();
	}

	void send (String lines) throws IOException {
		process_.getOutputStream ().write (lines.getBytes ());
		process_.getOutputStream ().flush ();
	}

	int exitValue () throws InterruptedException {
		if (!process_.waitFor (60, TimeUnit.SECONDS)) {
			fail ("Still running:\n" + output ());
		}
		return process_.exitValue ();
	}

	void destroy () {
		process_.destroyForcibly ();
	}
}
