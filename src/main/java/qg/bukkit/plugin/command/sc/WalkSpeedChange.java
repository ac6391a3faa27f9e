/*
 * Sets the walk speed of the sender, of one named online player, or of every online player, once
 * MainSpeedChange has matched "walk" in args[1]. The value comes from args[2] ("f" 1.0, "n" 0.25,
 * "s" 0.05). The target comes from args[3]: none means the sender, "all" means everyone online,
 * and anything else is read as a player name. Its branches and permission checks mirror
 * FlySpeedChange, but it uses the act.sc.walk.* nodes, WalkSpeedChange.* message keys and
 * setWalkSpeed.
 */
package qg.bukkit.plugin.command.sc;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

/**
 * Overrides the inherited execute, so once dispatch reaches here only this walk-speed branching
 * runs; the class keeps no state between calls.
 */
public class WalkSpeedChange extends MainSpeedChange {
	@Override
	public void execute(Player player,String[] args) {
		// Only 3 or 4 arguments are accepted, and this must come first because the branches below
		// read args[2] without further length checks.
		if (args.length != 3 & args.length !=4) {
			player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.A"));
		} else if (args[2].equals("f")) {
			// With four arguments someone else is the target; with three, the sender.
			if (args.length == 4) {
				// "all" is matched before any name lookup, so it always selects every online
				// player.
				if (args[3].equals("all")) {
					// Changing everyone needs "act.sc.walk.set.all"; the single-target path below
					// checks "act.sc.walk.set" instead.
					if (player.hasPermission("act.sc.walk.set.all")) {
						Collection<? extends Player> playerlist = Bukkit.getOnlinePlayers();
						// The collection is turned into an Object[] on each pass and each element
						// is cast back to Player.
						for(int i =0;i<playerlist.toArray().length;i++) {
							Player p = (Player) playerlist.toArray()[i];
							p.setWalkSpeed(1.0f);
							// The target is told the sender's name followed by message E.
							p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("WalkSpeedChange.execute.E"));
							player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.H"));
						}
					} else {
						player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
					}
				} else {
				if (player.hasPermission("act.sc.walk.set")) {
					// A null result from Bukkit.getPlayer means no online match for args[3], which
					// is reported as error C plus the typed name.
					if (Bukkit.getPlayer(args[3]) != null) {
						Player p = Bukkit.getPlayer(args[3]);
						// Trace: args[2] "f" with args[3] a player name skips "all", needs
						// "act.sc.walk.set", and sets that player's walk speed to 1.0.
						p.setWalkSpeed(1.0f);
						// The sender's confirmation places the target's name between keys D.A and
						// D.B, with gold set again after the name.
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.D.A") + p.getName() + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.D.B"));
						p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("WalkSpeedChange.execute.E"));
					} else {
						player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.C")+args[3]);
					}
				} else {
					player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
				}
				}
			} else {
				// For the sender alone only "act.sc.walk.use" is needed.
				if (player.hasPermission("act.sc.walk.use")) {
					player.setWalkSpeed(1.0f);
					player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("WalkSpeedChange.execute.A"));
				} else {
					player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
					player.setWalkSpeed(0.25f);
				} 
			}
		} else if (args[2].equals("n")) {
			// The "n" branch matches "f" except for speed 0.25 and the target's message key F.
			if (args.length == 4) {
				if (args[3].equals("all")) {
					if (player.hasPermission("act.sc.walk.set.all")) {
						Collection<? extends Player> playerlist = Bukkit.getOnlinePlayers();
						for(int i =0;i<playerlist.toArray().length;i++) {
							Player p = (Player) playerlist.toArray()[i];
							// 0.25 is the middle value of the three.
							p.setWalkSpeed(0.25f);
							p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("WalkSpeedChange.execute.F"));
							player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.H"));
						}
					} else {
						player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
					}				} else {
				if (player.hasPermission("act.sc.walk.set")) {
					if (Bukkit.getPlayer(args[3]) != null) {
						Player p = Bukkit.getPlayer(args[3]);
						p.setWalkSpeed(0.25f);
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.D.A") + p.getName() + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.D.B"));
						p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("WalkSpeedChange.execute.F"));
					} else {
						player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.C")+args[3]);
					}
				} else {
					player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
				}
				}
			} else {
				if (player.hasPermission("act.sc.walk.use")) {
					player.setWalkSpeed(0.25f);
					player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("WalkSpeedChange.execute.A"));
				} else {
					player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
					player.setWalkSpeed(0.25f);
				} 
			}
		} else if (args[2].equals("s")) {
			// The "s" branch repeats the pattern with speed 0.05 and message key G.
			if (args.length == 4) {
				if (args[3].equals("all")) {
					if (player.hasPermission("act.sc.walk.set.all")) {
						Collection<? extends Player> playerlist = Bukkit.getOnlinePlayers();
						for(int i =0;i<playerlist.toArray().length;i++) {
							Player p = (Player) playerlist.toArray()[i];
							// 0.05 is the lowest value of the three.
							p.setWalkSpeed(0.05f);
							p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("WalkSpeedChange.execute.G"));
							player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.H"));
						}
					} else {
						player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
					}				} else {
				if (player.hasPermission("act.sc.walk.set")) {
					if (Bukkit.getPlayer(args[3]) != null) {
						Player p = Bukkit.getPlayer(args[3]);
						p.setWalkSpeed(0.05f);
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.D.A") + p.getName() + ChatColor.GOLD + Lang.Msg.getString("WalkSpeedChange.execute.D.B"));
						p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("WalkSpeedChange.execute.G"));
					} else {
						player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.C")+args[3]);
					}
				} else {
					player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
				}
				}
			} else {
				if (player.hasPermission("act.sc.walk.use")) {
					player.setWalkSpeed(0.05f);
					player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("WalkSpeedChange.execute.A"));
				} else {
					player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.B"));
					player.setWalkSpeed(0.25f);
				} 
			}
		} else {
			// Any args[2] other than exactly "f", "n" or "s" gets error A; the case-sensitive
			// equals sends "S" here as well.
			player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("share.error.A"));
		}
	}
}
