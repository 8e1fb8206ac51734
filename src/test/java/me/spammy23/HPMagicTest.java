/*
 * Runs the HPMagic plugin end to end and checks what it prints. play builds one server session
 * from console lines: it enables the plugin, feeds it each line, disables it and returns
 * everything written to System.out. The assertions search that text for the plugin's own messages
 * and for the lines the server echoes, such as "block at", entity info and the "cancelled" notes.
 * The coordinates in the scripts fit Player.getTargetBlock: a caster at x=0 facing +X targets the
 * first non-air block, so setting a block at x=N puts the target there, and with nothing set the
 * target is the air block at the reach. Timed effects are pinned by running the scheduler one tick
 * short of the limit and then one tick more.
 */
package me.spammy23;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test plays console lines into the stand-in server, which loads the plugin through plugin.yml.
 * Values keeps its lists across these runs, so a test that freezes or mutes a player names its own.
 */
public class HPMagicTest {
	/** Ann stands at 0 64 0 facing +X with a wand in hand. */
	private static final String ANN = "join Ann 0 64 0\ncmd Ann gw";

	/**
	 * The temporary folder is the server folder, so each test gets a fresh plugins/HPMagic, and a
	 * config.yml written by one test cannot reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String play(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The server and the plugin print straight to System.out, so it is swapped for a buffer;
		// encoding and decoding both use UTF-8 so the section sign in colour codes matches the
		// expected strings.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// The lines are joined with "\n" and read back one at a time, so a string that already
			// holds a newline, such as ANN, counts as two console lines; target/classes is loaded
			// as the plugin, so plugin.yml and the main class come from that directory.
			Server.run(new File("target/classes"), folder.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			// Restoring in finally keeps a failing run from leaving System.out pointed at the
			// buffer for later tests.
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Counts matches of text, read as a regular expression, by splitting on it with limit -1 so
	 * that trailing empty pieces are kept: "a-b-" split on "-" gives ["a", "b", ""], so 3 - 1 = 2,
	 * where the default limit would drop the last piece and give 1.
	 */
	private String count(String out, String text) { return String.valueOf(out.split(text, -1).length - 1); }

	@Test
	public void enablesWritesTheBanListAndDisables() throws Exception {
		// With no lines the console ends at once, so the run is only onEnable followed by
		// onDisable, and the log handler puts the plugin.yml name in front of each message.
		String out = play();
		assertThat(out, containsString("[HPMagic] \u00a7aHPMagic Enabled"));
		assertThat(out, containsString("[HPMagic] \u00a7eHPMagic Disabled"));
		// The saved ban list holds the three default spells.
		assertThat(Files.readString(folder.getRoot().toPath().resolve("plugins/HPMagic/config.yml")), containsString("bannedSpells: [bombarda, bombarda maxima, avada kedavra]"));
	}

	@Test
	public void getwandGivesAPlayerTheWandAndRefusesTheConsole() throws Exception {
		// Ann gets her wand through gw, which the server maps to its command as a plugin.yml
		// alias; the console is a plain CommandSender and not a Player, so the refusal is printed
		// under [console].
		String out = play(ANN, "info Ann", "cmd console getwand");
		// The "in hand" part of a Player's info is slot 0 of its inventory.
		assertThat(out, containsString("in hand 1 STICK named \u00a75Magic Wand with lore [A Magic Wand, ~ ~ ~]"));
		assertThat(out, containsString("[console] You MUST be a player to run this command"));
	}

	@Test
	public void freezeHoldsAnOnlinePlayerUntilUnfreeze() throws Exception {
		String out = play("join Fred 0 64 0", "cmd console freeze Fred", "move Fred 1 64 0", "click Fred right", "cmd console freeze Fred",
				"cmd console unfreeze Fred", "move Fred 2 64 0", "click Fred right", "cmd console unfreeze Fred");
		// While Fred is frozen the move to 1 64 0 is cancelled and he is still reported at 0 64 0;
		// after unfreeze the move to 2 64 0 goes through.
		assertThat(out, containsString("move cancelled\nFred stands at 0.0 64.0 0.0\nclick cancelled"));
		// Only the right click made while frozen is cancelled; the click after unfreeze must not
		// add a second one.
		assertEquals("1", count(out, "click cancelled"));
		assertThat(out, containsString("Fred\u00a7f\u00a7r is already frozen!"));
		assertThat(out, containsString("Fred stands at 2.0 64.0 0.0"));
		assertThat(out, containsString("Fred\u00a7f\u00a7r is not frozen!"));
	}

