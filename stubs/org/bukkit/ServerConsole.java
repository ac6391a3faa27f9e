/*
 * Stand-in for a Bukkit server's console (not the real server). Its arguments are the players
 * online, each "name" or "name:perm1,perm2". It loads the plug-in named under "main:" in plugin.yml
 * and enables it, hands each "<sender> /<label> <args...>" line of standard input (the sender is a
 * player's name or "console") to its onCommand when plugin.yml declares the label, prints what each
 * sender is told and each change made to a player, and disables the plug-in at the end of input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ServerConsole {
	static final Map<String, Player> players = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		run(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines(), out);
	}

	public static void run(String[] online, Stream<String> lines, PrintStream out) throws Exception {
		players.clear();
		for (String spec : online) {
			String[] parts = spec.split(":", 2);
			Set<String> permissions = new HashSet<>(Arrays.asList(parts.length > 1 ? parts[1].split(",") : new String[0]));
			players.put(parts[0], new ConsolePlayer(parts[0], permissions, out));
		}
		Map<String, Object> description = new Yaml().load(ServerConsole.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Logger logger = plugin.getLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				out.println("console: " + message);
			}

			@Override
			public boolean hasPermission(String name) {
				return true;
			}
		};
		Command command = new Command() {
		};
		plugin.onEnable();
		lines.map(String::trim).filter(line -> !line.isEmpty()).forEach(line -> {
			String[] words = line.split("\\s+");
			CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
			String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
			// Only the command's own name is matched, whereas Bukkit also dispatches the aliases
			// declared in plugin.yml.
			if (sender == null || !commands.containsKey(label)) {
				out.println("Unknown sender or command: " + line);
			} else {
				// The boolean returned by onCommand is ignored here; Bukkit instead sends the
				// command's usage from plugin.yml when onCommand returns false.
				plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
			}
		});
		plugin.onDisable();
	}

	private static class ConsolePlayer implements Player {
		private final String name;
		private final Set<String> permissions;
		private final PrintStream out;
		private boolean allowFlight;
		private float flySpeed = 0.1f;
		private float walkSpeed = 0.2f;

		ConsolePlayer(String name, Set<String> permissions, PrintStream out) {
			this.name = name;
			this.permissions = permissions;
			this.out = out;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			out.println(name + ": " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			// Only the names given after the colon count, whereas a Bukkit player also holds
			// permissions granted by their plugin.yml defaults.
			return permissions.contains(permission);
		}

		@Override
		public void setAllowFlight(boolean flight) {
			allowFlight = flight;
			out.println(name + " may fly: " + flight);
		}

		@Override
		public boolean getAllowFlight() {
			return allowFlight;
		}

		@Override
		public void setFlySpeed(float value) {
			flySpeed = value;
			out.println(name + " fly speed: " + value);
		}

		@Override
		public float getFlySpeed() {
			return flySpeed;
		}

		@Override
		public void setWalkSpeed(float value) {
			walkSpeed = value;
			out.println(name + " walk speed: " + value);
		}

		@Override
		public float getWalkSpeed() {
			return walkSpeed;
		}
	}
}
