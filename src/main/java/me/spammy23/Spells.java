/*
 * Static spell effects, each called by Values.runSpell with the casting player. Most aim with
 * getTargetBlock and a null transparent set, so the first non-air block in range is the target.
 * Effects either change the world at once or change blocks or the shared Values.Frozen and
 * Values.muted lists and schedule an undo with Values.delayTask, whose delay is in server ticks
 * (20 per second). Area spells measure the distance from the target block's location to every
 * entity in the world.
 */
package me.spammy23;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Spells {
	public static void Protego(Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 10);
		Location location = block.getLocation();
		int x = location.getBlockX();
		int y = location.getBlockY();
		int z = location.getBlockZ();
		// With a target at (10, 64, 10) the loop fills (10, 65..67, 10) above it, (9 and 11,
		// 64..66, 10) beside it and (10, 65..67, 9 and 11), a plus-shaped wall of 15 blocks.
		for (int i = 0; i < 3; i++){
			int j = i + 1;
			final Block bm = player.getWorld().getBlockAt(new Location(player.getWorld(), x, y + j, z));
			final Block bl = player.getWorld().getBlockAt(new Location(player.getWorld(), x - 1, y + i, z));
			final Block br = player.getWorld().getBlockAt(new Location(player.getWorld(), x + 1, y + i, z));
			final Block bu = player.getWorld().getBlockAt(new Location(player.getWorld(), x, y + j, z - 1));
			final Block bd = player.getWorld().getBlockAt(new Location(player.getWorld(), x, y + j, z + 1));
			// The old types are read before any block is overwritten so the delayed task can put
			// each one back.
			final Material bmo = bm.getType();
			final Material blo = bl.getType();
			final Material bro = br.getType();
			final Material buo = bu.getType();
			final Material bdo = bd.getType();
			bm.setType(Material.LAPIS_BLOCK);
			bl.setType(Material.LAPIS_BLOCK);
			br.setType(Material.LAPIS_BLOCK);
			bu.setType(Material.LAPIS_BLOCK);
			bd.setType(Material.LAPIS_BLOCK);
			// Each pass schedules its own restore, and all three run after 160 ticks, about 8
			// seconds.
			Values.delayTask(new Runnable() {public void run() {
				bm.setType(bmo);
				bl.setType(blo);
				br.setType(bro);
				bu.setType(buo);
				bd.setType(bdo);
			}}, 160l);
			}
	}
	
	
	public static void Bombarda(Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 100);
		Location location = block.getLocation();
		location.getWorld().createExplosion(location, 5, true);
	}

	public static void Glacius(final Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 100);
		for (final Entity thing: player.getWorld().getEntities()){	
			// The caster is frozen too when standing within 3 blocks of the target.
			if (block.getLocation().distance(thing.getLocation()) <= 3){
				Values.Frozen.add(thing.getUniqueId().toString());
				thing.sendMessage(ChatColor.AQUA + "you have been FROZEN by " + ChatColor.RED + player.getName());
				player.sendMessage("you " + ChatColor.AQUA + "FROZE " + ChatColor.RED + thing.getName());
				// Mobs never fire PlayerMoveEvent, so they are held by Slowness at amplifier 6 for
				// 100 ticks, which matches the unfreeze delay.
				if(!(thing instanceof Player) && thing instanceof LivingEntity){
					((LivingEntity) thing).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 50*2, 6));
				}
				// Frozen is a list, so a second cast adds a second entry, and each task removes
				// only one, which keeps the entity frozen until the last task runs.
				Values.delayTask(new Runnable() {
					public void run() {
						Values.Frozen.remove(thing.getUniqueId().toString());
						thing.sendMessage(ChatColor.AQUA + "you have been UNFROZEN");
					}}, 50*2);
				
				}
			}
	}
	

	
	public static void Silencio(Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 100);
		for (final Entity entity: player.getWorld().getEntities()){	
			// Entities within 3 blocks are muted for 160 ticks (8 seconds); only a muted player's
			// chat is affected, through Listeners.
			if (block.getLocation().distance(entity.getLocation()) <= 3){
				Values.muted.add(entity.getUniqueId().toString());	
				entity.sendMessage("you have been " + ChatColor.BLUE + "SILENCED" + ChatColor.WHITE + "by " + ChatColor.RED + player.getName());
				player.sendMessage("you " + ChatColor.BLUE + "SILENCED " + ChatColor.RED + entity.getName());
				Values.delayTask(new Runnable() {
					public void run() {
						Values.muted.remove(entity.getUniqueId().toString());
						entity.sendMessage(ChatColor.BLUE + "you have been UNSILENCED");
					}}, 160);
			}
		}
	}
	
	public static void Duro(Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 100);
		final Material bold = block.getType();
		block.setType(Material.STONE);
		Values.delayTask(new Runnable() {
			public void run() {
				// The original material is restored after 400 ticks, about 20 seconds.
				block.setType(bold);
			}}, 400);
	}
	
	public static void Apparate(Player player){
		// A block's location is its lower corner, so adding 1 to y places the caster on top of the
		// targeted block's corner.
		player.teleport(player.getTargetBlock((Set<Material>) null, 200).getLocation().add(0, 1, 0));
	}
	
	public static void Depulso(Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 20);
		Location loc = block.getLocation();
		double x = loc.getBlockX();
		double y = loc.getBlockY();
		double z = loc.getBlockZ();
		// Power 15 without fire and without breaking blocks, so entities are hurt and knocked back
		// but the terrain stays.
		block.getWorld().createExplosion(x, y, z, 15, false, false);
	}
	
	public static void AvadaKedavra(Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 20);
		for(Entity thing: block.getWorld().getEntities()){
			if (thing instanceof LivingEntity){
				// Living entities within 4 blocks are held by Frozen, healed to full and weakened
				// for 120 ticks before the kill.
				if(block.getLocation().distance(thing.getLocation()) <= 4){
					final LivingEntity entity = ((LivingEntity) thing);
					final String name = entity.getName();
					Values.Frozen.add(entity.getUniqueId().toString());
					entity.setHealth(entity.getMaxHealth());
					entity.sendMessage("Rest In Piece, player");
					if(!(entity instanceof Player)){
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 50*2, 6));
					}
					entity.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 50*2, 5));
					entity.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 50*2, 1));
					Values.delayTask(new Runnable() {
						public void run() {
							// Damage of twice the current health means any remaining health is
							// removed, including health regained during the delay.
							entity.damage(entity.getHealth() * 2);
							Values.Frozen.remove(entity.getUniqueId().toString());
							player.sendMessage("you " + ChatColor.RED + "KILLED "  + ChatColor.DARK_AQUA + name);
							// The caster's penalties are applied inside each victim's task, once
							// per victim.
							player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 50*2, 2));
							player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 60, 6));
							player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 1));
						}}, 120);
				}
			}
		}
	}
	
	public static void Accio(Player player){
		Block block = player.getTargetBlock((Set<Material>) null, 50);
		for (Entity entity : block.getWorld().getEntities()){
			if(block.getLocation().distance(entity.getLocation()) <= 5){
				// Only non-living entities such as dropped items are pulled, to the caster's
				// position.
				if(!(entity instanceof LivingEntity)){
					entity.teleport(player);
				}
			}
		}
	}

	
	public static void MinusOrus(Player player){
		if (player.getItemInHand() == null){
			return;
		}
		// The pickaxe takes the wand's meta renamed to "Magic Pickaxe", and the held wand is
		// replaced until the task 600 ticks (30 seconds) later gives it back.
		final ItemStack wand = player.getItemInHand();
		final ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE, 1);
		ItemMeta meta = wand.getItemMeta();
		meta.setDisplayName("Magic Pickaxe");
		pickaxe.setItemMeta(meta);
		player.setItemInHand(pickaxe);
		Values.delayTask(new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				// Mining wears the pickaxe, so it is found by its meta rather than as an exact match.
				for (ItemStack item : player.getInventory()){
					if (item != null && item.getItemMeta().equals(pickaxe.getItemMeta())){
						player.getInventory().remove(item);
					}
				}
				pickaxe.setType(wand.getType());
				pickaxe.setItemMeta(wand.getItemMeta());
				player.getInventory().addItem(wand);
			}}, 50 * 12);
			

	}
	
	 public static void Alohomora(Player player){
		 Block block = player.getTargetBlock((Set<Material>) null, 100);
		 BlockState state = block.getState();
		 MaterialData data = state.getData();
		 if(data instanceof Door){
			 Door door = ((Door) data);
			 door.setOpen(true);
			 state.setData(door);
			 state.update();
		 }
	 }
	 
	 public static void Colloportus(Player player){
		 Block block = player.getTargetBlock((Set<Material>) null, 100);
		 BlockState state = block.getState();
		 MaterialData data = state.getData();
		 if(data instanceof Door){
			 Door door = ((Door) data);
			 door.setOpen(false);
			 state.setData(door);
			 state.update();
		 }
	 }
	 
	@SuppressWarnings("deprecation")
	public static void Legillimens(Player player){
		 Player selected = null;
		 Block block = player.getTargetBlock((Set<Material>) null, 200);
		 Location loc = block.getLocation();
		 // A player is picked only if they are not the caster, are in the target's world within
		 // 5 blocks of it and are nearer than the current pick.
		 for (Player entity : Bukkit.getOnlinePlayers()){
			 if(!(entity.getUniqueId().toString().equals(player.getUniqueId().toString()))){
				 if (entity.getWorld().equals(loc.getWorld()) && loc.distance(entity.getLocation()) <= 5){
					 selected = (selected == null || loc.distance(entity.getLocation()) < loc.distance(selected.getLocation())) ? entity : selected;
				 }
			 }
		 }
		 // Nothing opens when no player qualifies.
		 if (selected == null){
			 return;
		 }
		 Inventory toshow = selected.getInventory();
		 // The title gets only an apostrophe for names ending in s: "Jess" gives "Jess'
		 // Inventory", "Alex" gives "Alex's Inventory".
		 Inventory inv = Bukkit.createInventory(selected, toshow.getSize(), selected.getName() + (selected.getName().endsWith("s") ? "'" : "'s") + " Inventory");
		 for(ItemStack item : toshow){
			 // empty slots come back as null
			 if (item != null){
				 // addItem packs stacks into the first free slots and can merge similar ones, so
				 // the layout shown differs from the target's own.
				 inv.addItem(item);
			 }
		 }
		 player.openInventory(inv);	 
	 }
	 
	 public static void Incendio(Player player){
		 Block block = player.getTargetBlock((Set<Material>) null, 200);
		 for(Entity entity : player.getWorld().getEntities()){
			 if(block.getLocation().distance(entity.getLocation()) <= 3){
				 // Every entity within 3 blocks burns for 100 ticks, about 5 seconds, and that
				 // includes the caster.
				 entity.setFireTicks(100);
			 }
			 
		 }
	 }
	 
	 public static void Obscuro(Player player){
		 Block block = player.getTargetBlock((Set<Material>) null, 100);
		 for(Entity entity : block.getWorld().getEntities()){
			 if(block.getLocation().distance(entity.getLocation()) <= 5){
				 if(entity instanceof LivingEntity){
					 LivingEntity thing = (LivingEntity)entity;
					 // Blindness lasts 80 ticks, 4 seconds, for living entities within 5 blocks.
					 thing.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 16*5, 6));
				 }
			 }
		 }
	 }
	 
	
	
}