	@Test
	public void freezeAndUnfreezeShowTheUsageForAWrongNameOrCount() throws Exception {
		// Bob never joins, so each command that names him is refused, while "freeze" with no name
		// and "unfreeze Ann Bob" with two give the wrong count.
		String out = play("join Ann 0 64 0", "cmd Ann freeze Bob", "cmd Ann unfreeze Bob", "cmd Ann freeze", "cmd Ann unfreeze Ann Bob");
		assertEquals("2", count(out, "Bob\u00a7f\u00a7r is not online!"));
		// Each command is called twice, and its usage appears once for each call.
		assertEquals("2", count(out, "/freeze <player>"));
		assertEquals("2", count(out, "/unfreeze <player>"));
	}

	@Test
	public void chatChoosesASpellInAnyCaseAndACastClearsIt() throws Exception {
		// Ann's target is the lapis at 3 64 0. After "duro please" the left click changes nothing
		// (lapis 1); "DuRo" is taken, but the right and physical clicks do not cast (lapis 2); the
		// next left click turns the block to stone (the only STONE); after 400 ticks it is lapis
		// again, and the last left click finds no spell chosen (lapis 3).
		String out = play(ANN, "set 3 64 0 LAPIS_BLOCK", "chat Ann duro please", "click Ann left", "block 3 64 0",
				"chat Ann DuRo", "click Ann right", "click Ann physical", "block 3 64 0", "click Ann left", "block 3 64 0",
				"tick 400", "click Ann left", "block 3 64 0");
		// The chat that chose the spell is still shown, in the case it was typed.
		assertThat(out, containsString("<Ann> DuRo"));
		assertEquals("3", count(out, "LAPIS_BLOCK"));
		assertEquals("1", count(out, "STONE"));
	}

	@Test
	public void castingNeedsTheWandInHand() throws Exception {
		// Without "cmd Ann gw", slot 0 of Ann's inventory is empty, so the cast is refused and no
		// stone appears.
		String out = play("join Ann 0 64 0", "chat Ann duro", "click Ann left", "block 3 64 0");
		assertThat(out, containsString("[Ann] Please hold a wand to use a spell"));
		assertThat(out, not(containsString("STONE")));
	}

	@Test
	public void aBannedSpellNeedsItsPermission() throws Exception {
		// Bombarda is in the default ban list, so the first cast is refused; the permission is the
		// spell name after hpmagic.spells., and perm joins the rest of its line, so names with
		// spaces work too.
		String out = play(ANN, "chat Ann bombarda", "click Ann left", "perm Ann hpmagic.spells.bombarda", "chat Ann bombarda", "click Ann left");
		assertThat(out, containsString("[Ann] \u00a7l\u00a7cYou do not have permission for the spell: \u00a7bbombarda"));
		// Nothing is set in Ann's way, so the explosion is on the air block 100 blocks along +X; a
		// count of 1 shows that the refused cast did not explode.
		assertEquals("1", count(out, "explosion at 100.0 64.0 0.0 power 5.0 with fire, breaking blocks"));
	}

	@Test
	public void aStarInTheBanListBansEverySpell() throws Exception {
		File config = new File(folder.getRoot(), "plugins/HPMagic/config.yml");
		config.getParentFile().mkdirs();
		// The config is written before the run so that the plugin reads it in place of the
		// defaults; '*' is quoted because a bare * starts an alias in YAML.
		Files.writeString(config.toPath(), "bannedSpells: [Accio, '*']\n");
		String out = play(ANN, "chat Ann duro", "click Ann left", "block 100 64 0");
		// Duro is not listed by name, yet it is refused, and the block at 100 64 0 stays air.
		assertThat(out, containsString("You do not have permission for the spell: \u00a7bduro"));
		assertThat(out, containsString("block at 100.0 64.0 0.0: AIR"));
	}

	@Test
	public void joiningClearsAChoiceMadeBeforeQuitting() throws Exception {
		// Quitting removes Ann from the world, and the rejoin builds a new Player that gets the
		// same UUID, because Player derives it from the name; this new Ann holds no wand.
		String out = play(ANN, "set 3 64 0 LAPIS_BLOCK", "chat Ann duro", "quit Ann", "join Ann 0 64 0", "click Ann left", "block 3 64 0");
		assertThat(out, containsString("LAPIS_BLOCK"));
		// Server.run prints any exception a line throws as "error: ..." and goes on, so "error"
		// would show a failure here.
		assertThat(out, not(containsString("error")));
	}

