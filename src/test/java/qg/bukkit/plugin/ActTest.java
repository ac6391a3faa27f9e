/*
 * Runs the VipAct plug-in end to end through ServerConsole.run and checks the text it prints: log
 * lines, messages to each sender, and the player changes the stub player records. Most tests pass
 * a list of online players, each "name" or "name:perm,perm", plus command lines, strip colour
 * codes from the output, then assert on whole lines or on counts of matching lines. The saved
 * config is deleted before each test, so every run starts from the default file. The last test
 * compares the key paths of the English and Chinese language resources instead.
 */
package qg.bukkit.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ServerConsole;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import qg.bukkit.plugin.lang.Lang;

class ActTest {
	/**
	 * Relative to the working directory, the same place the JavaPlugin stub reads and writes
	 * config.yml for a plug-in named VipAct.
	 */
	static final Path CONFIG = Paths.get("plugins", "VipAct", "config.yml");
	static final String USAGE = "Steve: [VipAct] Wrong command or arguments, see /act help.";
	/**
	 * Settings without a target; tests append " Steve", " all" or " Nobody" to them to reach other
	 * players.
	 */
	static final String[] SETTINGS = {"fly on", "fly off", "sc walk f", "sc walk n", "sc walk s", "sc fly f", "sc fly n", "sc fly s"};

	@BeforeEach
	void removeConfig() throws IOException {
		// Keeps the "Lang: TW" written by the reload test from leaking into later runs, and lets
		// the enable test see a freshly copied default.
		Files.deleteIfExists(CONFIG);
	}

	static String run(String online, Stream<String> commands) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ServerConsole.run(online.split(" "), commands, new PrintStream(bytes, true, "UTF-8"));
		// Drops each section sign and the code letter after it, which is what ChatColor prints, so
		// expectations are plain text.
		String out = new String(bytes.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
		// Any "null" in the output fails the test, so a message built from a missing value is
		// caught.
		assertFalse(out.contains("null"), out);
		return out;
	}

	static String run(String online, String... commands) throws Exception {
		return run(online, Stream.of(commands));
	}

	static List<String> lines(String out, String part) {
		return Arrays.stream(out.split("\n")).filter(line -> line.contains(part)).collect(Collectors.toList());
	}

	static void assertSaid(String out, String... lines) {
		for (String line : lines) {
			// Appending "\n" means the text must end an output line, not just appear inside a
			// longer one.
			assertTrue(out.contains(line + "\n"), out);
		}
	}

