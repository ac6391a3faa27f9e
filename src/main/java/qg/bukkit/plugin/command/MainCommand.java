/*
 * Routes the first argument of /act to the sc, fly or help handler, each created fresh per
 * command, and sends the usage error for anything else; Act only calls it when args has at least
 * one element.
 */
package qg.bukkit.plugin.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.command.help.MainHelp;
import qg.bukkit.plugin.command.sc.MainSpeedChange;
import qg.bukkit.plugin.lang.Lang;

public class MainCommand{
	String[] args;
	public void execute(Player player,Command cmd,String lable,String[] args){
		this.args=args;
		if(args[0].equals("sc")){
			MainSpeedChange mainSpeedChange = new MainSpeedChange();
			mainSpeedChange.execute(player,args);
		} else if(args[0].equals("fly")){
			Fly fly = new Fly();
			fly.execute(player,args);
		} else if(args[0].equals("help")){
			MainHelp mainHelp = new MainHelp();
			mainHelp.execute(player,args);
		}
		else{
			player.sendMessage(ChatColor.RED+Act.prefix+Lang.Msg.getString("share.error.A"));//error
		}
	}
}