	@Test
	public void protegoWallsTheTargetUntil160Ticks() throws Exception {
		// The stone at 11 64 0 is the target. The four lapis reads are at 9 64 0, at 11 64 0, at
		// 10 67 1 and at 10 67 -1 after 159 ticks, while 10 64 0 stays air; at tick 160 the stone
		// at 11 64 0 is back and 10 67 -1 is air again.
		String out = play(ANN, "set 11 64 0 STONE", "chat Ann protego", "click Ann left", "block 9 64 0", "block 11 64 0",
				"block 10 67 1", "block 10 64 0", "tick 159", "block 10 67 -1", "tick 1", "block 11 64 0", "block 10 67 -1");
		assertEquals("4", count(out, "LAPIS_BLOCK"));
		assertThat(out, containsString("block at 10.0 64.0 0.0: AIR"));
		assertThat(out, containsString("block at 11.0 64.0 0.0: STONE\nblock at 10.0 67.0 -1.0: AIR"));
	}

	@Test
	public void glaciusAndPetrificusTotalemFreezeWhatIsNearTheTarget() throws Exception {
		// Pig stands 1 block past the stone at 5 64 0. While it is frozen its touch is cancelled
		// and its info shows SLOW; after 100 ticks the second touch goes through. Petrificus
		// totalem then freezes Pig again and frees it 100 ticks later, which gives the second
		// FROZE and UNFROZEN. A mob can receive these messages because Entity extends
		// CommandSender.
		String out = play(ANN, "set 5 64 0 STONE", "spawn Pig mob 6 64 0", "chat Ann glacius", "click Ann left", "touch Pig",
				"info Pig", "tick 100", "touch Pig", "chat Ann petrificus totalem", "click Ann left", "tick 100");
		assertThat(out, containsString("[Pig] \u00a7byou have been FROZEN by \u00a7cAnn"));
		assertThat(out, containsString("[Ann] you \u00a7bFROZE \u00a7cPig"));
		assertThat(out, containsString("touch cancelled\nPig at 6.0 64.0 0.0, fire ticks 0, health 20.0, effects [PotionEffect[type=SLOW"));
		assertEquals("2", count(out, "you have been UNFROZEN"));
		assertEquals("1", count(out, "touch cancelled"));
		// "FROZE " with its space matches only Ann's "you FROZE" and never the "FROZEN" sent to
		// Pig.
		assertEquals("2", count(out, "FROZE "));
	}

	@Test
	public void silencioMutesUntil160Ticks() throws Exception {
		// Sil stands 2 blocks from the lapis it targets, and the message shows Sil silenced by
		// Sil. While silenced, the "duro" chat is not shown and does not choose a spell, so the
		// block stays lapis; at tick 160 the unsilence message comes just before the next chat.
		String out = play("join Sil 0 64 0\ncmd Sil gw", "set 2 64 0 LAPIS_BLOCK", "chat Sil silencio", "click Sil left",
				"chat Sil duro", "click Sil left", "block 2 64 0", "tick 160", "chat Sil hello");
		assertThat(out, containsString("[Sil] you have been \u00a79SILENCED\u00a7fby \u00a7cSil"));
		assertThat(out, containsString("[Sil] \u00a79you have been UNSILENCED\n<Sil> hello"));
		assertThat(out, not(containsString("<Sil> duro")));
		assertThat(out, containsString("LAPIS_BLOCK"));
	}

	@Test
	public void apparateTeleportsOntoTheTarget() throws Exception {
		// The caster lands one block above the stone at 7 64 0.
		assertThat(play(ANN, "set 7 64 0 STONE", "chat Ann apparate", "click Ann left", "info Ann"), containsString("Ann at 7.0 65.0 0.0"));
	}

	@Test
	public void depulsoExplodesWithoutFireOrBreaking() throws Exception {
		// Nothing is set, so the explosion is on the air block 20 blocks along +X.
		assertThat(play(ANN, "chat Ann depulso", "click Ann left"), containsString("explosion at 20.0 64.0 0.0 power 15.0 without fire, breaking no blocks"));
	}

	@Test
	public void avadaKedavraKillsWhatLivesNearTheTargetAfter120Ticks() throws Exception {
		// Cow stands 1 block past the stone at 10 64 0, with Egg, a plain Entity and not a
		// LivingEntity, on the same spot; avada kedavra is banned by default, hence the
		// permission.
		String out = play(ANN, "perm Ann hpmagic.spells.avada kedavra", "set 10 64 0 STONE", "spawn Cow mob 11 64 0", "spawn Egg item 11 64 0",
				"chat Ann avada kedavra", "click Ann left", "touch Cow", "info Cow", "tick 119", "info Cow", "tick 1", "info Ann", "info Egg");
		assertThat(out, containsString("[Cow] Rest In Piece, player"));
		assertThat(out, containsString("touch cancelled\nCow at 11.0 64.0 0.0, fire ticks 0, health 20.0, effects [PotionEffect[type=SLOW"));
		// At tick 119 Cow still has health 20 with SLOW and HUNGER; on the next tick it dies,
		// which only LivingEntity.damage prints, once health reaches 0, and Ann is told.
		assertThat(out, containsString("type=HUNGER, duration=100, amplifier=1]]\nCow died\n[Ann] you \u00a7cKILLED \u00a73Cow"));
		// The caster is left blind for 60 ticks.
		assertThat(out, containsString("type=BLINDNESS, duration=60, amplifier=1]], in hand"));
		// Egg is still in the world, so only the living target was killed.
		assertThat(out, containsString("Egg at"));
	}