	@Test
	void enableCopiesTheDefaultConfigAndLogsTheStartLines() throws Exception {
		String out = run("Steve");
		assertTrue(out.startsWith("[INFO] [VipAct] ==============================\n[INFO] [VipAct] VipAct is enabled.\n"
				+ "[INFO] [VipAct] Flight and speed commands for VIPs.\n[INFO] [VipAct] Version: 1.2.0\n"
				+ "[INFO] [VipAct] Language: English\n"), out);
		// Trimmed because the YAML dump ends with a newline.
		assertEquals("Lang: EN", new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8).trim());
	}

	@Test
	void disableLogsTheStopLines() throws Exception {
		assertTrue(run("Steve").endsWith("[INFO] [VipAct] ==============================\n[INFO] [VipAct] VipAct is disabled.\n"
				+ "[INFO] [VipAct] Thank you for using VipAct.\n[INFO] [VipAct] Version: 1.2.0\n"));
	}

	@Test
	void actTellsAPlayerTheVersionAndRefusesTheConsole() throws Exception {
		// "/act jump" is an unknown subcommand and should produce the USAGE line.
		String out = run("Steve", "Steve /act", "console /act", "Steve /act jump");
		assertSaid(out, "Steve: [VipAct] VipAct v1.2.0 - flight and speed commands for VIPs.",
				"Steve: [VipAct] Type /act help to see the commands.",
				"console: [VipAct] Only a player can use this command.", USAGE);
	}

	@Test
	void reloadSwitchesTheLanguage() throws Exception {
		// The stream is lazy, so this write happens as each line is consumed, after onEnable has
		// already logged in English. The first reload therefore announces itself in English but
		// reports completion in Traditional Chinese. Every later message, including the disable
		// log, is in Chinese.
		Stream<String> commands = Stream.of("Steve /act reload", "Steve /act jump", "Alex /act reload").peek(line -> {
			try {
				Files.write(CONFIG, "Lang: TW\n".getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		// Steve may reload; Alex has no permissions and is refused.
		String out = run("Steve:act.reload Alex", commands);
		assertSaid(out, "Steve: [VipAct] Reloading config.yml and the language file...", "Steve: [VipAct] 重新讀取完成。",
				"Steve: [VipAct] 指令或參數錯誤，請看 /act help。", "Alex: [VipAct] 你沒有權限這麼做。",
				"[INFO] [VipAct] VipAct 已停用。");
	}

	@Test
	void helpShowsTheOverviewAndItsPages() throws Exception {
		// Steve holds the three page permissions and nothing else, so plain "/act help" must work
		// without a permission of its own.
		String out = run("Steve:act.help.sc,act.help.fly,act.help.server", "Steve /act help", "Steve /act help sc",
				"Steve /act help fly", "Steve /act help server");
		assertSaid(out, "Steve: [VipAct] ===== Help pages =====", "Steve: [VipAct] /act help server - reload the plug-in",
				"Steve: [VipAct] ===== Speed =====", "Steve: [VipAct] /act sc walk|fly f|n|s all - set the speed of every player online",
				"Steve: [VipAct] ===== Flight =====", "Steve: [VipAct] /act fly on|off all - allow or forbid every player online to fly",
				"Steve: [VipAct] ===== Server =====", "Steve: [VipAct] /act reload - read config.yml and the language file again");
	}

	@Test
	void flyOnAndOffForOneselfAPlayerAndAll() throws Exception {
		String out = run("Steve:act.fly.use,act.fly.set,act.fly.set.all Alex", "Steve /act fly on", "Steve /act fly on Alex",
				"Steve /act fly off all", "Steve /act fly on all", "Steve /act fly off Alex", "Steve /act fly off");
		// Each flight change prints one "may fly" line. For "all", players are visited in the
		// order of the online list, Steve then Alex.
		assertEquals(Arrays.asList("Steve may fly: true", "Alex may fly: true", "Steve may fly: false", "Alex may fly: false",
				"Steve may fly: true", "Alex may fly: true", "Alex may fly: false", "Steve may fly: false"), lines(out, " may fly: "));
		assertSaid(out, "Steve: [VipAct] You can fly now.", "Steve: [VipAct] Flight of Alex has been changed.",
				"Alex: [VipAct] Steve allowed you to fly.", "Alex: [VipAct] Steve forbade you to fly.",
				"Steve: [VipAct] Flight of every player online has been changed.", "Steve: [VipAct] You can no longer fly.");
		// The last command, "fly off" for oneself, leaves Steve unable to fly.
		assertFalse(Bukkit.getPlayer("Steve").getAllowFlight());
	}

	static void changeSpeeds(String kind, String name) throws Exception {
		// Steve gets use, set and set.all for the given kind; Alex gets no permissions.
		String online = "Steve:act.sc." + kind + ".use,act.sc." + kind + ".set,act.sc." + kind + ".set.all Alex";
		String out = run(online, Stream.of("f", "n", "s", "f Alex", "n Alex", "s Alex", "f all", "n all", "s all")
				.map(words -> "Steve /act sc " + kind + " " + words));
		// f, n and s map to 1.0, 0.25 and 0.05, printed as float strings. The nine commands give
		// twelve changes because each "all" sets Steve and then Alex. The map strips " walk
		// speed:" so that "Steve walk speed: 1.0" becomes "Steve 1.0".
		assertEquals(Arrays.asList("Steve 1.0", "Steve 0.25", "Steve 0.05", "Alex 1.0", "Alex 0.25", "Alex 0.05",
				"Steve 1.0", "Alex 1.0", "Steve 0.25", "Alex 0.25", "Steve 0.05", "Alex 0.05"),
				lines(out, " " + kind + " speed: ").stream().map(line -> line.replace(" " + kind + " speed:", ""))
						.collect(Collectors.toList()));
		assertSaid(out, "Steve: [VipAct] Your " + kind + " speed has been changed.",
				"Steve: [VipAct] " + name + " speed of Alex has been changed.", "Alex: [VipAct] Steve set your " + kind + " speed to fast.",
				"Alex: [VipAct] Steve set your " + kind + " speed to normal.", "Alex: [VipAct] Steve set your " + kind + " speed to slow.",
				"Steve: [VipAct] " + name + " speed of every player online has been changed.");
	}

	@Test
	void scWalkSetsTheWalkSpeed() throws Exception {
		changeSpeeds("walk", "Walk");
		// "s all" runs last, so Alex ends at 0.05.
		assertEquals(0.05f, Bukkit.getPlayer("Alex").getWalkSpeed());
	}

	@Test
	void scFlySetsTheFlySpeed() throws Exception {
		changeSpeeds("fly", "Fly");
		assertEquals(0.05f, Bukkit.getPlayer("Alex").getFlySpeed());
	}

	@Test
	void wrongArgumentsGiveTheUsageError() throws Exception {
		String out = run("Steve:act.fly.use,act.sc.walk.use,act.sc.fly.use", "Steve /act help jump", "Steve /act fly",
				"Steve /act fly on Alex all", "Steve /act fly up", "Steve /act sc", "Steve /act sc run f", "Steve /act sc walk",
				"Steve /act sc walk x", "Steve /act sc fly f Alex all", "Steve /act sc fly x");
		// Ten malformed commands are sent, and each must yield exactly one usage line.
		assertEquals(10, lines(out, USAGE).size(), out);
		// Change lines look like "Steve may fly" or "Steve walk speed", while messages start with
		// "Steve:". So no match means no player was changed.
		assertEquals(0, lines(out, "Steve ").size(), out);
	}

	@Test
	void missingPermissionIsRefusedAndLeavesOthersAlone() throws Exception {
		// Each of the 8 settings is sent for oneself, for Steve and for all: 24 commands. The 4
		// commands before them bring the total to the 28 refusals expected.
		Stream<String> settings = Stream.of(SETTINGS).flatMap(words -> Stream.of(words, words + " Steve", words + " all"));
		String out = run("Steve Alex", Stream.concat(Stream.of("reload", "help sc", "help fly", "help server"), settings)
				.map(words -> "Alex /act " + words));
		assertEquals(28, lines(out, "Alex: [VipAct] You do not have permission to do that.").size(), out);
		// No line mentions Steve at all, so commands aimed at him neither changed him nor sent him
		// a message.
		assertEquals(0, lines(out, "Steve").size(), out);
	}

	@Test
	void unknownPlayerIsNamed() throws Exception {
		// Steve holds the set permissions, so each of the 8 commands reaches the player lookup and
		// names the missing player.
		String out = run("Steve:act.fly.set,act.sc.walk.set,act.sc.fly.set", Stream.of(SETTINGS)
				.map(words -> "Steve /act " + words + " Nobody"));
		assertEquals(8, lines(out, "Steve: [VipAct] No such player online: Nobody").size(), out);
	}

	/**
	 * Flattens nested maps into dotted key paths, for example {a: {b: x}} becomes "a.b". Any value
	 * that is not a map, lists included, counts as a leaf, and the trailing dot is cut from its
	 * path.
	 */
	static void collectKeys(Object node, String path, Set<String> keys) {
		if (node instanceof Map) {
			((Map<?, ?>) node).forEach((key, value) -> collectKeys(value, path + key + ".", keys));
		} else {
			keys.add(path.substring(0, path.length() - 1));
		}
	}

	@Test
	void languageFilesHoldTheSameKeys() {
		Set<String> english = new TreeSet<>();
		Set<String> chinese = new TreeSet<>();
		// Both files are loaded from the package of the Lang class.
		collectKeys(new Yaml().load(Lang.class.getResourceAsStream("Lang_EN.yml")), "", english);
		collectKeys(new Yaml().load(Lang.class.getResourceAsStream("Lang_TW.yml")), "", chinese);
		// Only key paths are compared, not texts, and the sorted sets make key order irrelevant.
		assertEquals(english, chinese);
	}
}
