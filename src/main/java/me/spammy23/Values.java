/*
 * Static state shared by the listener, the spells and the plugin class. It holds the plugin
 * reference and logger set in main.onEnable, the freeze and mute lists, the wand lore, the spell
 * names and each player's chosen spell. runSpell is the single path from a spell name to a Spells
 * method, gated by the ban list read from the plugin's config. This and logger stay null until
 * onEnable assigns them, so nothing here may run before then.
 */
package me.spammy23;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Values {
	public static FileConfiguration config;
	static File configFile;
	public static main This;
	public static Logger logger;

	public static List<String> getBannedSpells(){
		List<String> rv = new ArrayList<>();
		// Reads the plugin's main config through This, not the config field loaded by setup; a
		// missing key yields an empty list, so no spell is banned.
		List<?> gv = This.getConfig().getList("bannedSpells");
		if (gv == null){
			return rv;
		}
		for (Object obj : gv){
			// Entries are lowercased to match spell names, so "Bombarda" bans "bombarda".
			rv.add(((String) obj).toLowerCase());
			// "*" bans every spell
			if(((String) obj).equals("*")){
				rv = new ArrayList<>(Values.spells);
				break;
			}
		}
		return rv;
	}


	public static void setup()
	{
		// Needs This to be set, since the file is resolved in the plugin's data folder.
		configFile = new File(This.getDataFolder(), "spells.yml");
		config = YamlConfiguration.loadConfiguration(configFile);


	}

	/**
	 * Both lists hold UUID strings and allow duplicates; an entity stays listed while any copy
	 * remains.
	 */
	public static List<String> Frozen = new ArrayList<>();
	public static List<String> muted = new ArrayList<>();
	/**
	 * Wands get this lore in /gw and castSpell compares against it, so changing it also stops
	 * older wands from casting.
	 */
	public static final List<String> WandLore = new ArrayList<>(Arrays.asList("A Magic Wand", "~ ~ ~"));
	/**
	 * The delay is in ticks, and the task runs on the server thread, where it may change blocks
	 * and entities.
	 */
	public static void delayTask(Runnable runnable, long Delay) { Bukkit.getScheduler().scheduleSyncDelayedTask(This, runnable, Delay); }
	public static void log(String text){logger.info(text); }
	/**
	 * Chat must match one of these names to select a spell, and a "*" ban expands to this whole
	 * list.
	 */
	public static List<String> spells = new ArrayList<>(Arrays.asList("protego", "bombarda", "glacius", "silencio","petrificus totalem", "apparate", "duro", "depulso", "avada kedavra","accio", "minus orus", "alohomora", "colloportus", "legillimens", "incendio", "obscuro"));
	/**
	 * Maps a player's UUID string to the chosen spell name; an empty string means none is chosen.
	 */
	public static Map<String, String> cspell = new HashMap<>();

	public static void runSpell(String spell, Player player) {
		spell = spell.toLowerCase();
		// Unbanned spells run for anyone; a banned one needs the node "hpmagic.spells." plus its
		// name, e.g. "hpmagic.spells.avada kedavra" with the space kept.
		if (Values.getBannedSpells().contains(spell) == true){
			if (player.hasPermission("hpmagic.spells." + spell) == false){
				player.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "You do not have permission for the spell: "+ ChatColor.AQUA + spell);
				return;
			}
		}
		// A name with no case, including the empty string, falls through and does nothing;
		// "petrificus totalem" shares Glacius.
		switch (spell){
		case "protego":
			Spells.Protego(player);
			break;
		case "bombarda":
			Spells.Bombarda(player);
			break;
		case "glacius":
			Spells.Glacius(player);
			break;
		case "petrificus totalem":
			Spells.Glacius(player);
			break;
		case "silencio":
			Spells.Silencio(player);
			break;
		case "duro":
			Spells.Duro(player);
			break;
		case "apparate":
			Spells.Apparate(player);
			break;
		case "depulso":
			Spells.Depulso(player);
			break;
		case "avada kedavra":
			Spells.AvadaKedavra(player);
			break;
		case "accio":
			Spells.Accio(player);
			break;
		case "minus orus":
			Spells.MinusOrus(player);
			break;
		case "alohomora":
			Spells.Alohomora(player);
			break;
		case "colloportus":
			Spells.Colloportus(player);
			break;
		case "legillimens":
			Spells.Legillimens(player);
			break;
		case "incendio":
			Spells.Incendio(player);
			break;
		case "obscuro":
			Spells.Obscuro(player);
			break;
		}
	}




}