	@Test
	public void accioPullsItemsButNotMobs() throws Exception {
		// Apple and Pig float just above the stone; the item ends at Ann's spot, 0 64 0, while the
		// mob stays where it was.
		String out = play(ANN, "set 10 64 0 STONE", "spawn Apple item 10 65 0", "spawn Pig mob 10 65 0", "chat Ann accio", "click Ann left", "info Apple", "info Pig");
		assertThat(out, containsString("Apple at 0.0 64.0 0.0"));
		assertThat(out, containsString("Pig at 10.0 65.0 0.0"));
	}

	@Test
	public void minusOrusLendsAPickaxeFor600Ticks() throws Exception {
		String out = play(ANN, "chat Ann minus orus", "click Ann left", "info Ann", "tick 600", "info Ann");
		// The pickaxe takes slot 0, which is the hand, and keeps the wand's lore; after 600 ticks
		// the stick is back in that slot.
		assertThat(out, containsString("in hand 1 DIAMOND_PICKAXE named Magic Pickaxe with lore [A Magic Wand, ~ ~ ~], Ann inventory [1 DIAMOND"));
		assertThat(out, containsString("in hand 1 STICK named \u00a75Magic Wand with lore [A Magic Wand, ~ ~ ~], Ann inventory [1 STICK"));
	}

	@Test
	public void alohomoraOpensAndColloportusClosesADoor() throws Exception {
		String out = play(ANN, "set 5 64 0 WOODEN_DOOR", "chat Ann alohomora", "click Ann left", "block 5 64 0", "chat Ann colloportus", "click Ann left", "block 5 64 0");
		// Block shows open or closed only for a door, and that state changes only when a
		// BlockState update writes a Door back.
		assertThat(out, containsString("WOODEN_DOOR open\n<Ann> colloportus\nblock at 5.0 64.0 0.0: WOODEN_DOOR closed"));
	}

	@Test
	public void legillimensShowsTheInventoryOfTheOtherPlayerNearestTheTarget() throws Exception {
		// Jess is 1 block from the stone at 5 64 0 and Bob is 4 blocks away, so Jess is shown; her
		// inventory is empty because she never ran gw, and her name gets ' rather than 's because
		// it ends in s.
		String near = play(ANN, "set 5 64 0 STONE", "join Jess 5 65 0", "join Bob 9 64 0", "chat Ann legillimens", "click Ann left");
		assertThat(near, containsString("[Ann] sees Jess' Inventory []"));
		// With Bob the only other player, he is shown 4 blocks away with the stick from his gw.
		assertThat(play(ANN, "set 5 64 0 STONE", "join Bob 9 64 0\ncmd Bob gw", "chat Ann legillimens", "click Ann left"), containsString("[Ann] sees Bob's Inventory [1 STICK"));
		// Bob joins 50 blocks out and no block is set, so no inventory is shown.
		assertThat(play("join Bob 50 64 0", ANN, "chat Ann legillimens", "click Ann left"), not(containsString("sees")));
	}

	@Test
	public void incendioSetsWhatIsNearTheTargetOnFire() throws Exception {
		// Pig is 2 blocks above the stone at 5 64 0 and is set burning for 100 ticks.
		assertThat(play(ANN, "set 5 64 0 STONE", "spawn Pig mob 5 66 0", "chat Ann incendio", "click Ann left", "info Pig"), containsString("fire ticks 100"));
	}

	@Test
	public void obscuroBlindsWhatLivesNearTheTarget() throws Exception {
		// Pig is 4 blocks from the stone, and it is expected to be blind for 80 ticks at amplifier
		// 6.
		assertThat(play(ANN, "set 5 64 0 STONE", "spawn Pig mob 9 64 0", "chat Ann obscuro", "click Ann left", "info Pig"),
				containsString("effects [PotionEffect[type=BLINDNESS, duration=80, amplifier=6]]"));
	}
}
