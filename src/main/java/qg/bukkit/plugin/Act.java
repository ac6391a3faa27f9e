/*
 * Bukkit plugin entry point: on enable it writes the default config, picks a message bundle from
 * the config's Lang setting and loads messages through Lang, then logs startup lines read from
 * Lang.Msg. The /act command is handled here for its bare and reload forms. Any other first
 * argument goes on to MainCommand, which routes to the speed, fly and help handlers. Lang.Msg is
 * read as shared static state by every command class.
 */
package qg.bukkit.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import qg.bukkit.plugin.command.MainCommand;
import qg.bukkit.plugin.lang.Lang;

public class Act extends JavaPlugin{
	public static String ver = "1.2.0";
	/**
	 * Shared with the command classes, which put Act.prefix in front of most chat messages they
	 * send.
	 */
	public static String prefix = "[VipAct] ";
	public static String SelLang;
	String[] args;
	Player player;
	public void onEnable(){
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// Sets SelLang before LoadLang is called, matching the order used by Reload.
		ChangeLang();
		Lang l = new Lang();
		l.LoadLang();
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onEnbale.A"));
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onEnbale.B"));
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onEnbale.C"));
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onEnbale.D")+Act.ver);
		this.getLogger().info(prefix+Lang.Msg.getString("test"));
	}
	public void onDisable() {
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onDisable.A"));
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onDisable.B"));
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onDisable.C"));
		this.getLogger().info(prefix+Lang.Msg.getString("Act.onDisable.D")+Act.ver);
	}
	/**
	 * Maps the Lang config value to a bundle name: exactly "EN" gives Lang_EN, and any other
	 * value, such as "en" or "TW", gives Lang_TW.
	 */
	public void ChangeLang(){
		SelLang = getConfig().getString("Lang");
		if(SelLang.equals("EN")){
			SelLang = "Lang_EN";
		}
		else{
			SelLang = "Lang_TW";
		}
	}
	/**
	 * Re-reads the config from disk and repeats onEnable's language selection and load, so a
	 * changed Lang value takes effect without a restart.
	 */
	public void Reload(){
		reloadConfig();
		ChangeLang();
		Lang l = new Lang();
		l.LoadLang();
	}
	/**
	 * Only the label act is handled. Console senders get an error, no arguments shows version and
	 * usage lines, and reload needs act.reload. Anything else is passed with args intact to
	 * MainCommand, so args[0] is always present there.
	 */
	public boolean onCommand(CommandSender sender,Command cmd,String lable,String[] args){
		if(lable.equals("act")){
			if(!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED+prefix+Lang.Msg.getString("Act.onCommand.A"));
				return true;
			} else{
				// Stored in a field, so the most recent sender stays referenced between calls.
				player=(Player) sender;
				if(args.length == 0){
					player.sendMessage(ChatColor.DARK_GREEN+prefix+ChatColor.GOLD+Lang.Msg.getString("Act.onCommand.B.A")+ver+Lang.Msg.getString("Act.onCommand.B.B")+ChatColor.DARK_GREEN+Lang.Msg.getString("Act.onCommand.B.C")+ChatColor.GOLD+Lang.Msg.getString("Act.onCommand.B.D"));
					player.sendMessage(ChatColor.DARK_GREEN+prefix+ChatColor.GOLD+Lang.Msg.getString("Act.onCommand.C"));
				return true;
				}
				else{
					if(args[0].equals("reload")){
						if(player.hasPermission("act.reload")){
							player.sendMessage(ChatColor.DARK_GREEN+prefix+ChatColor.GREEN+Lang.Msg.getString("Act.onCommand.D"));
							Reload();
							player.sendMessage(ChatColor.DARK_GREEN+prefix+ChatColor.GOLD+Lang.Msg.getString("Act.onCommand.E"));
						}
						else{
							player.sendMessage(ChatColor.RED+prefix+Lang.Msg.getString("share.error.B"));
						}
					}
					else{
						MainCommand mc = new MainCommand();
						mc.execute(player,cmd,lable,args);
					}
					return true;
				}
			}
		}
		return false;
	}
}
