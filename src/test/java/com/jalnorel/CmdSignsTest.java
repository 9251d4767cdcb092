/*
 * Runs the whole plug-in by feeding action lines to Server.main on standard input and checking
 * what it prints; each line is a sender name and an action. Each run enables the plug-in, plays
 * the lines and then disables it. Files under plugins/CmdSigns stay between the runs of one test
 * and are cleared before each test.
 */
package com.jalnorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

// Plays action lines through the stand-in server, in target/.
public class CmdSignsTest {
	/**
	 * An operator looks at a wall sign at 1,64,-5 and makes it a console sign that runs "say hi
	 * %player%".
	 */
	static final String SIGN = "Alex op\nAlex look 1 64 -5 WALL_SIGN\nAlex /cmdsign create console say hi %player%\n";
	/**
	 * The path is relative to the working directory, the same way the plug-in's data folder is.
	 */
	static final File DATA = new File("plugins/CmdSigns/data.yml");

	@Before
	public void emptyDataFolder() {
		// Deleting both files makes each test start with a freshly copied default config and no
		// signs; deleting a file that is missing just returns false.
		new File("plugins/CmdSigns/config.yml").delete();
		DATA.delete();
	}

	static InputStream lines(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	/**
	 * Server.main reads System.in to its end, so each call is a full enable, act and disable
	 * cycle. Standard output is restored in finally even when main throws; System.in is not
	 * restored, because each run sets it again.
	 */
	static String run(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setIn(in);
		try {
			Server.main(null);
		} finally {
			System.setOut(stdout);
		}
		return out.toString("UTF-8");
	}

	// The commands that signs ran: the dispatched lines other than /cmdsign.
	static String ran(String text) throws Exception {
		// In multiline mode this drops every line that is not "<word> issued server command: /"
		// followed by anything but cmdsign. So "CONSOLE issued server command: /say hi Alex" stays
		// and the /cmdsign lines go.
		return run(lines(text)).replaceAll("(?m)^(?!\\w+ issued server command: /(?!cmdsign)).*\n", "");
	}

	@Test
	public void startAndStop() throws Exception {
		String out = run(lines(""));
		// Only the enable and disable messages may appear, and the default config.yml must have
		// been written.
		assertEquals(Main.color("[CONSOLE] &d&lCmdSigns V 1.0 &8» &a&lEnabled!\n[CONSOLE] &d&lCmdSigns V 1.0 &8» &c&lDisabled!\n"), out);
		assertTrue(new File("plugins/CmdSigns/config.yml").isFile());
	}

	@Test
	public void helpForNoOrUnknownWord() throws Exception {
		// Splitting on the help text's edit line gives 3 pieces only if the help appears twice,
		// once for the bare command and once for the unknown word.
		assertEquals(3, run(lines("Alex /cmdsign\nAlex /cmdsign what\n")).split("/cmdsign edit \\(").length);
	}

	@Test
	public void createdSignOutlivesRestart() throws Exception {
		assertTrue(run(lines(SIGN)).contains("Command Sign Created at 1,64,-5 with command, /say hi %player%"));
		// This second run starts a new server with no blocks, so the look must set WALL_SIGN
		// again; the sign can then be found only through the data.yml saved by the first run.
		assertEquals("CONSOLE issued server command: /say hi Alex\n", ran("Alex look 1 64 -5 WALL_SIGN\nAlex click\n"));
	}

	@Test
	public void clickRunsConsoleOrPlayerSign() throws Exception {
		String signs = SIGN + "Alex look 2 64 -5 SIGN_POST\nAlex /cmdsign create player me waves\nAlex look 3 64 -5 SIGN\nBob look 4 64 -5 STONE\n";
		String clicks = "Bob click\nBob look 3 64 -5\nBob click\nBob look 1 64 -5\nBob click\nBob look 2 64 -5\nBob click\n";
		// The non-operator clicks stone, then a sign with no stored data, and both do nothing; the
		// two stored signs then run once each, the player sign as the clicker.
		assertEquals("CONSOLE issued server command: /say hi Bob\nBob issued server command: /me waves\n", ran(signs + clicks));
	}

	@Test
	public void editReplacesCommandsAndFlag() throws Exception {
		// The edit turns the console sign into a player sign, so the command runs as the clicker.
		assertEquals("Alex issued server command: /me waves\n", ran(SIGN + "Alex /cmdsign edit player me waves\nAlex click\n"));
	}

	@Test
	public void infoShowsSign() throws Exception {
		// The first line is matched without its sender prefix, because contains allows any text
		// before it.
		String info = "X: 1 Y:64 Z: -5\n[Alex] §bUse Console: true\n[Alex] §bCommands\n[Alex] §8- §rsay hi §8%player%§r\n";
		assertTrue(run(lines(SIGN + "Alex /cmdsign info\n")).contains(info));
	}

	@Test
	public void reloadReadsDataWrittenByHand() throws Exception {
		// This stream is read only after the lines before it have been used up. So data.yml
		// changes on disk after the first info, while the plug-in still holds the old data in
		// memory.
		InputStream writeByHand = new InputStream() {
			public int read() throws java.io.IOException {
				Files.write(DATA.toPath(), "1,64,-5: {console: true, commands: [say hand]}".getBytes());
				return -1;
			}
		};
		String info = "Alex look 1 64 -5 WALL_SIGN\nAlex /cmdsign info\n";
		InputStream in = new SequenceInputStream(lines("Alex op\n" + info), writeByHand);
		String out = run(new SequenceInputStream(in, lines(info + "Alex /cmdsign reload\n" + info)));
		// There must be two "no cmd sign" replies, the reload, and then the hand-written command
		// on the line just before Disabled.
		assertTrue(out.matches("(?s)(.*no cmd sign){2}.*Reloaded.*say hand\n[^\n]*Disabled.*"));
	}

	@Test
	public void breakNeedsPermissionAndSneaking() throws Exception {
		// The sign's command still runs on the operator's click after the first two breaks. It
		// stops running after the operator breaks while sneaking, even with the block set back to
		// a wall sign.
		String breaks = "Bob look 1 64 -5\nBob sneak\nBob break\nAlex break\nAlex click\nAlex sneak\nAlex break\nBob look 1 64 -5 WALL_SIGN\nBob click\n";
		assertEquals("CONSOLE issued server command: /say hi Alex\n", ran(SIGN + breaks));
	}

	@Test
	public void checkedMistakes() throws Exception {
		String x = "Alex /cmdsign create console x\n";
		String out = run(lines("CONSOLE /cmdsign create console x\nBob look 1 64 -5 WALL_SIGN\nBob /cmdsign create console x\nAlex op\n"
				+ "Alex look 1 64 -5\nAlex /cmdsign info\nAlex /cmdsign edit console x\nAlex /cmdsign create\nAlex look 0 64 0 STONE\n"
				+ x + "Alex look 1 64 -5\n" + x + x + "Alex /cmdsign create player x\n"));
		// Each search starts just after the previous match, so the list also fixes the order of
		// the messages; a missing message gives indexOf -1, which makes at 0 and fails the check.
		int at = 0;
		for (String said : new String[] { "only be used by players", "[Bob] §d§lCmdSigns §8» §r§cYou do not", "no cmd sign",
				"no cmd sign", "/cmdsign create (", "must be looking at a sign", "Created", "already", "already" }) {
			at = out.indexOf(said, at) + 1;
			assertTrue(said, at > 0);
		}
	}
}
