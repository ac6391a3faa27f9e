/*
 * Handles /act fly: args[1] must be on or off, and an optional args[2] picks the target, either
 * all online players or one named player. Each branch checks its own permission: act.fly.use for
 * oneself, act.fly.set for a named player and act.fly.set.all for everyone. It then sets
 * allowFlight and messages the sender and the target.
 */
package qg.bukkit.plugin.command;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

public class Fly extends MainCommand{
	void execute(Player player,String[] args){
		// Accepts only two or three arguments, counting the leading fly; for example, /act fly on
		// gives length 2 and /act fly on Steve gives length 3.
		if(args.length!=2&args.length!=3){
			player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.A")); //error
		}
		else{
			if(args[1].equals("on")){
				if(args.length==3){
					if(args[2].equals("all")){
						if(player.hasPermission("act.fly.set.all")){
							Collection<? extends Player> playerlist = Bukkit.getOnlinePlayers();
							// The array is rebuilt from the online-player collection on every
							// pass. The sender is online too, so they are also switched and
							// receive the target message.
							for(int i=0;i<playerlist.toArray().length;i++){
								Player player2 = (Player)(playerlist.toArray())[i];
								player2.setAllowFlight(true);
								player2.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+player.getName()+Lang.Msg.getString("Fly.execute.D")); //player2
								player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.F")); //player
							}
						}
						else{
							player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.B"));
						}
					}
					else{
						if(player.hasPermission("act.fly.set")){
							// A null lookup means no online player matched args[2], and the error
							// message echoes that name back.
							if(Bukkit.getPlayer(args[2])!=null){
								Player player2 = Bukkit.getPlayer(args[2]);
								player2.setAllowFlight(true);
								player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.C.A")+player2.getName()+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.C.B"));
								player2.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+player.getName()+Lang.Msg.getString("Fly.execute.D"));
							}
							else{
								player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.C")+args[2]);
							}
						}
						else{
							player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.B"));
						}
					}
				}
				else{
					if(player.hasPermission("act.fly.use")){
						player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.A"));
						player.setAllowFlight(true);
					}
					else{
						player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.B")); //error
						// Without act.fly.use the sender's own flight is also switched off, not
						// just the request refused.
						player.setAllowFlight(false);
					}
				}
			} else if(args[1].equals("off")){
				// Mirrors the on branch with the same permissions, but disables flight and uses
				// the off messages E and B.
				if(args.length==3){
					if(args[2].equals("all")){
						if(player.hasPermission("act.fly.set.all")){
							Collection<? extends Player> playerlist = Bukkit.getOnlinePlayers();
							for(int i=0;i<playerlist.toArray().length;i++){
								Player player2 = (Player)(playerlist.toArray())[i];
								player2.setAllowFlight(false);
								player2.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+player.getName()+Lang.Msg.getString("Fly.execute.E")); //player2
								player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.F")); //player
							}
						}
						else{
							player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.B"));
						}
					}
					else{
						if(player.hasPermission("act.fly.set")){
							if(Bukkit.getPlayer(args[2])!=null){
								Player player2 = Bukkit.getPlayer(args[2]);
								player2.setAllowFlight(false);
								player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.C.A")+player2.getName()+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.C.B"));
								player2.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+player.getName()+Lang.Msg.getString("Fly.execute.E"));
							}
							else{
								player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.C")+args[2]);
							}
						}
						else{
							player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.B"));
						}
					}
				}
				else{
					if(player.hasPermission("act.fly.use")){
						player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+Lang.Msg.getString("Fly.execute.B"));
						player.setAllowFlight(false);
					}
					else{
						player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.B")); //error
						player.setAllowFlight(false);
					}
				}
			} else{
				// Any second argument other than on or off gets the usage error.
				player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.A")); //error
			}
		}
	}

}
