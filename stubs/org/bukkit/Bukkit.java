// Stand-in for the Bukkit API's Bukkit (not the real API): answers from the players online in ServerConsole.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	private Bukkit() {
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return ServerConsole.players.values();
	}

	/**
	 * Only an exact name matches here. Bukkit also accepts a name prefix and ignores case.
	 */
	public static Player getPlayer(String name) {
		return ServerConsole.players.get(name);
	}
}
