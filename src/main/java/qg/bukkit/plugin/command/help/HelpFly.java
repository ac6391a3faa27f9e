/*
 * Shows the fly help page, a title between share.line.A separators plus three lines, only to
 * players with act.help.fly; MainHelp creates it when args[1] is fly, and other players get the
 * permission error.
 */
package qg.bukkit.plugin.command.help;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

class HelpFly extends MainHelp{
	@Override
	public void execute(Player player,String[] args){
		if(player.hasPermission("act.help.fly")){
			player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.WHITE+Lang.Msg.getString("share.line.A")+ChatColor.GOLD+Lang.Msg.getString("HelpFly.execute.A")+ChatColor.WHITE+Lang.Msg.getString("share.line.A"));
			player.sendMessage(ChatColor.GREEN+Act.prefix+ChatColor.DARK_GREEN+Lang.Msg.getString("HelpFly.execute.B"));
			player.sendMessage(ChatColor.GREEN+Act.prefix+ChatColor.DARK_GREEN+Lang.Msg.getString("HelpFly.execute.C"));
			player.sendMessage(ChatColor.GREEN+Act.prefix+ChatColor.DARK_GREEN+Lang.Msg.getString("HelpFly.execute.D"));
		}
		else{
			player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.B"));
		}
	}
}
