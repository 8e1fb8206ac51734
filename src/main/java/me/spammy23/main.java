/*
 * Plugin entry point: onEnable fills the static Values fields, registers the event listener,
 * writes the default ban list into config.yml and then loads spells.yml. The step order matters
 * because Values.setup and loadConfiguration both go through Values.This. onCommand hands out
 * wands carrying Values.WandLore and lets a sender freeze or unfreeze an online player by name
 * through the same Frozen list the spells use.
 */
package me.spammy23;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	private void setupConfig(){
		getConfig().addDefault("bannedSpells", new ArrayList<>(Arrays.asList("bombarda", "bombarda maxima", "avada kedavra")));
		// saveDefaultConfig writes the bundled config.yml only when none exists; loadConfiguration
		// then copies the defaults in and saves.
		saveDefaultConfig();
	}
	
	public void loadConfiguration(){
		// Uses Values.This, so it must run after onEnable assigns it.
		Values.This.getConfig().options().copyDefaults(true);
		Values.This.saveConfig();
	}
	
	@Override
	public void onEnable(){
		Values.logger = getLogger();
		// This is set before setupConfig, loadConfiguration and setup run, since each of them
		// depends on it.
		Values.This = this;
		getServer().getPluginManager().registerEvents(new Listeners(), this);
		setupConfig();
		loadConfiguration();
		Values.setup();
		Values.log(ChatColor.GREEN + "HPMagic Enabled");
	}
	
	@Override
	public void onDisable(){
		Values.log(ChatColor.YELLOW + "HPMagic Disabled");
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Both names give a stick with the wand lore; the lore is what castSpell checks, not the
		// display name.
		if (command.getName().equalsIgnoreCase("gw") || command.getName().equalsIgnoreCase("getwand")){
			if (sender instanceof Player){
				ItemStack wand = new ItemStack(Material.STICK, 1);
				ItemMeta meta = wand.getItemMeta();
				meta.setDisplayName(ChatColor.DARK_PURPLE + "Magic Wand");
				meta.setLore(Values.WandLore);
				wand.setItemMeta(meta);
				Player player = (Player)sender;
				player.getInventory().addItem(wand);
				return true;
			}else{
				sender.sendMessage("You MUST be a player to run this command");
				return true;
			}
		}
		else if (command.getName().equalsIgnoreCase("unfreeze")){
			// Returning false makes Bukkit show the command's usage message.
			if (args.length != 1){
				return false;
			}
			if (Bukkit.getPlayer(args[0]) == null || !(Bukkit.getPlayer(args[0]).isOnline())){
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.BLUE + args[0] + ChatColor.WHITE + ChatColor.RESET + " is not online!");
				return false;
			}
			if (!(Values.Frozen.contains(Bukkit.getPlayer(args[0]).getUniqueId().toString()))){
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.BLUE + args[0] + ChatColor.WHITE + ChatColor.RESET + " is not frozen!");
			}
			// List.remove drops one entry, so a player frozen twice by spells stays frozen until
			// the other entry is removed.
			Values.Frozen.remove(Bukkit.getPlayer(args[0]).getUniqueId().toString());
			return true;
			
		}
		else if (command.getName().equalsIgnoreCase("freeze")){
			if (args.length != 1){
				return false;
			}
			if (Bukkit.getPlayer(args[0]) == null || !(Bukkit.getPlayer(args[0]).isOnline())){
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.BLUE + args[0] + ChatColor.WHITE + ChatColor.RESET + " is not online!");
				return false;
			}
			if (Values.Frozen.contains(Bukkit.getPlayer(args[0]).getUniqueId().toString())){
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.BLUE + args[0] + ChatColor.WHITE + ChatColor.RESET + " is already frozen!");
				return true;
			}
			// A command freeze has no scheduled release and lasts until /unfreeze.
			Values.Frozen.add(Bukkit.getPlayer(args[0]).getUniqueId().toString());
			return true;
			
		}
		return false;
	}

}
