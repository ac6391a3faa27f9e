/*
 * Handles /act help: with no topic it prints the general help, and with a topic in args[1] it
 * hands off to the sc, fly or server page. It extends MainCommand and is the base class of those
 * page classes, each of which overrides this execute to add its own permission check.
 */
package qg.bukkit.plugin.command.help;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.command.MainCommand;
import qg.bukkit.plugin.lang.Lang;

public class MainHelp extends MainCommand{
	public void execute(Player player,String[] args){
		// args[0] is help, so a length of 1 means no topic was given; this general page checks no
		// permission.
		if(args.length==1){
			player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GOLD+Lang.Msg.getString("MainHelp.execute.A.A")+ChatColor.GREEN+Lang.Msg.getString("MainHelp.execute.A.B")+ChatColor.GOLD+Lang.Msg.getString("MainHelp.execute.A.C"));
			player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.GREEN+Lang.Msg.getString("MainHelp.execute.B.A")+ChatColor.GOLD+Lang.Msg.getString("MainHelp.execute.B.B")+ChatColor.RED+Lang.Msg.getString("MainHelp.execute.B.C")+ChatColor.WHITE+Lang.Msg.getString("MainHelp.execute.B.D")+ChatColor.GOLD+Lang.Msg.getString("MainHelp.execute.B.E"));
			// Unlike the other lines this one carries no prefix.
			player.sendMessage(ChatColor.GOLD+Lang.Msg.getString("MainHelp.execute.C"));
			player.sendMessage(ChatColor.DARK_GREEN+Act.prefix+ChatColor.WHITE+Lang.Msg.getString("share.line.A")+ChatColor.GOLD+Lang.Msg.getString("MainHelp.execute.D")+ChatColor.WHITE+Lang.Msg.getString("share.line.A"));
			player.sendMessage(ChatColor.GREEN+Act.prefix+ChatColor.DARK_GREEN+Lang.Msg.getString("MainHelp.execute.E"));
			player.sendMessage(ChatColor.GREEN+Act.prefix+ChatColor.DARK_GREEN+Lang.Msg.getString("MainHelp.execute.F"));
			player.sendMessage(ChatColor.GREEN+Act.prefix+ChatColor.DARK_GREEN+Lang.Msg.getString("MainHelp.execute.G"));
		}
		else if(args[1].equals("sc")){
			HelpSc helpSc = new HelpSc();
			helpSc.execute(player,args);
		}
		else if(args[1].equals("fly")){
			HelpFly helpFly = new HelpFly();
			helpFly.execute(player, args);
		}
		else if(args[1].equals("server")){
			HelpServer helpServer = new HelpServer();
			helpServer.execute(player, args);
		}
		else{
			player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.A"));
		}
	}
}
