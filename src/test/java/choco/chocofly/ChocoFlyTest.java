/*
 * Tests the plugin end to end through the console of a Server object. load boots that server with
 * the named hooked plug-ins marked enabled and returns the start-up output. start first writes the
 * test config and then calls load. run feeds console lines and returns only what they printed, and
 * told and region check one chat line in that output. join lines create players whose extra words
 * set permissions, op or game mode, and claim lines add regions of a hook with an owner and
 * members. Timing checks rely on wait lines, which advance twenty ticks per second, measured
 * against the config's one-second warmup and three-second cooldown.
 */
package choco.chocofly;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.ryanhamshire.GriefPrevention.Claim;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Each test starts the stand-in server with the plugin loaded from target/classes in a class
 * loader of its own, as from a jar, and drives it with console lines. Each message of the test
 * config is its own key behind a colour code.
 */
class ChocoFlyTest {

    /**
     * The &a of every message becomes the colour code that told expects. The {cooldown} in
     * cooldown_notif is replaced by the seconds left. slow_falling 5 is checked later as 100
     * ticks, and debug true makes the ProtectionStones hook print its lists.
     */
    static final String CONFIG = """
            nopermission: '&anopermission'
            cantusenotif: '&acantusenotif'
            outsideclaim: '&aoutsideclaim'
            warmup_notif: '&awarmup_notif'
            cooldown_notif: '&acooldown_notif {cooldown}'
            ondamaged: '&aondamaged'
            claimfly_on: '&aclaimfly_on'
            claimfly_off: '&aclaimfly_off'
            claimfly_cooldown: 3
            claimfly_warmup: 1
            slow_falling: 5
            debug: true
            """;

    /**
     * JUnit gives each test a fresh folder, so ChocoFly/config.yml is absent unless start writes
     * it.
     */
    @TempDir
    Path plugins;
    /**
     * Set by load, so every test must call load or start before run.
     */
    Server server;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();

    String load(String... hooked) throws Exception {
        server = new Server();
        // Autoflush puts each printed line into the buffer at once, so output.toString sees it.
        server.out = new PrintStream(output, true, UTF_8);
        // Only the names listed here count as present at start; any other hook stays off until an
        // enable line adds it.
        server.enabled.addAll(List.of(hooked));
        // Loads the compiled classes, so the build must have run first; the temporary folder
        // serves as the plugins folder.
        JavaPlugin.load(Path.of("target/classes").toUri().toURL(), plugins.toFile());
        return output.toString(UTF_8);
    }

    String start(String... hooked) throws Exception {
        // Writing config.yml before loading makes the plugin use the test messages and times. load
        // alone leaves the file to the plugin, which the first test relies on to check the default
        // copy.
        Files.createDirectories(plugins.resolve("ChocoFly"));
        Files.writeString(plugins.resolve("ChocoFly/config.yml"), CONFIG);
        return load(hooked);
    }

    String run(String... lines) throws Exception {
        // Clearing first keeps the output of load and of earlier run calls out of the result.
        output.reset();
        for (String line : lines)
            server.run(line);
        return output.toString(UTF_8);
    }

    static void told(String output, String player, String message) {
        // Matches one whole chat line: the name in brackets, the colour code that &a became, the
        // key and a newline, so a key cannot match inside a longer message. On failure the full
        // output is shown.
        assertTrue(output.contains("[" + player + "] \u00a7a" + message + "\n"), output);
    }

    /** /claimfly by the player: the warmup starts where a region lets them fly, else outsideclaim. */
    void region(String player, boolean allowed) throws Exception {
        told(run("cmd " + player + " claimfly"), player, allowed ? "warmup_notif" : "outsideclaim");
    }

