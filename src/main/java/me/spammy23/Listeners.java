/*
 * Bukkit event handlers that connect player input to the spell system kept in Values. A chat
 * message that exactly names a spell becomes that player's chosen spell in Values.cspell. A later
 * left click while holding an item whose lore equals Values.WandLore runs the chosen spell through
 * Values.runSpell and then clears the choice. Entries in Values.Frozen and Values.muted, keyed by
 * UUID string, cancel interaction, movement and chat, and joining and quitting create and drop
 * each player's cspell entry.
 */
package me.spammy23;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Listeners implements Listener {

	@EventHandler
	public void onPlayerAction(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// Frozen stores UUIDs as strings, so the UUID is converted to a string before the list
		// lookup.
		if(Values.Frozen.contains(player.getUniqueId().toString())){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		if(Values.Frozen.contains(player.getUniqueId().toString())){
			// Cancelling the move keeps a frozen player where they stood; mobs get no move event,
			// which is why Spells slows them with a potion instead.
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onEntityAction(EntityInteractEvent e){
		// The same Frozen check applies to any entity that interacts, so mobs frozen by Glacius or
		// Avada Kedavra are stopped too.
		if(Values.Frozen.contains(e.getEntity().getUniqueId().toString())){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerLeftClick(PlayerInteractEvent e){
		Action action = e.getAction();
		// Clicking air and clicking a block both cast, so hitting a block with the wand also fires
		// the chosen spell.
		if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK){
			castSpell(e);
		}
	}
	
	@EventHandler
	public void OnPlayerRightClick(PlayerInteractEvent e){
		Action action = e.getAction();
		if(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK){
		}
	}
	
	@EventHandler
	public void OnPlayerClick(PlayerInteractEvent e){
		Action action = e.getAction();
		if(action == Action.PHYSICAL){
		}
	}
	
	@EventHandler
	public void OnPlayerChat(AsyncPlayerChatEvent e){
		Player player = e.getPlayer();
		// Because addSpell returns early on a cancelled event, a muted player can neither chat nor
		// pick a spell.
		if (Values.muted.contains(player.getUniqueId().toString())){
			e.setCancelled(true);
		}
		// addSpell must run after the mute check, since it reads the cancelled state set just
		// above.
		addSpell(e);

	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e){
		Values.cspell.remove(e.getPlayer().getUniqueId().toString());
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		// The empty string matches no case in runSpell's switch, so a click before any spell is
		// chosen casts nothing.
		Values.cspell.put(e.getPlayer().getUniqueId().toString(), "");
	}
	
	public void addSpell(AsyncPlayerChatEvent e){
		if(e.isCancelled()){
			return;
		}
		// The whole lowercased message must equal a spell name: "Bombarda" selects "bombarda", but
		// "bombarda!" does not. The message itself is still sent to chat.
		String spell = e.getMessage().toLowerCase();
		if (Values.spells.contains(spell)){
			Values.cspell.put(e.getPlayer().getUniqueId().toString(), spell);
		}
	}
	
	public void castSpell(PlayerEvent e){
		Player player = e.getPlayer();
		@SuppressWarnings("deprecation")
		ItemStack item = player.getItemInHand();
		if (item == null){
			player.sendMessage("Please hold a wand to use a spell");
			return;
		}
		if(item.getItemMeta() == null){
			player.sendMessage("Please hold a wand to use a spell");
			return;
		}
		
		if(item.getItemMeta().getLore() == null){
			player.sendMessage("Please hold a wand to use a spell");
			return;
		}
		// List equality compares element by element and in order, so the lore must be exactly the
		// two WandLore lines, as on wands given by /gw.
		if(item.getItemMeta().getLore().equals(Values.WandLore)){
			String uuid = e.getPlayer().getUniqueId().toString();
		// Each choice is used once: it is reset to empty after the cast, so the spell must be
		// typed again before the next one.
		Values.runSpell(Values.cspell.get(uuid), e.getPlayer());
		Values.cspell.put(uuid, "");
		}else{
			player.sendMessage("Please hold a wand to use a spell");
		}
	}
	
	
	
	
}
