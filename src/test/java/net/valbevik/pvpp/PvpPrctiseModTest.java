package net.valbevik.pvpp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import host.Host;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3886;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PvpPrctiseModTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Host host;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // Each test gets a new Host, so a new world that holds only its player; entity counts and
        // the last entity start fresh.
        host = new Host(new PrintStream(out, true));
    }

    private String output() {
        // trim drops println's trailing line break, so a one-line message compares exactly and
        // several lines keep their inner \n separators.
        String text = out.toString().trim();
        out.reset();
        return text;
    }

    private PvpZombieEntity spawn(String arguments) {
        host.run("/pvp_mod GET zombie_PVP_bot" + arguments);
        // Takes the last entity as the new zombie; if the command printed an error and spawned
        // nothing, the last entity is the player and the cast fails.
        PvpZombieEntity zombie = (PvpZombieEntity) host.world.entities.get(host.world.entities.size() - 1);
        zombie.field_5974.setSeed(7);
        return zombie;
    }

    private PvpZombieEntity withoutTotems(String arguments) {
        PvpZombieEntity zombie = spawn(arguments);
        // Waits past the start-up that weaponAndTotemSwitchByTier times at 30 to 32 ticks, then
        // zeroes totemCount and sets class_1799.field_8037 in hand class_1268.field_5810.
        ticks(32);
        zombie.totemCount = 0;
        zombie.method_6122(class_1268.field_5810, class_1799.field_8037);
        return zombie;
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) host.world.tick();
    }

    private void place(double playerX, PvpZombieEntity zombie) {
        // Both are moved on every call, so a loop can re-place them each tick to hold a distance
        // while the zombie walks.
        host.player.method_33574(new class_243(playerX, 0, 0));
        zombie.method_33574(class_243.field_1353);
    }

    private boolean running(PvpZombieEntity zombie, Class<?> goal) {
        // isInstance also matches subclasses of the given goal class, anonymous ones included.
        return zombie.field_6201.running().stream().anyMatch(goal::isInstance);
    }

    @Test
    void loadingRegistersTheZombieItsAttributesAndRenderer() {
        var type = class_7923.field_41177.entries.get(class_2960.method_60655("pvp_prctisemod", "pvp_zombie"));
        assertSame(PvpPrctiseMod.PVP_ZOMBIE, type);
        assertEquals(0.6f, type.dimensions.width());
        assertEquals(1.95f, type.dimensions.height());
        // Map equality fails on any extra or missing entry, so exactly these six defaults must be
        // registered.
        assertEquals(Map.of(class_5134.MAX_HEALTH, 20.0, class_5134.field_23721, 3.0, class_5134.field_23719, 0.23,
                class_5134.field_23717, 16.0, class_5134.field_23722, 0.0, class_5134.field_23723, 4.0), FabricDefaultAttributeRegistry.get(type));
        assertInstanceOf(class_3886.class, EntityRendererRegistry.FACTORIES.get(type).apply(new EntityRendererRegistry.Context()));
    }

    @Test
    void summonWithDefaults() {
        PvpZombieEntity zombie = spawn("");
        assertEquals("Spawned PVP Zombie (Tier 1) with 5/5 totems READY and 3 golden_apple", output());
        assertEquals(1, zombie.tier);
        assertEquals(class_1802.field_8463, zombie.getFoodItem());
        assertEquals(3, zombie.getFoodAmount());
        assertEquals(20.0f, zombie.method_6032());
    }

    @Test
    void summonWithTierFoodAndAmount() {
        PvpZombieEntity zombie = spawn(" L3 steak 5");
        assertEquals("Spawned PVP Zombie (Tier 3) with 13/13 totems READY and 5 steak", output());
        assertEquals(class_1802.field_8176, zombie.getFoodItem());
        // At tier 3, field_23719 should rise from the registered 0.23 to 0.27, and field_23721
        // from 3.0 to 4.0.
        assertEquals(0.27, zombie.method_5996(class_5134.field_23719).value, 1e-9);
        assertEquals(4.0, zombie.method_5996(class_5134.field_23721).value, 1e-9);
        PvpZombieEntity fifth = spawn(" l9");
        // Tier 9 expects 8 totems, fewer than tier 3's 13.
        assertEquals("Spawned PVP Zombie (Tier 9) with 8/8 totems READY and 3 golden_apple", output());
        zombie.remove();
        ticks(6);
        place(10, fifth);
        ticks(1);
        // MobEntity's navigation moves speed times field_23719 each tick, so with the player 10
        // away one tick should carry the zombie 0.8 × 0.31 = 0.248 along x.
        assertEquals(0.8 * 0.31, fifth.method_19538().field_1352, 1e-9);
    }

    @Test
    void mistakesAreReportedAndSpawnNothing() {
        host.run("/pvp_mod GET zombie_PVP_bot 3");
        host.run("/pvp_mod GET zombie_PVP_bot Lx");
        host.run("/pvp_mod GET zombie_PVP_bot L2 apple 0");
        host.run("/pvp_mod GET zombie_PVP_bot L2 apple 65");
        host.run("/nothing");
        // Each bad line gives one message: no L before the tier, no number after it, an amount
        // below and then above the 1 to 64 range, and an unknown first word.
        assertEquals("Tier must start with L (e.g., tier=L5)\nInvalid tier format. Use tier=L5\n"
                + "Integer must be between 1 and 64, found 0\nInteger must be between 1 and 64, found 65\n"
                + "Unknown or incomplete command at 'nothing'", output());
        assertEquals(1, host.world.entities.size());
        // At permission level 1, against the host's 2, debug_totem must throw, because the
        // dispatcher stub skips any child whose requirement fails and throws when none matches.
        class_2168 guest = new class_2168(host.world, host.player, 1, new PrintStream(out));
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("pvp_mod debug_totem", guest));
    }

    @Test
    void debugTotem() {
        host.run("/pvp_mod debug_totem");
        assertEquals("[DEBUG] Totem System Active", output());
    }

    @Test
    void weaponAndTotemSwitchByTier() {
        PvpZombieEntity zombie = spawn(" L1");
        ticks(30);
        // At tick 30 the zombie is mid totem switch, with no target and no velocity; one tick
        // later field_8288 is in method_6079, and one more brings field_8371 and the player as
        // target.
        assertTrue(zombie.getIsSwitchingTotem());
        assertNull(zombie.method_5968());
        assertEquals(class_243.field_1353, zombie.method_18798());
        ticks(1);
        assertEquals(class_1802.field_8288, zombie.method_6079().method_7909());
        ticks(1);
        assertEquals(class_1802.field_8371, zombie.method_6047().method_7909());
        assertSame(host.player, zombie.method_5968());

        PvpZombieEntity diamond = spawn(" L3");
        ticks(20);
        assertEquals(class_1802.field_8802, diamond.method_6047().method_7909());
    }

    @Test
    void totemAbsorbsLethalHitsUntilNoneAreLeft() {
        PvpZombieEntity zombie = spawn(" L1");
        ticks(40);
        // A 30-point hit would kill from 20 health, so 1 health left and a count down from 5 to 4
        // show that a totem took it.
        host.run("damage 30");
        assertEquals(1.0f, zombie.method_6032());
        assertEquals(4, zombie.getTotemCount());
        assertTrue(zombie.effects.containsKey(class_1294.field_5924) && zombie.effects.containsKey(class_1294.field_5898));
        assertFalse(zombie.effects.containsKey(class_1294.field_5918));
        // The next totem switch starts one tick after the hit, not during it.
        assertFalse(zombie.getIsSwitchingTotem());
        ticks(1);
        assertTrue(zombie.getIsSwitchingTotem());

        ticks(40);
        // A third word makes Host give the damage source the type fire, after which field_5918 is
        // expected too.
        host.run("damage 30 fire");
        assertTrue(zombie.effects.containsKey(class_1294.field_5918));

        zombie.totemCount = 0;
        ticks(40);
        assertTrue(zombie.method_6079().method_7960());
        host.run("damage 30");
        assertTrue(zombie.method_31481());
    }

    @Test
    void eatsAtLowHealthWithoutATotem() {
        PvpZombieEntity zombie = withoutTotems(" L1 golden_apple 2");
        zombie.method_6033(8.0f);
        // Health 8 of 20 should start eating within 5 ticks; the loop stops on the first tick that
        // it does.
        for (int i = 0; i < 5 && !zombie.getIsEating(); i++) ticks(1);
        assertTrue(zombie.getIsEating());
        assertNull(zombie.method_5968());
        assertEquals(class_1802.field_8463, zombie.method_6047().method_7909());
        ticks(1);
        assertTrue(running(zombie, EatFoodGoal.class));
        assertTrue(zombie.effects.containsKey(class_1294.field_5909));
        ticks(39);
        assertFalse(zombie.getIsEating());
        // Eating should take health from 8 to 16 and food from 2 to 1.
        assertEquals(16.0f, zombie.method_6032());
        assertEquals(1, zombie.getFoodAmount());
        assertTrue(zombie.effects.containsKey(class_1294.field_5924));
        assertFalse(zombie.effects.containsKey(class_1294.field_5909));
        assertEquals(class_1802.field_8371, zombie.method_6047().method_7909());
    }

    @Test
    void fleesAtLowHealthAndCoolsDown() {
        PvpZombieEntity zombie = spawn(" L2");
        ticks(22);
        place(2, zombie);
        // After 22 ticks the player is 2 away, and an 8-point hit leaves 12 of 20 health, which
        // should start FleeLowHealthGoal a tick later.
        host.run("damage 8");
        ticks(1);
        assertTrue(running(zombie, FleeLowHealthGoal.class));
        assertEquals(0.34, zombie.method_5996(class_5134.field_23719).value, 1e-9);
        ticks(20);
        assertTrue(zombie.method_5739(host.player) > 10);
        ticks(90);
        assertFalse(running(zombie, FleeLowHealthGoal.class));
        assertEquals(0.25, zombie.method_5996(class_5134.field_23719).value, 1e-9);
        assertTrue(zombie.getFleeCooldown() > 0);

        zombie.remove();
        PvpZombieEntity alone = spawn(" L2");
        ticks(22);
        // There is no hit here: a target set by hand 20 away plus 10 health should on their own
        // start fleeing within 5 ticks.
        place(20, alone);
        alone.method_5980(host.player);
        alone.method_6033(10.0f);
        ticks(5);
        assertTrue(running(alone, FleeLowHealthGoal.class));
    }

    @Test
    void fromTierThreeTwoAttackersMakeItFleeAtFullHealth() {
        PvpZombieEntity zombie = spawn(" L3");
        ticks(20);
        class_1657 second = new class_1657(class_1299.PLAYER, host.world);
        host.world.method_8649(second);
        // Two 1-point hits come from different players; the first alone must not start fleeing,
        // and the second must.
        zombie.method_64397(host.world, new class_1282("player", host.player), 1);
        ticks(1);
        assertFalse(running(zombie, FleeLowHealthGoal.class));
        zombie.method_64397(host.world, new class_1282("player", second), 1);
        ticks(1);
        assertTrue(running(zombie, FleeLowHealthGoal.class));
    }

    @Test
    void dodgesSidewaysAgainstAPlayerInMeleeRange() {
        PvpZombieEntity zombie = spawn(" L5");
        ticks(10);
        // The player is kept 3 away each tick, and the loop gives DodgeGoal up to 200 ticks to
        // start.
        for (int i = 0; i < 200 && !running(zombie, DodgeGoal.class); i++) {
            place(3, zombie);
            ticks(1);
        }
        assertTrue(running(zombie, DodgeGoal.class));
        ticks(3);
        assertTrue(Math.abs(zombie.method_19538().field_1350) > 0.3);
    }

    @Test
    void throwsAPearlAtAFarTargetAndLandsThere() {
        PvpZombieEntity zombie = spawn(" L2");
        ticks(25);
        host.run("tp 20 0 0");
        ticks(2);
        // Moving the player to x 20 should add a class_1684 within 2 ticks; 10 ticks later it is
        // gone and the zombie is past x 5.
        assertTrue(host.world.entities.stream().anyMatch(class_1684.class::isInstance));
        ticks(10);
        assertTrue(host.world.entities.stream().noneMatch(class_1684.class::isInstance));
        assertTrue(zombie.method_19538().field_1352 > 5);

        place(4, zombie);
        zombie.wantsToEnderPearl = true;
        new EnderPearlGoal(zombie, 100, 9.0).method_6269();
        assertTrue(zombie.wantsToEnderPearl);
        // With the player 4 away, starting this goal directly must throw nothing;
        // wantsToEnderPearl stays set and only the player and the zombie exist.
        assertEquals(2, host.world.entities.size());
    }

    @Test
    void meleeRangeAndTierTwoCombatDecision() {
        PvpZombieEntity second = withoutTotems(" L2");
        for (int i = 0; i < 40; i++) {
            place(6.5, second);
            ticks(1);
            // Held 6.5 away for 40 ticks with no totems, the zombie must never start a totem
            // switch, yet it still ends up targeting the player.
            assertFalse(second.getIsSwitchingTotem());
        }
        assertSame(host.player, second.method_5968());
        second.remove();

        PvpZombieEntity zombie = spawn(" L1");
        ticks(32);
        place(2, zombie);
        float health = host.player.method_6032();
        ticks(25);
        // From 2 away, 25 ticks must cost the player exactly 3, which is one hit of the registered
        // field_23721 default that MobEntity.method_6121 deals.
        assertEquals(health - 3.0f, host.player.method_6032());
        place(3.2, zombie);
        assertFalse(zombie.method_6121(host.world, host.player));
        zombie.setTier(4);
        // At 3.2 the tier 1 zombie refuses the attack and after setTier(4) it lands, even though
        // the stub method_6121 checks no distance.
        assertTrue(zombie.method_6121(host.world, host.player));
    }
}