    @Test
    void startWritesDefaultConfigDetectsHooksAndRegisters() throws Exception {
        // Uses load, not start, so the config must be the exact bundled default. Factions is
        // expected to log as FactionsUUID, and Towny, which was not enabled, must not be mentioned
        // at all.
        String log = load("PlaceholderAPI", "GriefPrevention", "ProtectionStones", "GriefDefender", "Lands", "Factions", "RedProtect", "PvPManager");
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(plugins.resolve("ChocoFly/config.yml")));
        for (String hook : List.of("PlaceholderAPI", "GriefPrevention", "ProtectionStones", "GriefDefender", "Lands", "FactionsUUID", "RedProtect", "PvPManager"))
            assertTrue(log.contains("[ChocoFly] " + hook + " detected\n"), log);
        assertFalse(log.contains("Towny"), log);
        assertEquals("[console] /claimfly [player]\n", run("cmd console claimfly"));
        // For a papi line, the text after the player name is printed with its placeholders filled;
        // a player who never toggled flight reads Off.
        assertEquals("status Off\n", run("join alice", "papi alice status %claimfly_status%"));
        // alice lacks claim.fly, so she gets the default config's refusal, whose colour code is c.
        assertTrue(run("cmd alice claimfly").startsWith("[alice] \u00a7cYou do not have permission"));
    }

    @Test
    void claimflyWarmsUpTogglesAndCoolsDown() throws Exception {
        start("GriefPrevention");
        // bob is a member at the default build level and also holds claim.fly.others and the
        // cooldown bypass.
        run("claim GriefPrevention alice 0 0 20 20 bob", "join alice claim.fly", "join bob claim.fly claim.fly.others claim.fly.cooldown.bypass");
        String out = run("cmd alice claimfly", "cmd bob claimfly");
        told(out, "alice", "warmup_notif");
        told(out, "bob", "warmup_notif");
        // A player who has the permission is not sent the usage line when giving no argument.
        assertFalse(out.contains("/claimfly [player]"), out);
        out = run("wait 1", "info alice");
        told(out, "alice", "claimfly_on");
        assertTrue(out.contains("alice allowFlight true flying true flySpeed 0.1 "), out);
        // Toggling again while flying turns flight off at once, with no warmup.
        out = run("cmd alice claimfly", "cmd bob claimfly", "info alice");
        told(out, "alice", "claimfly_off");
        assertTrue(out.contains("alice allowFlight false flying false "), out);
        out = run("cmd alice claimfly", "cmd bob claimfly");
        // alice is still cooling down. Whether 2 or 1 seconds are shown depends on how much time
        // passed, so both are accepted; bob's bypass lets him warm up again at once.
        assertTrue(out.contains("[alice] \u00a7acooldown_notif 2\n") || out.contains("[alice] \u00a7acooldown_notif 1\n"), out);
        told(out, "bob", "warmup_notif");
        // Two more seconds are enough that the cooldown no longer blocks alice.
        told(run("wait 2", "cmd alice claimfly"), "alice", "warmup_notif");
    }

    @Test
    void claimflyRefusals() throws Exception {
        start("GriefPrevention");
        // Each player hits one refusal: no permission, op, creative, spectator,
        // claim.fly.off.bypass, and a stranger to alice's claim who does hold claim.fly.others.
        run("claim GriefPrevention alice 0 0 20 20", "join nobody", "join boss op", "join crea claim.fly creative",
                "join spec claim.fly spectator", "join keeper claim.fly claim.fly.off.bypass", "join stranger claim.fly claim.fly.others");
        told(run("cmd nobody claimfly"), "nobody", "nopermission");
        for (String player : List.of("boss", "crea", "spec", "keeper"))
            told(run("cmd " + player + " claimfly"), player, "cantusenotif");
        region("stranger", false);
        // The console gets the usage line here as well, since it gave no player.
        assertEquals("[console] /claimfly [player]\n", run("cmd console claimfly"));
    }

    @Test
    void adminTogglesAnotherPlayer() throws Exception {
        // No region hook is enabled, yet the admin's toggle turns alice's flight on at once, with
        // no warmup and no region check.
        start();
        run("join admin claim.fly claim.fly.admin", "join alice");
        String out = run("cmd admin claimfly alice", "info alice");
        told(out, "alice", "claimfly_on");
        assertTrue(out.contains("[admin] Toggled alice claimfly\n") && out.contains("alice allowFlight true flying true"), out);
        // The exact output shows the target is told before the admin.
        assertEquals("[alice] \u00a7aclaimfly_off\n[admin] Toggled alice claimfly\n", run("cmd admin claimfly alice"));
        assertEquals("[admin] /claimfly [player]\n", run("cmd admin claimfly"));
        // zed never joined, so the name gives the usage line.
        assertEquals("[admin] /claimfly [player]\n", run("cmd admin claimfly zed"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"GriefPrevention", "ProtectionStones", "GriefDefender", "RedProtect"})
    void ownerFliesAndMembersNeedClaimFlyOthers(String hook) throws Exception {
        start(hook);
        // Each hook needs both membership and claim.fly.others: carol is a member without the
        // permission, and eve has the permission without membership. The owner alice needs
        // neither.
        run("claim " + hook + " alice 0 0 20 20 bob carol", "join alice claim.fly", "join bob claim.fly claim.fly.others",
                "join carol claim.fly", "join eve claim.fly claim.fly.others");
        region("alice", true);
        region("bob", true);
        region("carol", false);
        region("eve", false);
    }

    @Test
    void griefPreventionNeedsBuildTrustAnOwnerAndNoSiege() throws Exception {
        start("GriefPrevention");
        // carol has access trust only, below build, so she is refused even with claim.fly.others.
        run("claim GriefPrevention alice 0 0 20 20 bob carol:access", "join alice claim.fly",
                "join bob claim.fly claim.fly.others", "join carol claim.fly claim.fly.others");
        region("carol", false);
        // regions.get(0) is the claim added above; it is changed in place, so the next checks see
        // the change.
        Claim claim = (Claim) server.regions.get(0);
        // Any non-null siegeData counts as a siege, which stops even the owner.
        claim.siegeData = new Object();
        region("alice", false);
        claim.siegeData = null;
        // With no owner left, bob's build trust no longer lets him fly.
        claim.owner = null;
        region("bob", false);
    }

    @Test
    void protectionStonesDebugLogsTheNames() throws Exception {
        start("ProtectionStones");
        run("claim ProtectionStones alice 0 0 20 20 bob", "join alice claim.fly", "join bob claim.fly claim.fly.others");
        // With debug on, the hook prints which list it checked and the names in it before any chat
        // line.
        assertTrue(run("cmd alice claimfly").startsWith("chocofly ps owners\nalice\n"));
        assertTrue(run("cmd bob claimfly").startsWith("chocofly ps members\nbob\n"));
    }

    @Test
    void redProtectAdminWithClaimFlyOthers() throws Exception {
        start("RedProtect");
        // bob holds the admin level rather than plain member and still flies with
        // claim.fly.others.
        run("claim RedProtect alice 0 0 20 20 bob:admin", "join bob claim.fly claim.fly.others");
        region("bob", true);
    }

    @Test
    void landsTrusted() throws Exception {
        start("Lands");
        // For Lands, trust alone is enough: bob flies without claim.fly.others, while carol has
        // the permission but no trust.
        run("claim Lands alice 0 0 20 20 bob", "join alice claim.fly", "join bob claim.fly", "join carol claim.fly claim.fly.others");
        region("alice", true);
        region("bob", true);
        region("carol", false);
    }

    @Test
    void factionsOwnChunk() throws Exception {
        start("Factions");
        // Factions claims widen to whole chunks: 0 0 1 1 becomes blocks 0 to 15 (chunk 0 0), and
        // 100 to 101 becomes blocks 96 to 111 (chunk 6 6), so carol is outside her own faction's
        // land.
        run("claim Factions alice 0 0 1 1 bob", "claim Factions carol 100 100 101 101", "join alice claim.fly",
                "join bob claim.fly", "join carol claim.fly", "join dave claim.fly");
        region("bob", true);
        region("carol", false);
        region("dave", false);
        // Block 40 lies in chunk 2 2 (40 >> 4), which no faction owns, so even alice, the owner,
        // is refused there.
        run("move alice 40 64 40", "move dave 40 64 40");
        region("alice", false);
        region("dave", false);
    }

    @Test
    void townyOwnTownBlock() throws Exception {
        start("Towny");
        // bob is a member of alice's town; carol is not, and claim.fly.others does not help her.
        run("claim Towny alice 0 0 1 1 bob", "join bob claim.fly", "join carol claim.fly claim.fly.others");
        region("bob", true);
        region("carol", false);
    }

    @Test
    void lateRegionPluginIsDetectedByClaimfly() throws Exception {
        // Nothing is enabled at start, so nothing is detected; the GriefPrevention hook enabled
        // later is found by the next /claimfly.
        assertFalse(start().contains("detected"));
        String out = run("enable GriefPrevention", "claim GriefPrevention alice 0 0 20 20", "join alice claim.fly", "cmd alice claimfly");
        assertTrue(out.contains("[ChocoFly] GriefPrevention detected\n"), out);
        told(out, "alice", "warmup_notif");
    }

    @Test
    void leavingTheRegionEndsFlightWithSlowFalling() throws Exception {
        start("GriefPrevention");
        // The admin turns flight on for alice inside her claim, for eve, who has no claim, and for
        // the op boss.
        run("claim GriefPrevention alice 0 0 20 20", "claim GriefPrevention owner 100 100 120 120", "join admin claim.fly claim.fly.admin",
                "join alice claim.fly", "join eve claim.fly", "join boss op", "cmd admin claimfly alice", "cmd admin claimfly eve", "cmd admin claimfly boss");
        assertTrue(run("move eve 0.5 64 0.5", "info eve").contains("eve allowFlight true flying true"));
        // Flight ends at the move to 31 64 30, not at 30 64 30. The 100-tick slow falling is the
        // config's 5 seconds at 20 ticks each.
        String out = run("move alice 5 64 5", "move alice 30 64 30", "move alice 31 64 30", "info alice");
        told(out, "alice", "claimfly_off");
        assertTrue(out.contains("alice allowFlight false flying false flySpeed 0.1 at 31 64 30 effects [PotionEffect[getType=SLOW_FALLING, getDuration=100,"), out);
        // The op keeps flight outside any claim.
        assertTrue(run("move boss 30 64 30", "move boss 31 64 30", "info boss").startsWith("boss allowFlight true flying true"));
    }

    @Test
    void fallDamageCancelledOnlyWhileClaimflyIsOn() throws Exception {
        start();
        run("join admin claim.fly claim.fly.admin", "join alice", "cmd admin claimfly alice");
        // Fall damage is cancelled while flight is on; other causes such as lava are not.
        assertEquals("cancelled true\ncancelled false\n", run("damage alice FALL", "damage alice LAVA"));
        run("cmd admin claimfly alice");
        assertEquals("cancelled false\n", run("damage alice FALL"));
    }

    @Test
    void damageDuringWarmupCancelsIt() throws Exception {
        start("GriefPrevention");
        run("claim GriefPrevention alice 0 0 20 20", "join alice claim.fly", "cmd alice claimfly");
        // Damage during the warmup sends ondamaged, and flight is still off once the warmup time
        // has passed.
        told(run("damage alice FIRE"), "alice", "ondamaged");
        String out = run("wait 1", "info alice");
        assertTrue(out.startsWith("alice allowFlight false flying false"), out);
    }

    @Test
    void combatDamageEndsClaimfly() throws Exception {
        start("PvPManager");
        run("join admin claim.fly claim.fly.admin", "join alice", "cmd admin claimfly alice");
        // Without a combat line, attack damage leaves flight alone and is not cancelled.
        assertEquals("cancelled false\n", run("damage alice ENTITY_ATTACK"));
        // Once alice is marked in combat, the next attack ends flight and sends both messages.
        String out = run("combat alice", "damage alice ENTITY_ATTACK", "info alice");
        told(out, "alice", "claimfly_off");
        told(out, "alice", "ondamaged");
        assertTrue(out.contains("alice allowFlight false flying false"), out);
    }

    @Test
    void placeholderGivesStatus() throws Exception {
        start("PlaceholderAPI");
        run("join admin claim.fly claim.fly.admin", "join alice");
        assertEquals("Off\n", run("papi alice %claimfly_status%"));
        run("cmd admin claimfly alice");
        assertEquals("On\n", run("papi alice %claimfly_status%"));
    }

    @Test
    void rejoinTracksFlightOnlyWhereARegionAllowsIt() throws Exception {
        start("GriefPrevention");
        run("claim GriefPrevention alice 0 0 20 20", "join admin claim.fly claim.fly.admin", "join alice claim.fly", "join bob claim.fly",
                "cmd admin claimfly alice", "cmd admin claimfly bob", "quit alice", "quit bob");
        String out = run("join alice claim.fly", "join bob claim.fly", "info bob");
        // alice is told nothing on rejoin, while bob loses flight at once.
        assertFalse(out.contains("[alice]"), out);
        told(out, "bob", "claimfly_off");
        assertTrue(out.contains("bob allowFlight false flying false"), out);
        // alice is tracked again, so leaving her claim ends her flight as for any flyer.
        out = run("move alice 30 64 30", "move alice 31 64 30", "info alice");
        told(out, "alice", "claimfly_off");
        assertTrue(out.contains("SLOW_FALLING"), out);
    }
}
